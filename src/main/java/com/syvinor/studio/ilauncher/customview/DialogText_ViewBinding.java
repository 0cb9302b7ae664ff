/*
 * ButterKnife binding that fills DialogText's five TextViewExt fields (disable, title, message,
 * yes and no) from a view tree by id, and sets them back to null in unbind.
 */
package com.syvinor.studio.ilauncher.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class DialogText_ViewBinding implements Unbinder {
  private DialogText target;

  @UiThread
  public DialogText_ViewBinding(DialogText target) {
    // Uses the dialog itself as the root that is searched for the five ids.
    this(target, target);
  }

  @UiThread
  public DialogText_ViewBinding(DialogText target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view found is not a
    // TextViewExt, and the quoted field name appears in the message, so the layout must hold all
    // five views.
    target.tvDisable = Utils.findRequiredViewAsType(source, R.id.dialog_text_tvDisable, "field 'tvDisable'", TextViewExt.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_text_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.dialog_text_tvMsg, "field 'tvMsg'", TextViewExt.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.dialog_text_tvYes, "field 'tvYes'", TextViewExt.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.dialog_text_tvNo, "field 'tvNo'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogText target = this.target;
    // target is nulled before the fields are cleared, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDisable = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvYes = null;
    target.tvNo = null;
  }
}
