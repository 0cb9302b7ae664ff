/*
 * Binds the three TextViewExt step fields of a DefaultLauncherHelpExt by id under a root view and
 * nulls them on unbind. Construction throws if any of the three ids is missing or is not a
 * TextViewExt. unbind may run only once per binding.
 */
package com.syvinor.studio.ilauncher.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class DefaultLauncherHelpExt_ViewBinding implements Unbinder {
  private DefaultLauncherHelpExt target;

  @UiThread
  public DefaultLauncherHelpExt_ViewBinding(DefaultLauncherHelpExt target) {
    this(target, target);
  }

  /**
   * When reached through ButterKnife.bind(this, view), source is the inflated child view, not the
   * RelativeLayout itself. The quoted strings only label the error when a lookup fails.
   */
  @UiThread
  public DefaultLauncherHelpExt_ViewBinding(DefaultLauncherHelpExt target, View source) {
    this.target = target;

    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.view_default_help1_tv1, "field 'tvStep1'", TextViewExt.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.view_default_help1_tv2, "field 'tvStep2'", TextViewExt.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.view_default_help1_tv3, "field 'tvStep3'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultLauncherHelpExt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
  }
}
