/*
 * ButterKnife view binding for SetTouch. The constructor looks up each @BindView id in a root view
 * and assigns the result to the matching activity field; unbind clears those fields again.
 * findRequiredViewAsType throws if an id is missing or the view has a different type, and the
 * "field '…'" string names the field in that error. The binding holds a reference to the activity
 * until unbind, which can succeed only once.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class SetTouch_ViewBinding implements Unbinder {
    private SetTouch target;

    @UiThread
    public SetTouch_ViewBinding(SetTouch target) {
        // With only the activity given, the root searched is its window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetTouch_ViewBinding(SetTouch target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_touch_ivBack, "field 'ivBack'", ImageView.class);
        target.tvEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_touch_tvEnable, "field 'tvEnable'", TextViewExt.class);
        target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_touch_swEnable, "field 'swEnable'", SwitchCompat.class);
        target.cbAnimation = Utils.findRequiredViewAsType(source, R.id.activity_settings_touch_animation_cb, "field 'cbAnimation'", AppCompatCheckBox.class);
        target.cbMoveToEdge = Utils.findRequiredViewAsType(source, R.id.activity_settings_touch_move_cb, "field 'cbMoveToEdge'", AppCompatCheckBox.class);
        target.cbSavePosition = Utils.findRequiredViewAsType(source, R.id.activity_settings_touch_save_position_cb, "field 'cbSavePosition'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target reference is cleared before the fields, so a second unbind call finds null
        // and throws instead of running again.
        SetTouch target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvEnable = null;
        target.swEnable = null;
        target.cbAnimation = null;
        target.cbMoveToEdge = null;
        target.cbSavePosition = null;
    }
}
