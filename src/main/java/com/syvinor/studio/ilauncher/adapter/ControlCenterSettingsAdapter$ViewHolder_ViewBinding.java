/*
 * Connects the four views of a control center settings row to
 * ControlCenterSettingsAdapter.ViewHolder. The constructor finds each view by id in the row view,
 * checks its type, and stores it in the matching holder field. unbind sets all four fields to
 * null. It works once per binding: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class ControlCenterSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ControlCenterSettingsAdapter.ViewHolder target;

  @UiThread
  public ControlCenterSettingsAdapter$ViewHolder_ViewBinding(ControlCenterSettingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAction = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_item_ivAction, "field 'ivAction'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_item_icon, "field 'ivIcon'", ImageView.class);
    // The layout must provide a TextViewExt at this id, not a plain TextView, or the typed lookup
    // fails.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_item_tvName, "field 'tvName'", TextViewExt.class);
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_item_icMove, "field 'ivMove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlCenterSettingsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivMove = null;
  }
}
