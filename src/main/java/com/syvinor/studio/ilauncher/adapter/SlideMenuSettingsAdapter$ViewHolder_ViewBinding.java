/*
 * Connects a SlideMenuSettingsAdapter row's action button, icon, name and move handle views to the
 * ViewHolder's fields by id, and releases them on unbind. The ViewHolder attaches its listeners to
 * ivMove and ivAction only after binding, so these fields must be set first.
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

public class SlideMenuSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SlideMenuSettingsAdapter.ViewHolder target;

  @UiThread
  public SlideMenuSettingsAdapter$ViewHolder_ViewBinding(SlideMenuSettingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view has another type,
    // and the message names the field. tvName must be a TextViewExt.
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.activity_settings_slide_menu_ivAction, "field 'ivAction'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.activity_settings_slide_menu_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_settings_slide_menu_tvName, "field 'tvName'", TextViewExt.class);
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.activity_settings_slide_menu_ivMove, "field 'ivMove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideMenuSettingsAdapter.ViewHolder target = this.target;
    // The target is dropped on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivMove = null;
  }
}
