/*
 * Checks that AppManager lists only activities that answer the launcher intent, with their label,
 * package, class name and an icon. Fake apps are added to Robolectric's package manager by
 * install, which is public and static.
 */
package com.syvinor.studio.ilauncher.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import com.syvinor.studio.ilauncher.activity.SplashActivity;
import com.syvinor.studio.ilauncher.core.interfaces.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Installs an app whose activity pkg.Main is labelled label; launchable puts it in the launcher.
     */
    public static void install(String pkg, String label, boolean launchable) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        // addActivityIfNotPresent returns the activity's ActivityInfo, and setting the label on it
        // is what the listed app's label shows.
        ActivityInfo info = pm.addActivityIfNotPresent(cn);
        info.nonLocalizedLabel = label;
        if (launchable) {
            // A MAIN filter with the LAUNCHER category makes the activity appear in the list;
            // without it the app is installed but left out.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
    }

    @Test
    public void listsOnlyLaunchableActivitiesWithLabelAndIcon() {
        install("com.example.alpha", "Alpha", true);
        install("com.example.service", "NoLauncher", false);

        List<String> found = new ArrayList<>();
        for (App app : AppManager.getInstance(RuntimeEnvironment.getApplication()).getApps()) {
            found.add(app.getLabel() + "|" + app.getPackageName() + "|" + app.getClassName());
            // Every listed app has to produce a non-null icon synchronously.
            assertNotNull(app.getIconProvider().getDrawableSynchronously(-1));
        }
        assertTrue(found.contains("Alpha|com.example.alpha|com.example.alpha.Main"));
        // Searches the whole list as text, so the label must appear in no entry.
        assertFalse(found.toString().contains("NoLauncher"));
        // this launcher's own LAUNCHER activity is listed too; the screens leave it out themselves
        assertTrue(found.toString().contains(SplashActivity.class.getName()));
    }
}
