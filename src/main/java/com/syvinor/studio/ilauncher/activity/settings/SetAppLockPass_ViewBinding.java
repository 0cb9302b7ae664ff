/*
 * Fills the view fields of SetAppLockPass from its layout and clears them again on unbind. The
 * one-argument constructor searches from the activity's decor view. Each field is looked up by id
 * and cast to its declared type, and ButterKnife fails with an exception naming the field if the
 * view is missing or of another type.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.core.customview.KeyBoardPIN;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class SetAppLockPass_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null to mark that the bindings were already cleared.
   */
  private SetAppLockPass target;

  @UiThread
  public SetAppLockPass_ViewBinding(SetAppLockPass target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAppLockPass_ViewBinding(SetAppLockPass target, View source) {
    this.target = target;

    target.tvChange = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_pass_tvChange, "field 'tvChange'", TextViewExt.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_pass_ivChange, "field 'ivChange'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.activity_settings_pattern_tvMsg, "field 'tvMsg'", TextViewExt.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.activity_settings_pattern_patternLockView, "field 'patternLockView'", PatternLockView.class);
    target.btReset = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_pass_btReset, "field 'btReset'", AppCompatButton.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.activity_settings_app_lock_pass_btDone, "field 'btDone'", AppCompatButton.class);
    target.keyBoardPIN = Utils.findRequiredViewAsType(source, R.id.activity_settings_pin_keyboard, "field 'keyBoardPIN'", KeyBoardPIN.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once. target is cleared first, so a second call throws. Every bound field on
    // the activity is then set to null so it stops holding the views.
    SetAppLockPass target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChange = null;
    target.ivChange = null;
    target.tvMsg = null;
    target.patternLockView = null;
    target.btReset = null;
    target.btDone = null;
    target.keyBoardPIN = null;
  }
}
