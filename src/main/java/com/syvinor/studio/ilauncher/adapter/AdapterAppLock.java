/*
 * Binds each AppLockItem of the given list to a row with an icon, the app label, an optional
 * message and a checkbox. The list is kept by reference and changed in place. A tap flips the
 * item's status and rebinds the row so the box follows the status. It then calls the optional
 * listener, which can read the new states from the same list.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.model.AppLockItem;

import java.util.ArrayList;

/**
 * Rows of apps with a checkbox each; a tap on the row or the box flips the item's status and tells
 * the listener.
 */
public class AdapterAppLock extends RecyclerView.Adapter<AdapterAppLock.ViewHolder> {
    private Context context;
    private ArrayList<AppLockItem> list;
    private AdapterAppLockListener adapterAppLockListener;

    public AdapterAppLock(Context context, ArrayList<AppLockItem> list) {
        this.context = context;
        this.list = list;
    }

    public void setAdapterAppLockListener(AdapterAppLockListener adapterAppLockListener) {
        this.adapterAppLockListener = adapterAppLockListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_settings_app_lock_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppLockItem item = list.get(position);
        // The clock gets the launcher's own clock icon, as in the other app lists.
        if (item.getApp().getPackageName().equals(Definitions.packageNameDefaultApps.get(8))) {
            holder.ivIcon.setImageResource(App.get().isIOS() ? R.drawable.ic_ios_clock_kim : R.drawable.ic_android_clock_kim);
        } else {
            holder.ivIcon.setImageDrawable(item.getApp().getIconProvider().getDrawableSynchronously(-1));
        }
        holder.tvLabel.setText(item.getApp().getLabel());
        holder.tvMsg.setText(item.getLabel());
        // TextUtils.isEmpty treats null as empty, so a null or empty message hides its line. The
        // line is made visible again otherwise, which matters for recycled rows.
        holder.tvMsg.setVisibility(TextUtils.isEmpty(item.getLabel()) ? View.GONE : View.VISIBLE);
        // The box is set from status on every bind, so a recycled holder never keeps another row's
        // check.
        holder.cb.setChecked(item.isStatus());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvLabel, tvMsg;
        AppCompatCheckBox cb;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.activity_settings_app_lock_item_ivIcon);
            tvLabel = itemView.findViewById(R.id.activity_settings_app_lock_item_tvLabel);
            tvMsg = itemView.findViewById(R.id.activity_settings_app_lock_item_tvMsg);
            cb = itemView.findViewById(R.id.activity_settings_app_lock_item_cb);
            // One listener serves both the row and the box. A tap on the box toggles the box by
            // itself first; the listener then flips status, and notifyItemChanged rebinds, so both
            // end up equal. Without the rebind, a tap elsewhere on the row would change status but
            // leave the box as it was.
            View.OnClickListener toggle = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition() returns -1 while the row is not bound to a position, so
                    // such taps are ignored.
                    if (position < 0 || position >= list.size()) return;
                    AppLockItem item = list.get(position);
                    item.setStatus(!item.isStatus());
                    notifyItemChanged(position);
                    // The listener is optional; without one the change stays only in the list.
                    if (adapterAppLockListener != null) adapterAppLockListener.onChange();
                }
            };
            itemView.setOnClickListener(toggle);
            cb.setOnClickListener(toggle);
        }
    }
}
