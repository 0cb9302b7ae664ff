/*
 * ButterKnife.bind(this, view) in the holder's constructor reaches this class. Unlike the activity
 * bindings, it has only the constructor that takes a root view, so lookups stay inside one row.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

/**
 * Sets the holder's icon, title, text and time fields from the row view, and clears them on unbind.
 */
public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is of another class. The three text
    // fields must be TextViewExt.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.view_notification_center_item_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.view_notification_center_item_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.view_notification_center_item_tvText, "field 'tvText'", TextViewExt.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.view_notification_center_item_tvTime, "field 'tvTime'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // target is nulled just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvText = null;
    target.tvTime = null;
  }
}
