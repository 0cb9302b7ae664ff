/*
 * ButterKnife binding that assigns the three @BindView fields of AppLockListActivity by id and
 * sets them back to null on unbind.
 */
package com.syvinor.studio.ilauncher.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class AppLockListActivity_ViewBinding implements Unbinder {
  private AppLockListActivity target;

  @UiThread
  public AppLockListActivity_ViewBinding(AppLockListActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLockListActivity_ViewBinding(AppLockListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the view is missing or
    // has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_app_lock_list_app_ivBack, "field 'ivBack'", ImageView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.activity_app_lock_list_app_cbAll, "field 'cbAll'", AppCompatCheckBox.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_app_lock_list_app_rcView, "field 'rcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLockListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.cbAll = null;
    target.rcView = null;
  }
}
