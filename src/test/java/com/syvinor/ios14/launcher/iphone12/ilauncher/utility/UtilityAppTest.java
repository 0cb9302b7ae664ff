/*
 * Checks UtilityApp's package lookup and its store fallback under Robolectric. isInstalled is
 * asked about this app's own package, which is present, and an unknown one; gotoMarket first
 * starts the market: URI, then, once only a browser resolves, the web page.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.utility;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilityAppTest {

    @Test
    public void isInstalledAndGotoMarketAnswerForInstalledAndMissingApps() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(UtilityApp.isInstalled(activity.getPackageName(), activity));
        assertFalse(UtilityApp.isInstalled("com.example.app", activity));

        // Without activity checking, Robolectric lets any intent start, so the market URI is taken
        // as is.
        UtilityApp.gotoMarket(activity, "com.example.app");
        assertEquals("market://details?id=com.example.app", shadowOf(activity).getNextStartedActivity().getDataString());

        // no store app, only a browser: the web page
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        // Only the web intent resolves, to the registered browser.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        UtilityApp.gotoMarket(activity, "com.example.app");
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
