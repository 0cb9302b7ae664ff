/*
 * Feeds a RecyclerView with a capped slice of an app list for the slide menu, showing each app's
 * label and icon in a tile. Callers fill the list returned by getAppList in place and then notify
 * the adapter. changeShowMore switches between showing at most four and at most eight entries and
 * rebinds every row. A tap hands the tapped Item to the registered SlideMenuApplicationsListener.
 * A long press hides the launcher keyboard and opens PopupWindowExt for that item, and choosing
 * edit there closes the slide menu.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.activity.MainActivity;
import com.syvinor.studio.ilauncher.core.interfaces.IconProvider;
import com.syvinor.studio.ilauncher.core.model.Item;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.core.util.PopupWindowExt;
import com.syvinor.studio.ilauncher.util.AppSettings;

import java.util.ArrayList;

public class SlideMenuApplications extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chooses the cap used by getItemCount: false allows at most 4 rows, true at most 8.
     */
    private boolean isShowMore = false;
    /**
     * Must be an Activity, because the long-press popup casts it to Activity and any other Context
     * makes that cast throw.
     */
    private Context context;
    /**
     * The only data store, and there is no setter, so callers fill the list from getAppList in
     * place and adapter positions index straight into it.
     */
    private ArrayList<Item> appList = new ArrayList<>();
    private SlideMenuApplicationsListener slideMenuApplicationsListener;

    public SlideMenuApplications(Context context) {
        this.context = context;
    }

    /**
     * Toggles the cap, rebinds all rows so the new count shows, and returns the new state so the
     * caller can update its own toggle control.
     */
    public boolean changeShowMore(){
        this.isShowMore = !isShowMore;
        notifyDataSetChanged();
        return isShowMore;
    }

    public ArrayList<Item> getAppList() {
        return appList;
    }

    public void setSlideMenuApplicationsListener(SlideMenuApplicationsListener slideMenuApplicationsListener) {
        this.slideMenuApplicationsListener = slideMenuApplicationsListener;
    }

    @Override
    public int getItemCount() {
        // Never more rows than items: 10 apps give 4 rows collapsed and 8 expanded, while 3 apps
        // give 3 rows either way.
        if (isShowMore) {
            return (appList.size() < 8) ? appList.size() : 8;
        } else {
            return (appList.size() < 4) ? appList.size() : 4;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_slide_menu_suggestion_app,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Item item = appList.get(position);
        viewHolder.tvLabel.setText(item.getLabel());

        // The size check guards the get(8) call. Only the package at index 8 of the default-app
        // list gets a fixed drawable, picked by App.get().isIOS(), instead of its own icon.
        if (Definitions.packageNameDefaultApps.size() > 8 && item.getPackageName().equals(Definitions.packageNameDefaultApps.get(8))) {
            if (App.get().isIOS()) {
                viewHolder.ivIcon.setImageResource(R.drawable.ic_ios_clock_kim);
            } else {
                viewHolder.ivIcon.setImageResource(R.drawable.ic_android_clock_kim);
            }
        } else {
            // Items without an icon provider show no icon, not the one the recycled holder last
            // showed.
            if (item.getIconProvider() != null) {
                item.getIconProvider().loadIcon(IconProvider.IconTargetType.ImageView,
                        AppSettings.get().getIconSize(),
                        viewHolder.ivIcon,
                        null);
            } else {
                viewHolder.ivIcon.setImageDrawable(null);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.suggestion_item_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.suggestion_item_tvLabel)
        TextView tvLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the row is being removed or rebound, and
                    // the list may have shrunk since binding, so both bounds are checked before
                    // indexing.
                    if (appList.size() > getAdapterPosition() && getAdapterPosition() >= 0 && slideMenuApplicationsListener != null) {
                        slideMenuApplicationsListener.onClick(appList.get(getAdapterPosition()));
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (appList.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                        if (MainActivity.launcher != null) {
                            MainActivity.launcher.hideKeyboard();
                        }
                        // The info, launch and uninstall callbacks are empty here; only edit acts,
                        // and it closes the slide menu.
                        PopupWindowExt.showPopupWindow((Activity) context, v, appList.get(getAdapterPosition()), new PopupWindowExt.PopupWindowExtListener() {
                            @Override
                            public void onClickInfor() {
                            }

                            @Override
                            public void onClickLaunch() {
                            }

                            @Override
                            public void onClickEdit(Item item) {
                                if (MainActivity.launcher != null) {
                                    MainActivity.launcher.closeSlideMenu();
                                }
                            }

                            @Override
                            public void onClickUnistall() {
                            }
                        }, true);
                    }
                    return true;
                }
            });
            // Binding has to run before the sizing block below, which reads ivIcon.
            ButterKnife.bind(this, itemView);

            // Resizes the icon to the configured square icon size. If the layout params are not
            // RelativeLayout ones, the exception is swallowed and the size from the layout file
            // stays.
            try {
                RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                rlLayoutParams.width = AppSettings.get().getIconSize();
                rlLayoutParams.height = AppSettings.get().getIconSize();
                ivIcon.setLayoutParams(rlLayoutParams);
            } catch (Exception e) {
            }
        }
    }
}
