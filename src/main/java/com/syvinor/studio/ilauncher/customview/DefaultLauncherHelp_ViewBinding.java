/*
 * Looks up the three TextView fields of a DefaultLauncherHelp by id in a view tree and assigns
 * them, then clears them in unbind. A missing id, or a view that is not a TextView, makes
 * construction throw. A second unbind throws because target is already null.
 */
package com.syvinor.studio.ilauncher.customview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class DefaultLauncherHelp_ViewBinding implements Unbinder {
  private DefaultLauncherHelp target;

  @UiThread
  public DefaultLauncherHelp_ViewBinding(DefaultLauncherHelp target) {
    this(target, target);
  }

  @UiThread
  public DefaultLauncherHelp_ViewBinding(DefaultLauncherHelp target, View source) {
    this.target = target;

    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.view_default_help_tvStep1, "field 'tvStep1'", TextView.class);
    // tvStep1Ext must be bound here, because DefaultLauncherHelp.initView sets its text
    // immediately after binding.
    target.tvStep1Ext = Utils.findRequiredViewAsType(source, R.id.view_default_help_tvStep1_ext, "field 'tvStep1Ext'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.view_default_help_tvStep2, "field 'tvStep2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultLauncherHelp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep1 = null;
    target.tvStep1Ext = null;
    target.tvStep2 = null;
  }
}
