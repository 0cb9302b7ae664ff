package com.syvinor.studio.ilauncher.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * The notification listener the manifest declares, so that the system lists the app under
 * notification access (PermissionActivity state 2, SetNotificationCenter). While connected it
 * keeps the active notifications and has the notification center, when drawn, show them.
 * instance is set while the system has the listener connected.
 */
public class NotificationServiceExt extends NotificationListenerService {
    public static NotificationServiceExt instance;

    private ArrayList<StatusBarNotification> notifications = new ArrayList<>();

    public ArrayList<StatusBarNotification> getNotifications() {
        return notifications;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        instance = this;
        notifications.clear();
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            Collections.addAll(notifications, active);
        }
        updateNotificationCenter();
    }

    @Override
    public void onListenerDisconnected() {
        instance = null;
        updateNotificationCenter();
        super.onListenerDisconnected();
    }

    /**
     * A notification posted again under the same key takes the place of the old one.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        remove(sbn.getKey());
        notifications.add(sbn);
        updateNotificationCenter();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        remove(sbn.getKey());
        updateNotificationCenter();
    }

    private void remove(String key) {
        Iterator<StatusBarNotification> iterator = notifications.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey().equals(key)) {
                iterator.remove();
            }
        }
    }

    private void updateNotificationCenter() {
        OverlayService overlayService = OverlayService.overlayService;
        if (overlayService != null && overlayService.notificationCenter != null) {
            overlayService.notificationCenter.updateNotifications();
        }
    }
}
