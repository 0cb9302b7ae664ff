/*
 * Fills a PermissionHelp's message field from the given source view, and clears the field once on
 * unbind.
 */
package com.syvinor.studio.ilauncher.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class PermissionHelp_ViewBinding implements Unbinder {
  private PermissionHelp target;

  @UiThread
  public PermissionHelp_ViewBinding(PermissionHelp target) {
    // With no separate source, the help view itself is searched for the message view.
    this(target, target);
  }

  @UiThread
  public PermissionHelp_ViewBinding(PermissionHelp target, View source) {
    this.target = target;

    // Throws when the view is missing or not a TextViewExt.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.view_permission_help_tvMsg, "field 'tvMsg'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionHelp target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
  }
}
