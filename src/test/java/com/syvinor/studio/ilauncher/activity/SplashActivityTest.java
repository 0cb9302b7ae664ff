/*
 * Robolectric tests for the first-run splash screen. It pages through the wallpapers in
 * Constant.BG, offers a use-wallpaper checkbox, and leads to the permission screen from its start
 * button. setUp runs async tasks inline and points the config URL property at a local stub server,
 * so startup work finishes during the test and needs no outside network. tearDown stops the
 * server, clears the property and puts back the default uncaught exception handler.
 */
package com.syvinor.studio.ilauncher.activity;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.ShadowWallpaper;
import com.syvinor.studio.ilauncher.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.ConfigServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Captured when the test object is built, so tearDown can restore it whatever the activity's
     * code set meanwhile.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private ConfigServer server;

    @Before
    public void setUp() {
        // Each async task runs on the calling thread as soon as it is executed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = ConfigServer.start();
        System.setProperty("ilauncher.config.url", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ilauncher.config.url");
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private void assertPermissionNext(SplashActivity activity) {
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsTheWallpapersAndStartSetsTheShownOne() {
        SplashActivity activity = start();
        assertEquals(Constant.BG.length, activity.vp.getAdapter().getCount());
        assertEquals("Use the wallpaper of " + activity.getString(R.string.app_name), activity.cbUse.getText().toString());
        assertEquals(activity.getString(R.string.policyLink), activity.tvPolicyLink.getText().toString());

        activity.vp.setCurrentItem(1);
        activity.cbUse.setChecked(true);
        activity.tvStart.performClick();
        shadowOf(getMainLooper()).idle();

        // ShadowWallpaper records the resource that was set: page 1 gives Constant.BG[1].
        assertEquals(Constant.BG[1], ShadowWallpaper.resId);
        assertPermissionNext(activity);
    }

    @Test
    public void uncheckedStartGoesOnAtOnceAndTheNextLaunchSkipsTheSplash() {
        // Reset because ShadowWallpaper.resId is static and can keep a value set by another test.
        ShadowWallpaper.resId = 0;
        SplashActivity activity = start();
        activity.tvStart.performClick();
        assertEquals(0, ShadowWallpaper.resId);
        assertPermissionNext(activity);

        // A second start in the same test finds the first run done: the pager is never set up and
        // the screen goes straight to the permission screen.
        SplashActivity next = start();
        assertNull(next.vp);
        assertPermissionNext(next);
    }
}
