package com.syvinor.studio.ilauncher.util;

import android.content.Context;
import android.provider.Settings;

public class NotificationEnabledUtil {

    /**
     * True when the system lists a notification listener of this package as enabled.
     */
    public static boolean isServicePermission(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName() + "/");
    }
}
