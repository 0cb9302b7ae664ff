/*
 * Robolectric tests for the permission screen. It asks first for overlay access, then for
 * notification listener access with help and skip, then moves on to theme selection; when both are
 * already granted it goes straight home. start() makes the screen's settings intent resolve, runs
 * the activity and idles 3 s for its check. grantListener adds this app's listener service to the
 * secure setting that lists enabled listeners.
 */
package com.syvinor.studio.ilauncher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.activity.settings.SelectThemeActivity;
import com.syvinor.studio.ilauncher.customview.PermissionHelp;
import com.syvinor.studio.ilauncher.service.NotificationServiceExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the screen, lets the system settings screen of the intent resolve, waits for the check. */
    private ActivityController<PermissionActivity> start(Intent settings) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Settings";
        // Registered for the exact intent the screen launches, so that intent resolves. A blank
        // Intent is passed when no settings screen needs to resolve.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(settings, info);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller;
    }

    private void grantListener() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationServiceExt.class.getName());
    }

    /**
     * Reports the next started activity as its class name, or as its action when it names no
     * component, as a settings screen does.
     */
    private String next(PermissionActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void withoutOverlayAccessStateOneAsksForIt() {
        // State one: overlay access is missing, no skip is offered, and OK opens the overlay
        // settings for a result.
        ShadowSettings.setCanDrawOverlays(false);
        PermissionActivity activity = start(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.getPackageName()))).get();
        assertEquals(app.getString(R.string.permision_activity_draw_title), activity.tvTitle.getText().toString());
        assertEquals(View.GONE, activity.tvSkip.getVisibility());

        activity.tvOk.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void stateTwoAsksForListenerAccessWithHelpAndSkipAndGoesOnOnceGranted() {
        ShadowSettings.setCanDrawOverlays(true);
        // State two: overlay access is granted but listener access is not, so the title asks for
        // the listener and skip is shown.
        ActivityController<PermissionActivity> controller = start(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        PermissionActivity activity = controller.get();
        assertEquals(app.getString(R.string.permision_activity_notification_title), activity.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.tvSkip.getVisibility());

        activity.tvOk.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next(activity));
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Besides opening the settings, OK adds a PermissionHelp view to the window manager.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream().anyMatch(v -> v instanceof PermissionHelp));
        activity.tvSkip.performClick();
        assertEquals(SelectThemeActivity.class.getName(), next(activity));

        // back from the settings with access granted
        controller = start(new Intent());
        grantListener();
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(SelectThemeActivity.class.getName(), next(controller.get()));
    }

    @Test
    public void withBothGrantedBeforeItGoesStraightHome() {
        ShadowSettings.setCanDrawOverlays(true);
        grantListener();
        // Only create() is run: with both accesses granted, the screen starts home from create and
        // is already finishing.
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).create().get();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
