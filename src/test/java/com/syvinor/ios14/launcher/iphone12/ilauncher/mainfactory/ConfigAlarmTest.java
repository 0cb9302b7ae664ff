/*
 * Robolectric tests of the config download done by iHandler.initSDK, the daily alarm it schedules
 * and the notification the alarm posts. A local config server starts before each test and stops
 * after, with its URL handed over in a system property. AsyncTask work runs inline and the main
 * looper is idled, so the download and what it posts back finish before the asserts. Results land
 * in SharedPreferencesApp, which the tests read back or seed directly; the default
 * uncaught-exception handler is put back after each test.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.mainfactory;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.syvinor.ios14.launcher.iphone12.ilauncher.notification.AlarmNoti;
import com.syvinor.ios14.launcher.iphone12.ilauncher.notification.AlarmReceiver;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.SharedPreferencesApp;
import com.syvinor.studio.ilauncher.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.util.Calendar;

import stubs.ConfigServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The config download, the daily alarm it sets and the notification the alarm posts. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private ConfigServer server;

    @Before
    public void setUp() {
        // Runs every AsyncTask on the calling thread, so the download finishes inside the initSDK
        // call.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = ConfigServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ilauncher.config.url");
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private void initSdk(String url) {
        System.setProperty("ilauncher.config.url", url);
        // initSDK gets a freshly created Activity; idling the main looper then delivers the
        // results the task posted back.
        iHandler.initSDK(Robolectric.buildActivity(Activity.class).create().get());
        shadowOf(getMainLooper()).idle();
    }

    private ScheduledAlarm alarm() {
        // peek leaves the alarm scheduled; it is null when none was set.
        return shadowOf(alarmManager).peekNextScheduledAlarm();
    }

    @Test
    public void splashInitSdkStoresTheConfigAndSetsTheDailyAlarm() {
        System.setProperty("ilauncher.config.url", server.url());
        // Creating the splash alone is enough to run initSDK against the server.
        Robolectric.buildActivity(SplashActivity.class).create();
        shadowOf(getMainLooper()).idle();

        assertEquals(2, SharedPreferencesApp.getInt(app, "VER_CODE", 0));
        assertEquals("Bug fixes", SharedPreferencesApp.getString(app, "ABOUT3", ""));
        assertEquals("Your launcher", SharedPreferencesApp.getString(app, "TITLE", ""));
        assertEquals("stand-in-banner_search", SharedPreferencesApp.getString(app, "banner_search", ""));
        // the first listed app is this one, installed: the second is kept
        assertEquals("com.example.moreapp", SharedPreferencesApp.getString(app, "APPMORE_PKG_NAME", ""));
        // A repeating alarm with a one-day interval, aimed at AlarmReceiver.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm().interval);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm().operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aMissingFieldStopsTheParseWhereItStands() throws Exception {
        // ABOUT3 is missing: what comes before the group of five is kept, the rest is not read
        String json = "{'AppConfig':{'APP_NAME':'n','PKG_NAME':'p','VER_CODE':3,'VER_NAME':'v','COMPULSORY':1,'ADS_ENABLE':0,"
                + "'ADS_TYPE':4,'FIRST_SHOW':7,'NEXT_SHOW':9,'ABOUT1':'a','ABOUT2':'b'},'NotiInfo':{'STATUS':1}}";
        // Port 0 lets the system pick a free port, read back below for the URL.
        HttpServer partial = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        partial.createContext("/", ex -> {
            // The length is the char count, equal to the byte count here because the JSON is plain
            // ASCII.
            ex.sendResponseHeaders(200, json.length());
            ex.getResponseBody().write(json.getBytes("UTF-8"));
            ex.close();
        });
        partial.start();
        initSdk("http://127.0.0.1:" + partial.getAddress().getPort() + "/c");
        partial.stop(0);
        // ADS_TYPE 4 is stored, but FIRST_SHOW is not although present, since it shares a group
        // with the missing ABOUT3; STATUS in NotiInfo is never read, and no alarm is scheduled.
        assertEquals(4, SharedPreferencesApp.getInt(app, "ADS_TYPE", 0));
        assertEquals(-1, SharedPreferencesApp.getInt(app, "FIRST_SHOW", -1));
        assertEquals(-1, SharedPreferencesApp.getInt(app, "STATUS", -1));
        assertNull(alarm());
    }

    @Test
    public void anUnreachableServerChangesNothing() {
        // Seeded values show that a failed download keeps what is stored and still schedules the
        // alarm from it.
        SharedPreferencesApp.setInt(app, "STATUS", 1);
        SharedPreferencesApp.setString(app, "TITLE", "old");
        // Stopping the server first makes the connection fail; a new one is started so tearDown
        // has one to stop.
        server.stop();
        initSdk(server.url());
        server = ConfigServer.start();
        assertEquals("old", SharedPreferencesApp.getString(app, "TITLE", ""));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm().interval); // set from the stored STATUS
    }

    @Test
    public void theAlarmFiresAtTheStoredTimeWithinTheNextDay() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        for (int offset : new int[]{-1, 1}) { // already passed today: tomorrow; still to come: today
            // Adding 24 keeps the sum non-negative before the modulo: at hour 0 with offset -1, (0
            // + 24 - 1) % 24 = 23.
            int h = (hour + 24 + offset) % 24;
            // HOUR and MINUTE are stored as strings.
            SharedPreferencesApp.setString(app, "HOUR", "" + h);
            SharedPreferencesApp.setString(app, "MINUTE", "30");
            AlarmNoti.setAlarmNotification(app);
            ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm(); // taken off the list
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(h, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, at.get(Calendar.MINUTE));
            long ahead = alarm.triggerAtTime - System.currentTimeMillis();
            assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        }
    }

    @Test
    public void theAlarmPostsTheStoredNotificationOpeningTheLauncherActivity() throws Exception {
        SharedPreferencesApp.setString(app, "TITLE", "Hello");
        SharedPreferencesApp.setString(app, "CONTENT", "New wallpapers");
        AlarmNoti.setAlarmNotification(app);
        // Sending the PendingIntent delivers the broadcast to AlarmReceiver; idling lets its work
        // on the main looper run.
        alarm().operation.send();
        shadowOf(getMainLooper()).idle();

        // get(0) relies on this being the only notification posted in the test.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New wallpapers", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's tap target is SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
