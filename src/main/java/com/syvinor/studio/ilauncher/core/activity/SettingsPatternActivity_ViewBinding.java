/*
 * Looks up each of the activity's three bound views by id, assigns it to the matching field, and
 * clears the fields on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches the given view. A missing id makes the lookup fail at bind time.
 */
package com.syvinor.studio.ilauncher.core.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

/**
 * Fills SettingsPatternActivity's annotated view fields from a view tree and clears them on unbind.
 */
public class SettingsPatternActivity_ViewBinding implements Unbinder {
  private SettingsPatternActivity target;

  @UiThread
  public SettingsPatternActivity_ViewBinding(SettingsPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsPatternActivity_ViewBinding(SettingsPatternActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_pattern_ivBack, "field 'ivBack'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.activity_settings_pattern_tvMsg, "field 'tvMsg'", TextViewExt.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.activity_settings_pattern_patternLockView, "field 'patternLockView'", PatternLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsPatternActivity target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.ivBack = null;
    target.tvMsg = null;
    target.patternLockView = null;
  }
}
