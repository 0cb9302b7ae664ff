/*
 * Lists apps for the hidden-apps settings, with one row per App plus a trailing add row. Icons
 * come from each app's icon provider through SimpleIconDrawer, which writes into the row's
 * ImageView. One default package instead gets a bundled clock drawable, chosen for iOS or Android
 * style. Only the add row reacts to taps, by calling the listener's onClickAdd.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.core.interfaces.App;
import com.syvinor.studio.ilauncher.core.interfaces.IconDrawer;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.util.AppSettings;

import java.util.ArrayList;

public class AdapterHideApps extends RecyclerView.Adapter<AdapterHideApps.AppSearchViewHolder> {
    private Context context;
    private AdapterHideAppsListener adapterHideAppsListener;

    private ArrayList<App> appList;

    public AdapterHideApps(Context context, ArrayList<App> appsList, AdapterHideAppsListener adapterHideAppsListener) {
        this.appList = appsList;
        this.context = context;
        this.adapterHideAppsListener = adapterHideAppsListener;
    }


    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's own layout attributes are dropped, but the params of
        // views inside it are kept. The holder relies on those params when it resizes the icon.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_bar_new_activity_item, null);
        return new AppSearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppSearchViewHolder holder, int i) {
        // With getItemCount one larger than the list, the only position failing this test is
        // appList.size(), the add row.
        if (i < appList.size()) {
            App app = appList.get(i);

            // The package at index 8 of packageNameDefaultApps shows a bundled clock image instead
            // of its provider icon.
            if (app.getPackageName().equals(Definitions.packageNameDefaultApps.get(8))) {
                if (com.syvinor.studio.ilauncher.App.get().isIOS()) {
                    holder.ivIcon.setImageResource(R.drawable.ic_ios_clock_kim);
                } else
                    holder.ivIcon.setImageResource(R.drawable.ic_android_clock_kim);
            } else {
                // The provider hands the icon to SimpleIconDrawer.onIconAvailable, which sets it
                // on this row's icon view.
                app.getIconProvider().loadIconIntoIconDrawer(new SimpleIconDrawer(holder.ivIcon), -1, 0);

            }
            holder.tvLabel.setText(app.getLabel());
        } else {
            holder.ivIcon.setImageResource(R.drawable.ic_add_box_black_48dp);
            holder.tvLabel.setText(context.getString(R.string.settings_hide_apps_add));

        }
    }

    // One extra item at the end for the "add" entry
    @Override
    public int getItemCount() {
        return appList.size() + 1;
    }


    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvLabel;

        public AppSearchViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the last position, the add row, answers taps, and app rows ignore them.
                    if (getAdapterPosition() == appList.size()) {
                        if (adapterHideAppsListener != null) {
                            adapterHideAppsListener.onClickAdd();
                        }
                    }
                }
            });
            ivIcon = itemView.findViewById(R.id.search_bar_new_activity_item_ivIcon);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            // The label colour is fixed to black regardless of the wallpaper setting.
            tvLabel.setTextColor(Color.BLACK);
            // The icon is made square at the configured icon size. If the params are not
            // RelativeLayout params, the cast throws, the exception is swallowed, and the layout's
            // own size stays.
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                layoutParams.width = AppSettings.get().getIconSize();
                layoutParams.height = AppSettings.get().getIconSize();

                ivIcon.setLayoutParams(layoutParams);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Adapts IconDrawer to a single ImageView. onIconCleared does nothing, so a cleared icon stays
     * on screen.
     */
    class SimpleIconDrawer implements IconDrawer {
        private ImageView ivIcon;

        SimpleIconDrawer(ImageView ivIcon) {
            this.ivIcon = ivIcon;
        }

        @Override
        public void onIconAvailable(Drawable iconDrawable, int index) {
            ivIcon.setImageDrawable(iconDrawable);
        }

        @Override
        public void onIconCleared(Drawable placeholderDrawable, int index) {
        }
    }
}
