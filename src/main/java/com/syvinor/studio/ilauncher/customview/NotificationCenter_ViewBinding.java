/*
 * Fills a NotificationCenter's list field from the given source view, and clears the field once on
 * unbind.
 */
package com.syvinor.studio.ilauncher.customview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

/**
 * Fills the list field of a NotificationCenter from its layout and clears it again on unbind.
 */
public class NotificationCenter_ViewBinding implements Unbinder {
  private NotificationCenter target;

  @UiThread
  public NotificationCenter_ViewBinding(NotificationCenter target) {
    // With no separate source, the panel itself is searched for the view.
    this(target, target);
  }

  @UiThread
  public NotificationCenter_ViewBinding(NotificationCenter target, View source) {
    this.target = target;

    // Throws when the view is missing or of another type, naming the field in the message.
    target.rcView = Utils.findRequiredViewAsType(source, R.id.view_notification_center_rcView, "field 'rcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCenter target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
  }
}
