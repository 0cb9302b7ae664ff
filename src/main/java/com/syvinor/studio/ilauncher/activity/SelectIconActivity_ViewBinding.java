/*
 * Binds four view fields of SelectIconActivity to views looked up by ID under a root view, and
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the activity's content view must already be set.
 */
package com.syvinor.studio.ilauncher.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class SelectIconActivity_ViewBinding implements Unbinder {
  private SelectIconActivity target;

  @UiThread
  public SelectIconActivity_ViewBinding(SelectIconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectIconActivity_ViewBinding(SelectIconActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing from source or the
    // view found has another class.
    target.ivBG = Utils.findRequiredViewAsType(source, R.id.ivBG, "field 'ivBG'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.select_icon_ivDefault, "field 'ivDefault'", ImageView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.select_icon_rcView, "field 'rcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectIconActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBG = null;
    target.ivBack = null;
    target.ivDefault = null;
    target.rcView = null;
  }
}
