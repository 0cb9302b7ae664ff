/*
 * ButterKnife binding that fills HomeBarNew's nine zone fields from a view tree by id and clears
 * them in unbind. HomeBarNew's ButterKnife.bind(this, view) reaches the two-argument constructor
 * with the inflated layout as source; the one-argument form searches the bar itself. The zone
 * containers are looked up as RelativeLayout, and the content and shadow views as plain View with
 * no cast.
 */
package com.syvinor.studio.ilauncher.customview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class HomeBarNew_ViewBinding implements Unbinder {
  private HomeBarNew target;

  @UiThread
  public HomeBarNew_ViewBinding(HomeBarNew target) {
    this(target, target);
  }

  @UiThread
  public HomeBarNew_ViewBinding(HomeBarNew target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source, naming the quoted field in the
    // message, so the layout must hold all nine views.
    target.rl0 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl0, "field 'rl0'", RelativeLayout.class);
    target.ivContent0 = Utils.findRequiredView(source, R.id.view_home_bar_rl0_ivContent, "field 'ivContent0'");
    target.ivShadow0 = Utils.findRequiredView(source, R.id.view_home_bar_rl0_ivShadow, "field 'ivShadow0'");
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl1, "field 'rl1'", RelativeLayout.class);
    target.ivContent1 = Utils.findRequiredView(source, R.id.view_home_bar_rl1_ivContent, "field 'ivContent1'");
    target.ivShadow1 = Utils.findRequiredView(source, R.id.view_home_bar_rl1_ivShadow, "field 'ivShadow1'");
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl2, "field 'rl2'", RelativeLayout.class);
    target.ivContent2 = Utils.findRequiredView(source, R.id.view_home_bar_rl2_ivContent, "field 'ivContent2'");
    target.ivShadow2 = Utils.findRequiredView(source, R.id.view_home_bar_rl2_ivShadow, "field 'ivShadow2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBarNew target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl0 = null;
    target.ivContent0 = null;
    target.ivShadow0 = null;
    target.rl1 = null;
    target.ivContent1 = null;
    target.ivShadow1 = null;
    target.rl2 = null;
    target.ivContent2 = null;
    target.ivShadow2 = null;
  }
}
