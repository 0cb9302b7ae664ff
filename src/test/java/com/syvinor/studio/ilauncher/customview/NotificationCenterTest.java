/*
 * Tests the notification panel that OverlayService creates and NotificationServiceExt feeds. setUp
 * grants listener access, turns the manager setting on, starts the overlay with the control-center
 * action so it builds its panel, opens the panel and then creates the listener service. Each test
 * connects the listener and posts or removes notifications through it. It then lays out the
 * panel's list, which ends with a settings row, and checks row order, what a row tap starts and
 * that the panel closes. tearDown disconnects the listener before destroying the overlay.
 */
package com.syvinor.studio.ilauncher.customview;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.activity.settings.SetNotificationCenter;
import com.syvinor.studio.ilauncher.service.NotificationServiceExt;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    private Application app;
    /**
     * The controllers are kept so tearDown can reach the services created in setUp.
     */
    private ServiceController<OverlayService> overlay;
    private ServiceController<NotificationServiceExt> listener;
    private NotificationCenter center;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationServiceExt.class.getName());
        AppSettings.get().enableNotificationManager(true);
        overlay = Robolectric.buildService(OverlayService.class).create();
        // Called directly because the controller's create() runs only onCreate and delivers no
        // start intent.
        overlay.get().onStartCommand(new Intent(app, OverlayService.class).setAction(OverlayService.ACION_DRAW_CONTROL_CENTER), 0, 1);
        center = overlay.get().notificationCenter;
        // The panel is opened before any notification arrives, so the tests watch an open panel
        // being updated.
        center.visibleOrGone(true);
        // The listener is only created here, and each test connects it when it needs to.
        listener = Robolectric.buildService(NotificationServiceExt.class).create();
    }

    @After
    public void tearDown() {
        listener.get().onListenerDisconnected();
        overlay.destroy();
    }

    private StatusBarNotification notification(int id, String title, long postTime) {
        // Each content intent targets SetNotificationCenter with an "id" extra, so a tap can be
        // traced to its notification. Using id as the request code keeps the PendingIntents apart,
        // since their matching ignores extras.
        Notification notification = new Notification.Builder(app, "default").setContentTitle(title).setContentText(title + " text")
                .setContentIntent(PendingIntent.getActivity(app, id, new Intent(app, SetNotificationCenter.class).putExtra("id", id), PendingIntent.FLAG_IMMUTABLE))
                .build();
        // Posted by this package under this process's uid and user with no tag. postTime is what
        // the list orders by.
        return new StatusBarNotification(app.getPackageName(), app.getPackageName(), id, null, Process.myUid(), 0, notification,
                Process.myUserHandle(), null, postTime);
    }

    /**
     * Lays the list out and returns its rows' titles.
     */
    private List<String> titles() {
        RecyclerView recyclerView = center.findViewById(R.id.view_notification_center_rcView);
        // Measures with a zero spec, which is UNSPECIFIED, then lays out at 720 by 1280 so rows
        // become children. Only laid-out rows are read.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 720, 1280);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            titles.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.view_notification_center_item_tvTitle)).getText().toString());
        }
        return titles;
    }

    private void tapRow(int index) {
        ((RecyclerView) center.findViewById(R.id.view_notification_center_rcView)).getChildAt(index).performClick();
    }

    @Test
    public void postedNotificationShowsNewestFirstInTheOpenPanelAndATapSendsItsIntent() {
        // An active notification added before connecting reaches the panel through the connection
        // rather than through a post.
        shadowOf(listener.get()).addActiveNotification(notification(1, "Older", 1000));
        listener.get().onListenerConnected();
        listener.get().onNotificationPosted(notification(2, "Newer", 2000));

        // The later postTime comes first, and the settings row always comes last.
        assertEquals(Arrays.asList("Newer", "Older", app.getString(R.string.notification_center_settings)), titles());
        tapRow(0);
        // The started intent is the tapped notification's content intent, carrying id 2.
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("id", 0));
        assertFalse(center.isShowing());
    }

    @Test
    public void removedNotificationLeavesAndWithTheSettingOffOnlyTheSettingsRowStaysAndOpensSettings() {
        listener.get().onListenerConnected();
        StatusBarNotification first = notification(1, "First", 1000);
        listener.get().onNotificationPosted(first);
        listener.get().onNotificationPosted(notification(2, "Second", 2000));
        // Removal uses the same notification object, and First leaves the list.
        listener.get().onNotificationRemoved(first);
        assertEquals(Arrays.asList("Second", app.getString(R.string.notification_center_settings)), titles());

        // With the manager setting off, reopening the panel shows only the settings row, even
        // though Second is still posted.
        AppSettings.get().enableNotificationManager(false);
        center.visibleOrGone(true);
        assertEquals(Arrays.asList(app.getString(R.string.notification_center_settings)), titles());
        tapRow(0);
        assertEquals(SetNotificationCenter.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(center.isShowing());

        // a tap below the rows reaches the panel and closes it
        center.visibleOrGone(true);
        // Runs pending main-looper work before touching the reopened panel.
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // Touches 5 pixels above the panel's bottom edge, below the single row. A DOWN and an UP
        // 50 ms apart make a tap.
        center.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, center.getHeight() - 5, 0));
        center.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, center.getHeight() - 5, 0));
        assertFalse(center.isShowing());
    }
}
