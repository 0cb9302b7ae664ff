/*
 * Lists ControlCenterItem entries for the control center settings screen. With isUsing true, rows
 * get a remove button and a drag handle; otherwise they get an add button and an empty handle.
 * Each row shows the item name and an icon chosen by item id, on a background tinted a random
 * color at every bind. An action button tap passes the row's item to the listener, and a press on
 * the handle passes the holder to onClickMove. onMove reorders the list when a row is moved.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.core.model.ControlCenterItem;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.ArrayList;
import java.util.Random;

public class ControlCenterSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ControlCenterSettingsAdapterListener controlCenterSettingsAdapterListener;
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so onMove reorders that same list.
     */
    private ArrayList<ControlCenterItem> list = new ArrayList<>();
    /**
     * Fixed at construction; each holder reads it once, when created, to choose its action and
     * handle images.
     */
    private boolean isUsing = true;

    public ControlCenterSettingsAdapter(Context context, ArrayList<ControlCenterItem> list, boolean isUsing) {
        this.context = context;
        this.list = list;
        this.isUsing = isUsing;
    }

    public void setControlCenterSettingsAdapterListener(ControlCenterSettingsAdapterListener controlCenterSettingsAdapterListener) {
        this.controlCenterSettingsAdapterListener = controlCenterSettingsAdapterListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_control_center_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        ControlCenterItem item = list.get(position);
        holder.tvName.setText(item.getName());

        // Ids 1 to 8 map to fixed control icons; any other id falls back to the launcher icon.
        switch (item.getId()) {
            case 1: {
                holder.ivIcon.setImageResource(R.drawable.control_center_ic_flash_off);
                break;
            }
            case 2: {
                holder.ivIcon.setImageResource(R.drawable.control_center_ic_location_on);
                break;
            }
            case 3: {
                holder.ivIcon.setImageResource(R.drawable.control_center_ic_brighness_auto_off);
                break;
            }
            case 4: {
                holder.ivIcon.setImageResource(R.drawable.control_center_ic_camera);
                break;
            }
            case 5: {
                holder.ivIcon.setImageResource(R.drawable.control_center_ic_alarm);
                break;
            }
            case 6: {
                holder.ivIcon.setImageResource(R.drawable.control_center_ic_calendar);
                break;
            }
            case 7: {
                holder.ivIcon.setImageResource(R.drawable.control_center_ic_battery);
                break;
            }
            case 8: {
                holder.ivIcon.setImageResource(R.drawable.control_center_ic_calculator);
                break;
            }
            default: {
                holder.ivIcon.setImageResource(R.drawable.ic_app_launcher);
                break;
            }
        }

        // Each channel is drawn from 0 to 254, and a new color is picked every time the row is
        // bound, including after recycling. If the background is missing or is not a
        // GradientDrawable, the exception is caught and the icon keeps its background.
        try {
            Random rnd = new Random();
            int color = Color.rgb(rnd.nextInt(255), rnd.nextInt(255), rnd.nextInt(255));
            ((GradientDrawable) holder.ivIcon.getBackground()).setColor(color);
        } catch (Exception e) {
        }
    }

    public void onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Both positions are read from the holders at the moment of the move.
        int from = source.getAdapterPosition(), to = target.getAdapterPosition();
        notifyItemMoved(from, to);
        // remove returns the moved item, which is then inserted at to. For from 0 and to 2 in [A,
        // B, C, D], removing gives [B, C, D] and inserting gives [B, C, A, D], the same
        // single-item move notifyItemMoved reports.
        list.add(to, list.remove(from));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activity_settings_cc_item_ivAction)
        ImageView ivAction;
        @BindView(R.id.activity_settings_cc_item_icon)
        ImageView ivIcon;
        @BindView(R.id.activity_settings_cc_item_tvName)
        TextViewExt tvName;
        @BindView(R.id.activity_settings_cc_item_icMove)
        ImageView ivMove;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Acting on ACTION_DOWN reaches the listener as soon as the handle is touched, without
            // waiting for a full click.
            ivMove.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (controlCenterSettingsAdapterListener != null)
                            controlCenterSettingsAdapterListener.onClickMove(ViewHolder.this);
                    }
                    // Returning false leaves the touch unconsumed, so the view's other handling
                    // still receives it.
                    return false;
                }
            });

            ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips the tap when the holder has no position (-1, RecyclerView.NO_POSITION)
                    // or when the position is past the end of the list.
                    if (getAdapterPosition() >= 0 && list.size() > getAdapterPosition()) {

                        if (controlCenterSettingsAdapterListener != null)
                            controlCenterSettingsAdapterListener.onClickAction(list.get(getAdapterPosition()));

                    }
                }
            });
            // Chosen in the constructor rather than in onBindViewHolder, which works only because
            // isUsing never changes after the adapter is built.
            if (isUsing) {
                ivAction.setImageResource(R.drawable.slide_menu_settings_iv_remove);
            } else {
                ivAction.setImageResource(R.drawable.slide_menu_settings_iv_add);
                // The handle image is cleared for addable items, but its touch listener stays
                // attached.
                ivMove.setImageDrawable(null);
            }
        }
    }
}
