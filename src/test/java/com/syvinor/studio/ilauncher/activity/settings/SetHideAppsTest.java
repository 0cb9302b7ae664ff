/*
 * Tests the hidden-apps list screen. With nothing hidden it opens the chooser by itself on first
 * start, but not again on resume. With hidden apps it lists them, followed by an Add tile that
 * opens the chooser. The list reloads from the database on resume, so apps hidden in the meantime
 * appear.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Intent;
import android.os.Looper;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.activity.MainActivity;
import com.syvinor.studio.ilauncher.core.util.Definitions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

import static com.syvinor.studio.ilauncher.activity.settings.SetHideAppsSelectTest.item;
import static com.syvinor.studio.ilauncher.activity.settings.SetHideAppsSelectTest.labels;
import static com.syvinor.studio.ilauncher.util.AppManagerTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetHideAppsTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Shares the app's database helper with the screens through the static field, so states
        // set here are the ones they list.
        MainActivity.db = App.get().dbHelper;
        install("com.example.alpha", "Alpha", true);
        install("com.example.beta", "Beta", true);
    }

    @Test
    public void withNoneHiddenOpensTheChoiceOnceByItself() {
        ActivityController<SetHideApps> controller = Robolectric.buildActivity(SetHideApps.class).setup();

        // With no hidden app, setup alone starts the chooser.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SetHideAppsSelect.class.getName(), next.getComponent().getClassName());
        // Pause and resume stand for coming back from the chooser, and no second launch may
        // follow.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void listsHiddenAppsWithAddTileAndShowsNewChoiceOnReturn() {
        MainActivity.db.updateSate(item("Alpha"), Definitions.ItemState.Gone);
        ActivityController<SetHideApps> controller = Robolectric.buildActivity(SetHideApps.class).setup().visible();
        SetHideApps activity = controller.get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Hidden apps are listed before the trailing Add tile.
        assertEquals(Arrays.asList("Alpha", "Add"), labels(activity.rcView, R.id.tvLabel));

        activity.rcView.getChildAt(1).performClick();
        assertEquals(SetHideAppsSelect.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MainActivity.db.updateSate(item("Beta"), Definitions.ItemState.Gone);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Beta, hidden while paused, appears after resume: two apps plus Add.
        assertEquals(3, activity.rcView.getAdapter().getItemCount());
    }
}
