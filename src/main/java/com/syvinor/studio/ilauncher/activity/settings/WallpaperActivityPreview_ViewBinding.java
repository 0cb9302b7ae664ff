/*
 * Fills WallpaperActivityPreview's image, back icon and set label from a view tree, and nulls them
 * on unbind. Binding from the activity alone searches its decor view.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class WallpaperActivityPreview_ViewBinding implements Unbinder {
  private WallpaperActivityPreview target;

  @UiThread
  public WallpaperActivityPreview_ViewBinding(WallpaperActivityPreview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperActivityPreview_ViewBinding(WallpaperActivityPreview target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not of the stated class.
    target.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_preview_iv, "field 'ivWallpaper'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_preview_ivBack, "field 'ivBack'", ImageView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.wallpaper_activity_preview_tvSet, "field 'tvSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperActivityPreview target = this.target;
    // Only the first unbind passes, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWallpaper = null;
    target.ivBack = null;
    target.tvSet = null;
  }
}
