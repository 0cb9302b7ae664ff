/*
 * Connects SetLockScreen's annotated fields to the views of its layout and later releases them.
 * The one-argument constructor searches the activity window's decor view. The two-argument one
 * takes any root and assigns each field by resource id, which is why the activity's fields can't
 * be private. unbind reverses the assignment and can succeed only once.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class SetLockScreen_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses the null state to reject a second call.
   */
  private SetLockScreen target;

  @UiThread
  public SetLockScreen_ViewBinding(SetLockScreen target) {
    // The decor view is the window's root, so everything set by setContentView lies beneath it;
    // the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLockScreen_ViewBinding(SetLockScreen target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout and the field types must agree.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_ivBack, "field 'ivBack'", ImageView.class);
    target.rlEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_enable, "field 'rlEnable'", RelativeLayout.class);
    target.tvEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvEnable, "field 'tvEnable'", TextView.class);
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_swEnable, "field 'swEnable'", SwitchCompat.class);
    target.rlSecurity = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_security, "field 'rlSecurity'", RelativeLayout.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvSecurity, "field 'tvSecurity'", TextView.class);
    target.swSecurity = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_swEnable_security, "field 'swSecurity'", SwitchCompat.class);
    target.rlPIN = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pin, "field 'rlPIN'", RelativeLayout.class);
    target.cbPIN = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pin_cb, "field 'cbPIN'", AppCompatCheckBox.class);
    target.rlPattern = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pattern, "field 'rlPattern'", RelativeLayout.class);
    target.cbPattern = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pattern_cb, "field 'cbPattern'", AppCompatCheckBox.class);
    target.rlFinger = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_finger, "field 'rlFinger'", RelativeLayout.class);
    target.cbFinger = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_finger_cb, "field 'cbFinger'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLockScreen target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; any use of these fields
    // after unbind meets null.
    target.ivBack = null;
    target.rlEnable = null;
    target.tvEnable = null;
    target.swEnable = null;
    target.rlSecurity = null;
    target.tvSecurity = null;
    target.swSecurity = null;
    target.rlPIN = null;
    target.cbPIN = null;
    target.rlPattern = null;
    target.cbPattern = null;
    target.rlFinger = null;
    target.cbFinger = null;
  }
}
