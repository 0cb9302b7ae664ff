/*
 * Fills the three view fields of SetHideAppsSelect by id from a root view, which defaults to the
 * activity's decor view. It fails with an error naming the field if a view is missing or has
 * another type. unbind nulls the fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class SetHideAppsSelect_ViewBinding implements Unbinder {
  private SetHideAppsSelect target;

  @UiThread
  public SetHideAppsSelect_ViewBinding(SetHideAppsSelect target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetHideAppsSelect_ViewBinding(SetHideAppsSelect target, View source) {
    this.target = target;

    // The view with this id must be a TextViewExt, not just any TextView, or the lookup fails.
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_select_tvApply, "field 'tvApply'", TextViewExt.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_select_rcView, "field 'rcView'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_select_pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHideAppsSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApply = null;
    target.rcView = null;
    target.pb = null;
  }
}
