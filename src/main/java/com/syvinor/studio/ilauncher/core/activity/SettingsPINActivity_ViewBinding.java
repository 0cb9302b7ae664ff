/*
 * Binding from the activity alone searches its decor view, so the back icon, message and keyboard
 * may sit anywhere in the window. The keyboard view must be a KeyBoardPIN, or the lookup throws.
 */
package com.syvinor.studio.ilauncher.core.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.studio.ilauncher.core.customview.KeyBoardPIN;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

/**
 * Fills SettingsPINActivity's annotated view fields from a view tree and clears them on unbind.
 */
public class SettingsPINActivity_ViewBinding implements Unbinder {
  private SettingsPINActivity target;

  @UiThread
  public SettingsPINActivity_ViewBinding(SettingsPINActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsPINActivity_ViewBinding(SettingsPINActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, when the id is missing or the class
    // differs.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_pin_ivBack, "field 'ivBack'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.activity_settings_pin_tvMsg, "field 'tvMsg'", TextViewExt.class);
    target.keyBoardPIN = Utils.findRequiredViewAsType(source, R.id.activity_settings_pin_keyboard, "field 'keyBoardPIN'", KeyBoardPIN.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsPINActivity target = this.target;
    // Only the first unbind passes; target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMsg = null;
    target.keyBoardPIN = null;
  }
}
