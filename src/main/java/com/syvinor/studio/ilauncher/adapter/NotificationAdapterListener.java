/*
 * Callbacks for scrolling to a position, a tapped notification, and a settings tap.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.service.notification.StatusBarNotification;

public interface NotificationAdapterListener {
    void scrollToPosition(int position);

    void onClickNotification(StatusBarNotification sbn);

    void onClickSettings();
}
