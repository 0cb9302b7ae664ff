/*
 * Adapts a caller-owned list of StatusBarNotification objects to rows and adds one trailing
 * settings row, so each row position is a list index except the last. Every tap goes to
 * NotificationAdapterListener, which must not be null, since update() and every click call it.
 * After changing the list, the caller runs update(), which redraws all rows and asks the listener
 * to scroll to the top.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.ArrayList;

/**
 * Lists notifications (app icon, title, text, time) and one settings row at the end. A tap on a
 * notification or on the settings row goes to the listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Context context;
    private ArrayList<StatusBarNotification> list;
    private NotificationAdapterListener notificationAdapterListener;

    public NotificationAdapter(Context context, NotificationAdapterListener notificationAdapterListener, ArrayList<StatusBarNotification> list) {
        this.context = context;
        // Kept by reference: the caller changes it and then calls update().
        this.list = list;
        this.notificationAdapterListener = notificationAdapterListener;
    }

    /**
     * Shows the changed list from its top.
     */
    public void update() {
        notifyDataSetChanged();
        notificationAdapterListener.scrollToPosition(0);
    }

    @Override
    public int getItemCount() {
        // The extra row is the settings row at index list.size(). Three notifications give a count
        // of 4: positions 0 to 2 for them and 3 for settings. An empty list still shows the
        // settings row.
        return list.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notification_center_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The settings row shows its label alone.
        boolean settings = position == list.size();
        // Visibility is set both ways on each bind because holders are recycled. Otherwise a
        // holder last used for settings would keep its icon, text and time hidden.
        holder.ivIcon.setVisibility(settings ? View.GONE : View.VISIBLE);
        holder.tvText.setVisibility(settings ? View.GONE : View.VISIBLE);
        holder.tvTime.setVisibility(settings ? View.GONE : View.VISIBLE);
        if (settings) {
            holder.tvTitle.setText(R.string.notification_center_settings);
            return;
        }
        StatusBarNotification sbn = list.get(position);
        try {
            // Uses the posting app's icon; if that package is not installed, the launcher's own
            // icon is used instead.
            holder.ivIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(sbn.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.ivIcon.setImageResource(R.drawable.ic_app_launcher);
        }
        // A missing title or text extra gives null, which a TextView shows as empty.
        holder.tvTitle.setText(sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
        holder.tvText.setText(sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        holder.tvTime.setText(BaseUtils.getTime(sbn.getPostTime(), "H:mm"));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_notification_center_item_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.view_notification_center_item_tvTitle)
        TextViewExt tvTitle;
        @BindView(R.id.view_notification_center_item_tvText)
        TextViewExt tvText;
        @BindView(R.id.view_notification_center_item_tvTime)
        TextViewExt tvTime;

        private ViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is -1 while a row is being removed or not yet laid out.
                    int position = getAdapterPosition();
                    // Taps on the settings row go to onClickSettings; any other position past the
                    // list is ignored.
                    if (position >= 0 && position < list.size()) {
                        notificationAdapterListener.onClickNotification(list.get(position));
                    } else if (position == list.size()) {
                        notificationAdapterListener.onClickSettings();
                    }
                }
            });
            // Fills the four annotated fields from this row view. onBindViewHolder uses them, so
            // this must run in the constructor.
            ButterKnife.bind(this, view);
        }
    }
}
