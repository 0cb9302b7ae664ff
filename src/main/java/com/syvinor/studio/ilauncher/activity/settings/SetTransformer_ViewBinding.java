/*
 * ButterKnife view binding for SetTransformer. It finds ivBack, vp and rcView by id in the root
 * view, throwing if any is missing or has another type, and unbind sets them back to null. By
 * default the root is the activity window's decor view.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.core.widget.SmoothViewPager;

public class SetTransformer_ViewBinding implements Unbinder {
    private SetTransformer target;

    @UiThread
    public SetTransformer_ViewBinding(SetTransformer target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetTransformer_ViewBinding(SetTransformer target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_ivBack, "field 'ivBack'", ImageView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_vp, "field 'vp'", SmoothViewPager.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_transformer_rcView, "field 'rcView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetTransformer target = this.target;
        // Nulling target first makes a repeated unbind throw rather than clear the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.vp = null;
        target.rcView = null;
    }
}
