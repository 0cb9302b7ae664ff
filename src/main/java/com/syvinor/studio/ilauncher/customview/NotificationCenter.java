/*
 * Keeps one notification list that the adapter was given at construction. updateNotifications
 * refills that same list in place and then calls the adapter's update. The adapter reports clicks
 * and scroll requests back through NotificationAdapterListener, and each click action closes the
 * panel.
 */
package com.syvinor.studio.ilauncher.customview;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.activity.settings.SetNotificationCenter;
import com.syvinor.studio.ilauncher.adapter.NotificationAdapter;
import com.syvinor.studio.ilauncher.adapter.NotificationAdapterListener;
import com.syvinor.studio.ilauncher.service.NotificationServiceExt;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.studio.ilauncher.util.NotificationEnabledUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The notification center panel, opened from the top left edge. While the notification manager
 * setting is on and listener access is granted, it lists NotificationServiceExt's notifications,
 * newest first; a settings row ends the list.
 */
@SuppressLint("ViewConstructor")
public class NotificationCenter extends OverlayPanel implements NotificationAdapterListener {

    @BindView(R.id.view_notification_center_rcView)
    RecyclerView rcView;

    /**
     * Handed to the adapter in the constructor; it is cleared and refilled, never replaced.
     */
    private ArrayList<StatusBarNotification> list = new ArrayList<>();
    private NotificationAdapter notificationAdapter;

    public NotificationCenter(Context context) {
        super(context, R.layout.view_notification_center);
        ButterKnife.bind(this, view);
        rcView.setLayoutManager(new LinearLayoutManager(context));
        notificationAdapter = new NotificationAdapter(context, this, list);
        rcView.setAdapter(notificationAdapter);
        updateNotifications();
    }

    /**
     * Reads the service's notifications again; NotificationServiceExt calls it on each change.
     */
    public void updateNotifications() {
        // Cleared first, so when any condition below fails the list ends up empty.
        list.clear();
        if (AppSettings.get().enableNotificationManager() && NotificationEnabledUtil.isServicePermission(getContext())
                && NotificationServiceExt.instance != null) {
            list.addAll(NotificationServiceExt.instance.getNotifications());
            Collections.sort(list, new Comparator<StatusBarNotification>() {
                @Override
                public int compare(StatusBarNotification o1, StatusBarNotification o2) {
                    // The reversed arguments give a descending order: post times 100 and 200 put
                    // 200 first.
                    return Long.compare(o2.getPostTime(), o1.getPostTime());
                }
            });
        }
        notificationAdapter.update();
    }

    @Override
    public void visibleOrGone(boolean visible) {
        if (visible) {
            updateNotifications();
        }
        super.visibleOrGone(visible);
    }

    @Override
    public void scrollToPosition(int position) {
        // Lets the adapter move the list, for example to show a row.
        rcView.scrollToPosition(position);
    }

    @Override
    public void onClickNotification(StatusBarNotification sbn) {
        PendingIntent contentIntent = sbn.getNotification().contentIntent;
        if (contentIntent != null) {
            try {
                // A canceled intent is ignored, and the panel closes either way.
                contentIntent.send();
            } catch (PendingIntent.CanceledException ignore) {
            }
        }
        visibleOrGone(false);
    }

    @Override
    public void onClickSettings() {
        visibleOrGone(false);
        Intent intent = new Intent(getContext(), SetNotificationCenter.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
