/*
 * Fills SlideMenu's eleven view fields from an inflated layout by id and clears them again on
 * unbind. ButterKnife.bind(this, view) in SlideMenu's initView uses the two-argument constructor,
 * with the inflated child as the source. Each lookup throws an exception naming the field when the
 * id is missing or the view has another type, so layout and field types must stay in step. unbind
 * may run only once per binding.
 */
package com.syvinor.studio.ilauncher.customview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class SlideMenu_ViewBinding implements Unbinder {
  private SlideMenu target;

  @UiThread
  public SlideMenu_ViewBinding(SlideMenu target) {
    // With one argument, the SlideMenu itself is the root searched. The inflated child sits inside
    // it, so the same ids are found.
    this(target, target);
  }

  @UiThread
  public SlideMenu_ViewBinding(SlideMenu target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    // findRequiredViewAsType both finds and casts the view; the quoted text is used only in its
    // error message.
    target.rcApps = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_rcApps, "field 'rcApps'", RecyclerView.class);
    target.tvAppsMore = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_tvAppsMore, "field 'tvAppsMore'", TextViewExt.class);
    target.rcContacts = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_rcContacts, "field 'rcContacts'", RecyclerView.class);
    target.tvContactsMsg = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_tvContactsMsg, "field 'tvContactsMsg'", TextViewExt.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_ivWeather, "field 'ivWeather'", ImageView.class);
    target.tvWeatherLocation = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_tvWeatherLocation, "field 'tvWeatherLocation'", TextViewExt.class);
    target.tvWeatherTemp = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_tvWeatherTemp, "field 'tvWeatherTemp'", TextViewExt.class);
    target.tvWeatherStatus = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_tvWeatherStatus, "field 'tvWeatherStatus'", TextViewExt.class);
    target.tvWeatherMsg = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_tvWeatherMsg, "field 'tvWeatherMsg'", TextViewExt.class);
    target.rcWeatherToDay = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_rcWeatherToDay, "field 'rcWeatherToDay'", RecyclerView.class);
    target.rcWeatherForecast = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_rcWeatherForecast, "field 'rcWeatherForecast'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideMenu target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // SlideMenu.
    this.target = null;

    target.rcApps = null;
    target.tvAppsMore = null;
    target.rcContacts = null;
    target.tvContactsMsg = null;
    target.ivWeather = null;
    target.tvWeatherLocation = null;
    target.tvWeatherTemp = null;
    target.tvWeatherStatus = null;
    target.tvWeatherMsg = null;
    target.rcWeatherToDay = null;
    target.rcWeatherForecast = null;
  }
}
