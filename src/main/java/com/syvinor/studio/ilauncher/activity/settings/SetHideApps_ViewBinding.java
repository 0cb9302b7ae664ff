/*
 * Fills the back button, progress bar and grid fields of SetHideApps by id from a root view, which
 * defaults to the activity's decor view. It fails with an error naming the field if a view is
 * missing or has another type. unbind clears the fields and may run only once.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class SetHideApps_ViewBinding implements Unbinder {
  private SetHideApps target;

  @UiThread
  public SetHideApps_ViewBinding(SetHideApps target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetHideApps_ViewBinding(SetHideApps target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_ivBack, "field 'ivBack'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_pb, "field 'pb'", ProgressBar.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_hide_apps_rcView, "field 'rcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHideApps target = this.target;
    // target doubles as the bound flag. It is cleared here, before the fields, so a repeated call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.pb = null;
    target.rcView = null;
  }
}
