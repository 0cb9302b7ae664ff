/*
 * Binds the contact row's child views by id into the fields of an AdapterContacts.ViewHolder, and
 * clears those fields again on unbind. The constructor looks up every view in the inflated row and
 * fails at once if one is absent. unbind drops its own holder reference first, so a second call
 * throws.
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

public class AdapterContacts$ViewHolder_ViewBinding implements Unbinder {
    private AdapterContacts.ViewHolder target;

    @UiThread
    public AdapterContacts$ViewHolder_ViewBinding(AdapterContacts.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field name goes into that error message.
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_ivThumbnail, "field 'ivThumbnail'", ImageView.class);
        target.tvThumbnail = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_tvThumbnail, "field 'tvThumbnail'", TextViewExt.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_tvName, "field 'tvName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_ivCall, "field 'ivCall'", ImageView.class);
        target.ivSms = Utils.findRequiredViewAsType(source, R.id.search_bar_new_contact_item_ivSms, "field 'ivSms'", ImageView.class);
        // line is kept as a plain View, so for it only presence is checked and not its class.
        target.line = Utils.findRequiredView(source, R.id.search_bar_new_contact_item_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterContacts.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields means a repeated unbind hits the check above
        // instead of running again.
        this.target = null;

        target.ivThumbnail = null;
        target.tvThumbnail = null;
        target.tvName = null;
        target.tvPhoneNumber = null;
        target.ivCall = null;
        target.ivSms = null;
        target.line = null;
    }
}
