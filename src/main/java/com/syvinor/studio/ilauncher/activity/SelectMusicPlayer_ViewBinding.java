/*
 * Binds SelectMusicPlayer's recyclerView and ivBack to views found by ID under a root view and
 * nulls them on unbind. Without an explicit root the window's decor view is used, so the content
 * view must be set first; a missing or mistyped view throws at construction.
 */
package com.syvinor.studio.ilauncher.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class SelectMusicPlayer_ViewBinding implements Unbinder {
  private SelectMusicPlayer target;

  @UiThread
  public SelectMusicPlayer_ViewBinding(SelectMusicPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMusicPlayer_ViewBinding(SelectMusicPlayer target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMusicPlayer target = this.target;
    // Clearing target marks the binding as spent, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBack = null;
  }
}
