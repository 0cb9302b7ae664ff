/*
 * Fills the view fields of a ControlCenter with views looked up by resource id under a root view,
 * and clears them again on unbind. The two-argument constructor does every lookup in one pass, so
 * each id must exist in the tree with the expected type or construction fails. The one-argument
 * form searches the target itself. unbind reverses the work by nulling the same fields, and it may
 * run only once per binding object.
 */
package com.syvinor.studio.ilauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class ControlCenter_ViewBinding implements Unbinder {
  /**
   * The bound object. It is set in the constructor and reset to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private ControlCenter target;

  /**
   * Uses the target as its own search root, so every id below must be found within the target's
   * own view tree.
   */
  @UiThread
  public ControlCenter_ViewBinding(ControlCenter target) {
    this(target, target);
  }

  /**
   * Assigns fields directly on target, so they must be reachable from this package. The quoted
   * "field '...'" strings are only the names reported when a lookup fails.
   */
  @UiThread
  public ControlCenter_ViewBinding(ControlCenter target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException if the id is absent under source
    // or the view is not of the given class. A layout change that drops or retypes any of these
    // ids therefore breaks construction at once rather than leaving a null field.
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
    target.statusBar_ivSignal = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar_ivSignal, "field 'statusBar_ivSignal'", ImageView.class);
    target.statusBar_tvBattery = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar_tvBattery, "field 'statusBar_tvBattery'", TextViewExt.class);
    target.statusBar_ivBattery = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar_ivBattery, "field 'statusBar_ivBattery'", ImageView.class);
    target.statusBar_tvNetwork = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar_tvNetwork, "field 'statusBar_tvNetwork'", TextViewExt.class);
    target.statusBar_ivWifi = Utils.findRequiredViewAsType(source, R.id.view_control_center_status_bar_ivWifi, "field 'statusBar_ivWifi'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.view_control_center_ivBg, "field 'ivBg'", ImageView.class);
    // findRequiredView returns a plain View, so layerBlur is checked only for presence and not
    // type; brightnessSelected and volumeSelected below are bound the same way.
    target.layerBlur = Utils.findRequiredView(source, R.id.view_control_center_layerBlur, "field 'layerBlur'");
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.ivMute, "field 'ivMute'", ImageView.class);
    target.ivRotation = Utils.findRequiredViewAsType(source, R.id.ivRotation, "field 'ivRotation'", ImageView.class);
    target.ivMobileData = Utils.findRequiredViewAsType(source, R.id.ivMobileData, "field 'ivMobileData'", ImageView.class);
    target.ivAirplane = Utils.findRequiredViewAsType(source, R.id.ivAirplane, "field 'ivAirplane'", ImageView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.ivWifi, "field 'ivWifi'", ImageView.class);
    target.ivBlueTooth = Utils.findRequiredViewAsType(source, R.id.ivBlueTooth, "field 'ivBlueTooth'", ImageView.class);
    target.cvBrightness = Utils.findRequiredViewAsType(source, R.id.cvBrightness, "field 'cvBrightness'", CardView.class);
    target.brightnessSelected = Utils.findRequiredView(source, R.id.cvBrightness_Selected, "field 'brightnessSelected'");
    target.cvVolume = Utils.findRequiredViewAsType(source, R.id.cvVolume, "field 'cvVolume'", CardView.class);
    target.volumeSelected = Utils.findRequiredView(source, R.id.cvVolume_Selected, "field 'volumeSelected'");
    target.llHome = Utils.findRequiredViewAsType(source, R.id.llHome, "field 'llHome'", LinearLayout.class);
    target.llSelectMusicPlayer = Utils.findRequiredViewAsType(source, R.id.llSelectMusicPlayer, "field 'llSelectMusicPlayer'", LinearLayout.class);
    target.ivMusicPlayer = Utils.findRequiredViewAsType(source, R.id.ivMusicPlayer, "field 'ivMusicPlayer'", ImageView.class);
    target.tvLabelMusicPlayer = Utils.findRequiredViewAsType(source, R.id.tvLabelMusicPlayer, "field 'tvLabelMusicPlayer'", TextViewExt.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    // The eight dbIv fields map in order to ids view_cc_iv0 through view_cc_iv7; for example,
    // dbIv3 comes from view_cc_iv3.
    target.dbIv0 = Utils.findRequiredViewAsType(source, R.id.view_cc_iv0, "field 'dbIv0'", ImageView.class);
    target.dbIv1 = Utils.findRequiredViewAsType(source, R.id.view_cc_iv1, "field 'dbIv1'", ImageView.class);
    target.dbIv2 = Utils.findRequiredViewAsType(source, R.id.view_cc_iv2, "field 'dbIv2'", ImageView.class);
    target.dbIv3 = Utils.findRequiredViewAsType(source, R.id.view_cc_iv3, "field 'dbIv3'", ImageView.class);
    target.dbIv4 = Utils.findRequiredViewAsType(source, R.id.view_cc_iv4, "field 'dbIv4'", ImageView.class);
    target.dbIv5 = Utils.findRequiredViewAsType(source, R.id.view_cc_iv5, "field 'dbIv5'", ImageView.class);
    target.dbIv6 = Utils.findRequiredViewAsType(source, R.id.view_cc_iv6, "field 'dbIv6'", ImageView.class);
    target.dbIv7 = Utils.findRequiredViewAsType(source, R.id.view_cc_iv7, "field 'dbIv7'", ImageView.class);
    target.llTmp = Utils.findRequiredViewAsType(source, R.id.view_control_center_llTmp, "field 'llTmp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlCenter target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the target is null, so ControlCenter code that runs after
    // unbind must not touch these views.
    target.rlStatusBar = null;
    target.statusBar_ivSignal = null;
    target.statusBar_tvBattery = null;
    target.statusBar_ivBattery = null;
    target.statusBar_tvNetwork = null;
    target.statusBar_ivWifi = null;
    target.ivBg = null;
    target.layerBlur = null;
    target.ivMute = null;
    target.ivRotation = null;
    target.ivMobileData = null;
    target.ivAirplane = null;
    target.ivWifi = null;
    target.ivBlueTooth = null;
    target.cvBrightness = null;
    target.brightnessSelected = null;
    target.cvVolume = null;
    target.volumeSelected = null;
    target.llHome = null;
    target.llSelectMusicPlayer = null;
    target.ivMusicPlayer = null;
    target.tvLabelMusicPlayer = null;
    target.ivPlay = null;
    target.ivPrev = null;
    target.ivNext = null;
    target.dbIv0 = null;
    target.dbIv1 = null;
    target.dbIv2 = null;
    target.dbIv3 = null;
    target.dbIv4 = null;
    target.dbIv5 = null;
    target.dbIv6 = null;
    target.dbIv7 = null;
    target.llTmp = null;
  }
}
