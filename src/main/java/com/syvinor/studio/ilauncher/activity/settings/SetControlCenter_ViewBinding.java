/*
 * Fills SetControlCenter's back icon, two lists, enable switch and more label from a view tree,
 * and clears all five on unbind. The one-argument constructor uses the activity's decor view as
 * the root. The two-argument one accepts any root that contains these ids.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class SetControlCenter_ViewBinding implements Unbinder {
  private SetControlCenter target;

  @UiThread
  public SetControlCenter_ViewBinding(SetControlCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetControlCenter_ViewBinding(SetControlCenter target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, naming the field in the message,
    // so the layout must hold all five views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_control_center_ivBack, "field 'ivBack'", ImageView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_rcView, "field 'rcView'", RecyclerView.class);
    target.rcMore = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_rcMore, "field 'rcMore'", RecyclerView.class);
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_control_center_swEnable, "field 'swEnable'", SwitchCompat.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_tvMore, "field 'tvMore'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetControlCenter target = this.target;
    // target is cleared before the fields, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rcView = null;
    target.rcMore = null;
    target.swEnable = null;
    target.tvMore = null;
  }
}
