/*
 * Binds each view field of a SetDock to the view with the matching id and clears those fields
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any given root. Every lookup is required:
 * Utils.findRequiredViewAsType fails with an error naming the field when the id is missing or the
 * view has another type. The layout and the @BindView fields must therefore stay in step. unbind
 * may run only once.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class SetDock_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private SetDock target;

  @UiThread
  public SetDock_ViewBinding(SetDock target) {
    // Searching the decor view finds ids anywhere in the window, so setContentView must have run
    // before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetDock_ViewBinding(SetDock target, View source) {
    this.target = target;

    // The description string is used only in the failure message, so it must keep naming the field
    // it fills.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_ivBack, "field 'ivBack'", ImageView.class);
    target.tvEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_tvEnable, "field 'tvEnable'", TextView.class);
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_swEnable, "field 'swEnable'", SwitchCompat.class);
    target.sizeTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size_tvTitle, "field 'sizeTvTitle'", TextView.class);
    target.llSize = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size, "field 'llSize'", LinearLayout.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size_tv, "field 'tvSize'", TextView.class);
    target.tvSizeExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_size_tv_ext, "field 'tvSizeExt'", TextView.class);
    target.appearanceTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_appearance_tvTitle, "field 'appearanceTvTitle'", TextView.class);
    target.rlLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels, "field 'rlLabels'", RelativeLayout.class);
    target.tvLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels_tv, "field 'tvLabels'", TextView.class);
    target.tvLabelsExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels_tv_ext, "field 'tvLabelsExt'", TextView.class);
    target.cbLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_labels_cb, "field 'cbLabels'", AppCompatCheckBox.class);
    target.colorTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_color_tvTitle, "field 'colorTvTitle'", TextView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background, "field 'rlBackground'", RelativeLayout.class);
    target.tvBackground = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background_tv, "field 'tvBackground'", TextView.class);
    target.tvBackgroundExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background_tv_ext, "field 'tvBackgroundExt'", TextView.class);
    target.colorPanelView = Utils.findRequiredViewAsType(source, R.id.activity_settings_dock_background_colorPanelView, "field 'colorPanelView'", ColorPanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetDock target = this.target;
    // target was nulled by the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. Any later use of these
    // fields gets a NullPointerException.
    target.ivBack = null;
    target.tvEnable = null;
    target.swEnable = null;
    target.sizeTvTitle = null;
    target.llSize = null;
    target.tvSize = null;
    target.tvSizeExt = null;
    target.appearanceTvTitle = null;
    target.rlLabels = null;
    target.tvLabels = null;
    target.tvLabelsExt = null;
    target.cbLabels = null;
    target.colorTvTitle = null;
    target.rlBackground = null;
    target.tvBackground = null;
    target.tvBackgroundExt = null;
    target.colorPanelView = null;
  }
}
