/*
 * Connects SelectThemeFragment's two ImageView fields to views with matching ids in the inflated
 * item layout, and clears them again on unbind; ButterKnife.bind in the fragment builds it with
 * the fragment and that view.
 */
package com.syvinor.studio.ilauncher.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class SelectThemeFragment_ViewBinding implements Unbinder {
  private SelectThemeFragment target;

  @UiThread
  public SelectThemeFragment_ViewBinding(SelectThemeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or is not an ImageView, so the layout must
    // contain both views.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.activity_select_theme_item_ivPreview, "field 'ivPreview'", ImageView.class);
    target.ivCb = Utils.findRequiredViewAsType(source, R.id.activity_select_theme_item_ivCb, "field 'ivCb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectThemeFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.ivCb = null;
  }
}
