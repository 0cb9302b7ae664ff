/*
 * Fills a SlideMenuApplications ViewHolder's icon and label fields from an inflated row by view
 * id, and clears them again on unbind.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class SlideMenuApplications$ViewHolder_ViewBinding implements Unbinder {
  private SlideMenuApplications.ViewHolder target;

  @UiThread
  public SlideMenuApplications$ViewHolder_ViewBinding(SlideMenuApplications.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, and the message names the
    // field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.suggestion_item_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.suggestion_item_tvLabel, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideMenuApplications.ViewHolder target = this.target;
    // The target is dropped on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvLabel = null;
  }
}
