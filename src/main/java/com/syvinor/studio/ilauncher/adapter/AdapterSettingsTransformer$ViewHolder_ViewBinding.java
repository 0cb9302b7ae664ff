/*
 * Binds and releases the two views of an AdapterSettingsTransformer row holder. The constructor
 * looks each view up by id in the row view and assigns it to the holder's field, and unbind sets
 * those fields back to null. unbind works once per binding: a second call finds target already
 * null and throws IllegalStateException.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class AdapterSettingsTransformer$ViewHolder_ViewBinding implements Unbinder {
  private AdapterSettingsTransformer.ViewHolder target;

  @UiThread
  public AdapterSettingsTransformer$ViewHolder_ViewBinding(AdapterSettingsTransformer.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the row or the
    // view is not of the given class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_item_tvName, "field 'tvName'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_item_cb, "field 'cb'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSettingsTransformer.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cb = null;
  }
}
