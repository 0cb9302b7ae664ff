/*
 * Binds the six view fields SplashActivity marks with @BindView to views found by ID under a root
 * view, and nulls them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so the content view must already be set. In SplashActivity, binding happens right
 * after setContentView and only on the first-splash path, so on later launches these fields stay
 * null.
 */
package com.syvinor.studio.ilauncher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // A missing ID or a view of another class throws here with the field's name, so the layout
    // must hold all six views.
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.activity_splash_ivSplash, "field 'ivSplash'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.activity_splash_pb, "field 'pb'", ProgressBar.class);
    target.cbUse = Utils.findRequiredViewAsType(source, R.id.cbUseWallpaper, "field 'cbUse'", AppCompatCheckBox.class);
    target.tvPolicyLink = Utils.findRequiredViewAsType(source, R.id.tvPolicyLink, "field 'tvPolicyLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
    target.tvStart = null;
    target.vp = null;
    target.pb = null;
    target.cbUse = null;
    target.tvPolicyLink = null;
  }
}
