/*
 * Connects SetNotificationCenter's four annotated fields to its layout's views and releases them
 * in unbind. Lookups start from the window decor view unless another root is passed. They fail
 * with an exception naming the field when an id is missing or a view has the wrong type.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class SetNotificationCenter_ViewBinding implements Unbinder {
  private SetNotificationCenter target;

  @UiThread
  public SetNotificationCenter_ViewBinding(SetNotificationCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNotificationCenter_ViewBinding(SetNotificationCenter target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_ivBack, "field 'ivBack'", ImageView.class);
    // tvEnable is looked up as TextViewExt, so the layout must declare that class or a subclass
    // for this id.
    target.tvEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_tvEnable, "field 'tvEnable'", TextViewExt.class);
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_swEnable, "field 'swEnable'", SwitchCompat.class);
    target.cbManager = Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_manager_cb, "field 'cbManager'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNotificationCenter target = this.target;
    // A second unbind throws; the target is cleared first so the binding lets go of the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvEnable = null;
    target.swEnable = null;
    target.cbManager = null;
  }
}
