/*
 * Wires the two views of a TouchAppsAdapter.ViewHolder from its inflated row and later clears
 * them. The constructor looks up each view by id in the source view and fails if a view is missing
 * or of the wrong type. unbind drops the references and may succeed only once per binding.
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

public class TouchAppsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TouchAppsAdapter.ViewHolder target;

  @UiThread
  public TouchAppsAdapter$ViewHolder_ViewBinding(TouchAppsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Views are looked up inside the given row view, so source must be the inflated
    // touch_choose_app_item layout.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.touch_choose_app_item_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.touch_choose_app_item_tvLabel, "field 'tvLabel'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchAppsAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvLabel = null;
  }
}
