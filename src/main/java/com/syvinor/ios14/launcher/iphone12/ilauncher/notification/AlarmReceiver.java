/*
 * Handles the alarm broadcast by making sure the notification channels exist, then posting a
 * notification that opens the launcher activity. Exceptions are printed and not rethrown.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        try
        {
            Log.e(iConstants.TAG,"AlarmReceiver");
            // Must run first: besides creating channels it assigns the static
            // `notificationManager` that the send call uses.
            NotificationHelper.createchannel(context);
            NotificationHelper.send_lollipop_notification(context, UtilityApp.getLauncherActivity(context));

        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("AlarmReceiver Noti: Exception : " + e.getMessage());
        }
    }
}
