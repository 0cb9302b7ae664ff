/*
 * Looks up the icon, letter-badge and label views of a SlideMenuContacts row by id and stores them
 * in the ViewHolder, then nulls those fields on unbind.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class SlideMenuContacts$ViewHolder_ViewBinding implements Unbinder {
  private SlideMenuContacts.ViewHolder target;

  @UiThread
  public SlideMenuContacts$ViewHolder_ViewBinding(SlideMenuContacts.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.suggestion_item_ivIcon, "field 'ivIcon'", ImageView.class);
    // The badge must be a TextViewExt. A view of another type or a missing id makes the lookup
    // throw, with the field name in the message.
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.suggestion_item_tvIcon, "field 'tvIcon'", TextViewExt.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.suggestion_item_tvLabel, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideMenuContacts.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvIcon = null;
    target.tvLabel = null;
  }
}
