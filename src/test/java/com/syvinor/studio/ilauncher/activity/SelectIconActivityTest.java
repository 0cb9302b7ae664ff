/*
 * Robolectric tests for the icon picker. It lists the installed apps and finishes with a result:
 * OK with the chosen app's flattened component or 'default' in the 'icon' extra, or cancelled with
 * no data when back is pressed.
 */
package com.syvinor.studio.ilauncher.activity;

import android.app.Activity;
import android.content.ComponentName;

import com.syvinor.studio.ilauncher.util.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.syvinor.studio.ilauncher.util.AppManagerTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectIconActivityTest {

    /**
     * Installs two apps so the list has rows. visible() attaches the window so the RecyclerView
     * lays out child rows that can be clicked.
     */
    private static SelectIconActivity start() {
        install("com.example.alpha", "Alpha", true);
        install("com.example.beta", "Beta", true);
        return Robolectric.buildActivity(SelectIconActivity.class).setup().visible().get();
    }

    @Test
    public void pickReturnsTheChosenApp() {
        SelectIconActivity activity = start();
        List<AppManager.App> apps = AppManager.getInstance(activity).getApps();
        // One row per app that AppManager lists, in the same order, so row 1 maps to apps.get(1).
        assertEquals(apps.size(), activity.rcView.getAdapter().getItemCount());
        assertNotNull(((android.widget.ImageView) activity.rcView.getChildAt(1)
                .findViewById(com.syvinor.ios14.launcher.iphone12.ilauncher.R.id.select_icon_item_iv)).getDrawable());

        activity.rcView.getChildAt(1).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The 'icon' extra holds the ComponentName flattened as package/class.
        assertEquals(new ComponentName(apps.get(1).getPackageName(), apps.get(1).getClassName()).flattenToString(),
                shadow.getResultIntent().getStringExtra("icon"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void defaultReturnsDefaultAndBackCancels() {
        SelectIconActivity activity = start();
        activity.ivDefault.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("default", shadowOf(activity).getResultIntent().getStringExtra("icon"));
        assertTrue(activity.isFinishing());

        activity = start();
        activity.ivBack.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }
}
