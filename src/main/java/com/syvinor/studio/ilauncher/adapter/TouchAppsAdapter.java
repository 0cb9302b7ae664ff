/*
 * Lists apps as tappable rows, each showing a label and an icon, and reports the tapped app to a
 * listener. onCreateViewHolder inflates a row and builds a ViewHolder whose click handler reads
 * the app at the holder's current adapter position. onBindViewHolder fills the views from that
 * same list. The list passed to the constructor is kept by reference, so callers who change it
 * must notify the adapter so that rows and clicks stay in step.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.core.interfaces.IconProvider;
import com.syvinor.studio.ilauncher.util.AppManager;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.ArrayList;

public class TouchAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty default is replaced in the constructor; a null list there would make getItemCount
     * throw.
     */
    private ArrayList<AppManager.App> listApps = new ArrayList<>();
    private Context context;
    private TouchAppsAdapterListener touchAppsAdapterListener;

    public TouchAppsAdapter(Context context, TouchAppsAdapterListener touchAppsAdapterListener, ArrayList<AppManager.App> listApps) {
        this.context = context;
        this.listApps = listApps;
        this.touchAppsAdapterListener = touchAppsAdapterListener;
    }

    @Override
    public int getItemCount() {
        return listApps.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.touch_choose_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AppManager.App app = listApps.get(position);
        viewHolder.tvLabel.setText(app.getLabel());

        // Rows whose app has no icon provider skip icon loading and show no icon.
        if (app.getIconProvider() != null) {
            app.getIconProvider().loadIcon(IconProvider.IconTargetType.ImageView, -1, viewHolder.ivIcon, null);
        } else {
            // A recycled row would otherwise keep showing the icon of the app it displayed before.
            viewHolder.ivIcon.setImageDrawable(null);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.touch_choose_app_item_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.touch_choose_app_item_tvLabel)
        TextViewExt tvLabel;

        private ViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 while a row is being removed or not yet laid
                    // out, and the list may have shrunk meanwhile. For example, with three apps
                    // left and a stale position of 3, the click is ignored instead of throwing
                    // from get.
                    if (touchAppsAdapterListener != null && listApps.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                        touchAppsAdapterListener.onClick(listApps.get(getAdapterPosition()));
                    }
                }
            });
            // This fills ivIcon and tvLabel, which onBindViewHolder relies on being set.
            ButterKnife.bind(this, view);
        }
    }
}
