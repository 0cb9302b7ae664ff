/*
 * Assigns the title, OK and close views of a DialogRequestDefault from a view tree by id and nulls
 * them on unbind. A missing id or a wrong type throws during construction; title and OK must be
 * TextViewExt and close must be an ImageView. A second unbind throws IllegalStateException.
 */
package com.syvinor.studio.ilauncher.customview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class DialogRequestDefault_ViewBinding implements Unbinder {
  private DialogRequestDefault target;

  @UiThread
  public DialogRequestDefault_ViewBinding(DialogRequestDefault target) {
    this(target, target);
  }

  /**
   * tvTitle and tvOk must be bound by the time DialogRequestDefault.initView sets the title text
   * and the OK listener, which it does right after binding.
   */
  @UiThread
  public DialogRequestDefault_ViewBinding(DialogRequestDefault target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_request_default_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.dialog_request_default_tvOk, "field 'tvOk'", TextViewExt.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.dialog_request_default_ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRequestDefault target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOk = null;
    target.ivClose = null;
  }
}
