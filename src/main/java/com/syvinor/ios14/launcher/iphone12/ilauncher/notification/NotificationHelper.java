/*
 * Builds and posts notifications through a static `NotificationManager` that `createchannel`
 * assigns. Both send methods therefore need `createchannel` to have run earlier in the same
 * process. On Android O and newer, three channels of default, low and high importance are
 * registered. `NotID` serves as both the notification id and the PendingIntent request code, and
 * goes up after each post so every notification gets its own id and tap action.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.flurry.android.FlurryAgent;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.SharedPreferencesApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;

public class NotificationHelper
{
    /**
     * Starts again at 1 whenever the process restarts, so a new process can reuse an id that is
     * still on screen and replace that notification.
     */
    static int NotID =1;
    public static String id1 = "test_channel_01";
    public static String id2 = "test_channel_02";
    public static String id3 = "test_channel_03";
    public static NotificationManager notificationManager;


    public static void createchannel(Context context)
    {
        // Assigned on every API level, since the send methods need it even where channels do not
        // exist.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Re-registering an existing channel id does not change its importance, so later runs keep
        // the settings the user already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            //chanel 01
            NotificationChannel mChannel = new NotificationChannel(id1, "channel_name",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            mChannel.setDescription("channel_description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);

            //chanel 02
            NotificationChannel mChannel2 = new NotificationChannel(id2, "channel_name2",
                    NotificationManager.IMPORTANCE_LOW);
            // Configure the notification channel.
            mChannel2.setDescription("channel_description2");
            mChannel2.enableLights(true);
            mChannel2.setLightColor(Color.BLUE);
            mChannel2.enableVibration(true);
            mChannel2.setShowBadge(true);
            mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel2);

            //chanel 03
            NotificationChannel mChannel3 = new NotificationChannel(id3, "channel_name3",
                    NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            mChannel3.setDescription("channel_description3");
            mChannel3.enableLights(true);
            mChannel3.setLightColor(Color.GREEN);
            mChannel3.enableVibration(true);
            mChannel3.setShowBadge(true);
            mChannel3.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel3);
        }
    }


    /**
     * The title and content come from preferences and default to empty strings.
     */
    public static void send_lollipop_notification(Context context, Class targetClass)
    {
        FlurryAgent.logEvent("send_notification");
        String TITLE = SharedPreferencesApp.getString(context, "TITLE", "");
        String CONTENT = SharedPreferencesApp.getString(context, "CONTENT", "");

        Intent notificationIntent = new Intent(context, targetClass);
        // The extra value and the request code both vary with `NotID`, so each notification's
        // PendingIntent is separate instead of reusing an earlier one.
        notificationIntent.putExtra("mytype", "iconmsg" + NotID);
        PendingIntent contentIntent = PendingIntent.getActivity(context, NotID, notificationIntent, 0);


        // Posted on the high-importance channel `id3`; the priority and vibration set here matter
        // only below O, where channels do not apply.
        Notification noti = new NotificationCompat.Builder(context, id3)
                .setSmallIcon(UtilityApp.getIdDrawable(context,"_ic_noti"))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(TITLE)
                .setContentText(CONTENT)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setChannelId(id3)
                .build();

        notificationManager.notify(NotID, noti);

        // Incremented after notifying, so the next notification does not replace this one.
        NotID++;
    }


    /**
     * Posts a notification with fixed text and the `ic_launcher` drawable. The later
     * `setChannelId(id2)` overrides the `id1` passed to the builder.
     */
    public static void simplenoti(Context context, Class targetClass)
    {
        Intent notificationIntent = new Intent(context, targetClass);
        notificationIntent.putExtra("mytype", "simple" + NotID);
        PendingIntent contentIntent = PendingIntent.getActivity(context, NotID, notificationIntent, 0);

        Notification noti = new NotificationCompat.Builder(context, id1)
                .setSmallIcon(UtilityApp.getIdDrawable(context,"ic_launcher"))
                .setWhen(System.currentTimeMillis())
                .setContentTitle("Marquee or Title")
                .setContentText("Message, this has only a small icon.")
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setChannelId(id2)
                .build();

        notificationManager.notify(NotID, noti);

        NotID++;

    }
}
