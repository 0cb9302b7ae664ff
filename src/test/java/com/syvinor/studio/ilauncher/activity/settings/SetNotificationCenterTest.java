/*
 * Robolectric tests of the notification-center settings screen. The switch flips the stored
 * setting and starts OverlayService with the control-center action. The manager box stores its
 * value and opens the system listener settings screen when the app lacks listener access. The
 * first test registers an activity for that settings action so the screen's start can resolve. The
 * second grants access through the secure setting before the screen is built.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetNotificationCenterTest {

    /**
     * Action of the system notification-listener settings screen. The first test registers an
     * activity for it and also expects it on the started intent.
     */
    private static final String LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    @Test
    public void switchStoresAndTellsServiceAndManagerWithoutAccessOpensListenerSettings() {
        // Adds an activity in the Settings package that answers this action with the default
        // category, so an implicit intent for it resolves under Robolectric.
        ShadowPackageManager pm = shadowOf(App.get().getPackageManager());
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.NotificationAccess");
        pm.addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(LISTENER_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(settings, filter);
        // Read before the screen is built, because whether opening starts the service depends on
        // this value. It is also used below to expect the flipped value.
        boolean enabled = AppSettings.get().isEnableNotificationCenter();
        SetNotificationCenter activity = Robolectric.buildActivity(SetNotificationCenter.class).setup().get();
        // The stored value is restored onto the switch after its listener is set: the service is
        // told on opening only when that value is on.
        assertEquals(enabled, shadowOf(activity).getNextStartedService() != null);
        // No listener access is granted in this test, so the box opens unchecked.
        assertFalse(activity.cbManager.isChecked());

        // The click flips the stored value and records a new start of OverlayService.
        activity.swEnable.performClick();
        assertEquals(!enabled, AppSettings.get().isEnableNotificationCenter());
        // getNextStartedService takes entries off the queue, and the check above already took the
        // start made on opening, if any, so this entry is the click's.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(OverlayService.class.getName(), service.getComponent().getClassName());
        assertEquals(OverlayService.ACION_DRAW_CONTROL_CENTER, service.getAction());

        // Without access, checking the box stores true and sends the user to the listener settings
        // screen.
        activity.cbManager.performClick();
        assertTrue(AppSettings.get().enableNotificationManager());
        assertEquals(LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void managerWithAccessShowsCheckedAndUncheckingOnlyStores() {
        // Lists this app's NotificationServiceExt as an enabled listener, so the screen sees
        // listener access.
        Settings.Secure.putString(App.get().getContentResolver(), "enabled_notification_listeners",
                App.get().getPackageName() + "/com.syvinor.studio.ilauncher.service.NotificationServiceExt");
        AppSettings.get().enableNotificationManager(true);
        SetNotificationCenter activity = Robolectric.buildActivity(SetNotificationCenter.class).setup().get();
        // With access granted and true stored, the box opens checked.
        assertTrue(activity.cbManager.isChecked());

        activity.cbManager.performClick();
        assertFalse(AppSettings.get().enableNotificationManager());
        // With access, unchecking stores false and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
