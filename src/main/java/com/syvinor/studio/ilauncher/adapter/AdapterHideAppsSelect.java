/*
 * Shows HideAppItem entries as rows with an icon, a label and a check mark. The check mark is
 * visible while an item's state is Gone. Tapping a row toggles that item between Gone and Visible
 * in the list that was passed in, then redraws all rows. That list therefore ends up holding the
 * current selection. Icons are fetched synchronously from each item's provider, except one default
 * package, which gets a bundled clock drawable.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.core.model.Item;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.model.HideAppItem;
import com.syvinor.studio.ilauncher.util.AppSettings;

import java.util.ArrayList;

public class AdapterHideAppsSelect extends RecyclerView.Adapter<AdapterHideAppsSelect.AppSearchViewHolder> {
    private Context context;

    /**
     * Kept by reference, so taps change the states of its items in place.
     */
    private ArrayList<HideAppItem> appList;

    public AdapterHideAppsSelect(Context context, ArrayList<HideAppItem> appsList) {
        this.appList = appsList;
        this.context = context;
    }


    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_hide_apps_select_item, null);
        return new AppSearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppSearchViewHolder holder, int i) {

        HideAppItem hideAppItem = appList.get(i);
        Item app = hideAppItem.getItem();
        // A row whose HideAppItem has no Item returns early, so a recycled holder keeps the icon,
        // label and check mark it last showed.
        if (app == null)
            return;

        if (app.getPackageName().equals(Definitions.packageNameDefaultApps.get(8))) {
            if (App.get().isIOS()) {
                holder.ivIcon.setImageResource(R.drawable.ic_ios_clock_kim);
            } else
                holder.ivIcon.setImageResource(R.drawable.ic_android_clock_kim);
        } else {
            // The icon is fetched on the calling thread during bind, with -1 passed through as
            // given.
            holder.ivIcon.setImageDrawable(app.getIconProvider().getDrawableSynchronously(-1));
        }
        holder.tvLabel.setText(app.getLabel());
        try {
            // The check mark shows only for Gone, and any other state hides it.
            if (hideAppItem.getState() == Definitions.ItemState.Gone) {
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else
                holder.ivCheck.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }


    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon, ivCheck;
        public TextView tvLabel;

        public AppSearchViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the row has no current adapter position, so the
                    // tap is ignored.
                    if (getAdapterPosition() < 0)
                        return;
                    if (getAdapterPosition() < appList.size()) {
                        HideAppItem hideAppItem = appList.get(getAdapterPosition());
                        try {
                            // Gone becomes Visible, and every other state, Visible included,
                            // becomes Gone.
                            if (hideAppItem.getState() == Definitions.ItemState.Gone) {
                                hideAppItem.setState(Definitions.ItemState.Visible);
                            } else
                                hideAppItem.setState(Definitions.ItemState.Gone);
                        } catch (Exception ignored) {
                        }
                        // Every row is redrawn even though only this one changed.
                        notifyDataSetChanged();
                    }
                }
            });
            ivIcon = itemView.findViewById(R.id.activity_settings_hide_app_select_item_ivIcon);
            ivCheck = itemView.findViewById(R.id.activity_settings_hide_app_select_item_ivCheck);
            tvLabel = itemView.findViewById(R.id.activity_settings_hide_app_select_item_tvLabel);
            try {
                // If either cast throws, the exception is swallowed and the remaining resizing is
                // skipped. A failure on the icon leaves both views at their layout sizes.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                layoutParams.width = AppSettings.get().getIconSize();
                layoutParams.height = AppSettings.get().getIconSize();

                ivIcon.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams) ivCheck.getLayoutParams();
                // The check mark is the icon size divided by 2.5 and truncated, so an icon size of
                // 120 gives 48.
                layoutParams.width = (int) (AppSettings.get().getIconSize() / 2.5f);
                layoutParams.height = (int) (AppSettings.get().getIconSize() / 2.5f);

                ivCheck.setLayoutParams(layoutParams);
            } catch (Exception ignored) {
            }
        }
    }

}
