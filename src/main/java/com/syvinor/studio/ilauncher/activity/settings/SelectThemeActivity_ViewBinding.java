/*
 * Fills SelectThemeActivity's pager, fullscreen box and done label from a view tree, and nulls
 * them again on unbind, which may be called only once.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class SelectThemeActivity_ViewBinding implements Unbinder {
  private SelectThemeActivity target;

  @UiThread
  public SelectThemeActivity_ViewBinding(SelectThemeActivity target) {
    // Without an explicit root the activity's whole window is searched, so the ids may sit
    // anywhere in its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectThemeActivity_ViewBinding(SelectThemeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the given class. The quoted
    // field name goes into that message.
    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_select_theme_vp, "field 'vp'", ViewPager.class);
    target.cbFullscreen = Utils.findRequiredViewAsType(source, R.id.activity_select_theme_cbFullscreen, "field 'cbFullscreen'", AppCompatCheckBox.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.activity_select_theme_tvDone, "field 'tvDone'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectThemeActivity target = this.target;
    // target is nulled before the fields, so a second unbind fails here instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.cbFullscreen = null;
    target.tvDone = null;
  }
}
