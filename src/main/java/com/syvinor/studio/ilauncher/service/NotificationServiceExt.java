package com.syvinor.studio.ilauncher.service;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener the manifest declares, so that the system lists the app under
 * notification access (PermissionActivity state 2, SetNotificationCenter).
 */
public class NotificationServiceExt extends NotificationListenerService {
}
