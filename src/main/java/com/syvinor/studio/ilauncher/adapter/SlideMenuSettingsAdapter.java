/*
 * Backs the slide-menu settings screen. It lists SlideMenuItem sections, each with an icon chosen
 * from the item id, a name, an add or remove button and a move handle. One class serves both the
 * sections in use and the sections available, with isUsing fixed at construction to pick which. A
 * touch on the move handle and a tap on the action button both go to
 * SlideMenuSettingsAdapterListener. onMove reorders the list in place when a row is dragged.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.core.model.SlideMenuItem;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.ArrayList;

public class SlideMenuSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces it with the caller's list, so swaps made by onMove also show in the
     * caller's list.
     */
    private ArrayList<SlideMenuItem> list = new ArrayList<>();
    private Context context;
    /**
     * Set only in the constructor. True marks the in-use list, whose rows get a remove button and
     * a drag handle; false marks the available list, whose rows get an add button and no handle
     * image.
     */
    private boolean isUsing = true;
    private SlideMenuSettingsAdapterListener slideMenuSettingsAdapterListener;

    public SlideMenuSettingsAdapter(Context context, ArrayList<SlideMenuItem> list, boolean isUsing) {
        this.context = context;
        this.list = list;
        this.isUsing = isUsing;
    }

    public void setSlideMenuSettingsAdapterListener(SlideMenuSettingsAdapterListener slideMenuSettingsAdapterListener) {
        this.slideMenuSettingsAdapterListener = slideMenuSettingsAdapterListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.activity_settings_slide_menu_item,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        SlideMenuItem item = list.get(position);
        viewHolder.tvName.setText(item.getName());

        // 1: apps, 2: contacts, 3: weather
        switch (item.getId()) {
            case 1: {
                viewHolder.ivIcon.setImageResource(R.drawable.slide_menu_icon_apps);
                break;
            }
            case 3: {
                viewHolder.ivIcon.setImageResource(R.drawable.slide_menu_ic_weather);
                break;
            }
            case 2: {
                viewHolder.ivIcon.setImageResource(R.drawable.slide_menu_icon_contacts);
                break;
            }
            default: {
                viewHolder.ivIcon.setImageResource(R.drawable.ic_app_launcher);
                break;
            }
        }
    }

    /**
     * Moves the entry at the source holder's position to the target's, as the RecyclerView is told
     * the row moved. For example, dragging row 0 over row 1 swaps list[0] and list[1]; over row 2
     * it turns A, B, C into B, C, A.
     */
    public void onMove(RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        int from = sourceViewHolder.getAdapterPosition(), to = targetViewHolder.getAdapterPosition();
        notifyItemMoved(from, to);
        list.add(to, list.remove(from));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.activity_settings_slide_menu_ivAction)
        ImageView ivAction;
        @BindView(R.id.activity_settings_slide_menu_icon)
        ImageView ivIcon;
        @BindView(R.id.activity_settings_slide_menu_tvName)
        TextViewExt tvName;
        @BindView(R.id.activity_settings_slide_menu_ivMove)
        ImageView ivMove;

        public ViewHolder(View containerView) {
            super(containerView);
            ButterKnife.bind(this, containerView);
            ivMove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Fires on the first finger-down, before any movement, and hands over this
                    // holder. Returning false leaves the touch unconsumed.
                    if (event.getAction() == MotionEvent.ACTION_DOWN && slideMenuSettingsAdapterListener != null) {
                        slideMenuSettingsAdapterListener.onClickMove(ViewHolder.this);
                    }
                    return false;
                }
            });
            ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is checked because it is -1 during layout changes.
                    if (getAdapterPosition() >= 0 && list.size() > getAdapterPosition() && slideMenuSettingsAdapterListener != null) {
                        slideMenuSettingsAdapterListener.onClickAction(list.get(getAdapterPosition()));
                    }
                }
            });

            // Chosen once per holder. Because isUsing never changes after construction, recycled
            // holders always match their list.
            if (isUsing) {
                ivAction.setImageResource(R.drawable.slide_menu_settings_iv_remove);
            } else {
                ivAction.setImageResource(R.drawable.slide_menu_settings_iv_add);
                // On the available list the handle image is cleared, but the handle view and its
                // touch listener stay in place.
                ivMove.setImageDrawable(null);
            }
        }
    }
}
