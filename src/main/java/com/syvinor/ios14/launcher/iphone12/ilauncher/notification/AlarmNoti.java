/*
 * Schedules a daily repeating wake-up broadcast to `AlarmReceiver` at an hour and minute stored in
 * preferences, defaulting to 20 and 00. It runs only on KitKat or newer. Any exception, including
 * a stored value that does not parse, is printed and no alarm is set.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.SharedPreferencesApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;

import java.util.Calendar;

public class AlarmNoti
{
    public static void setAlarmNotification(Context context) {

        try
        {
            // Both values go through `Integer.parseInt`, so they must be plain digits; "00" parses
            // to 0.
            String hour= SharedPreferencesApp.getString(context,"HOUR","20");
            String minute= SharedPreferencesApp.getString(context,"MINUTE","00");

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Fixed request code 100 with FLAG_CANCEL_CURRENT means each call cancels the earlier
            // PendingIntent, so repeated scheduling replaces the alarm rather than adding another.
            Intent notificationIntent = new Intent(context, AlarmReceiver.class);
            // Create a PendingIntent to be triggered when the alarm goes off
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100,
                    notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // Only hour and minute are overwritten; seconds and milliseconds keep the current
            // clock values.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(hour));
            calendar.set(Calendar.MINUTE,Integer.parseInt(minute));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // If today's time has already passed, the first trigger moves one day ahead,
                // the same as the repeat interval.
                if(System.currentTimeMillis() > calendar.getTimeInMillis() ){
                    // For example, at 21:10 with 20:00 stored, today's 20:00 has passed, so the
                    // first trigger is 20:00 tomorrow and then every 24 hours.
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);//next day
                    Log.e(iConstants.TAG, "Calender: TimeInMillis NextDay: " + calendar.getTimeInMillis());
                    alarmManager.setRepeating(
                            AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                    Log.e(iConstants.TAG,"Start Alarm Next Dayat: "+hour +":"+minute);
                }else {
                    alarmManager.setRepeating(
                            AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                    Log.e(iConstants.TAG,"Start Alarm at: "+hour +":"+minute);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("Alarm_Notifi: Exception : " + e.getMessage());
        }
    }
}
