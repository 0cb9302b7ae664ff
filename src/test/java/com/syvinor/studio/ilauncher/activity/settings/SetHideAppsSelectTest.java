/*
 * Tests the screen where apps are chosen for hiding. After one app is marked Gone in the database,
 * the list shows hidden apps first and then the rest by label, with a check mark visible only on
 * hidden rows. Taps toggle an app between Visible and Gone within the screen. Apply writes each
 * row's state to the database, sets the restart-required preference and finishes. The item and
 * labels helpers are shared with the hidden-apps list test.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.activity.MainActivity;
import com.syvinor.studio.ilauncher.core.model.Item;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.util.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syvinor.studio.ilauncher.util.AppManagerTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetHideAppsSelectTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Points the static database the screens use at the app's helper, so state written here is
        // the state they read.
        MainActivity.db = App.get().dbHelper;
        // Labels are installed out of order and in mixed case so the list order can be checked.
        install("com.example.beta", "beta", true);
        install("com.example.alpha", "Alpha", true);
        install("com.example.zed", "Zed", true);
    }

    /**
     * The launcher of the given label, as the screens key it.
     */
    static Item item(String label) {
        // Returns the app item for the first app in the app manager's list with exactly that
        // label; an unknown label fails the test.
        for (AppManager.App app : AppManager.getInstance(App.get()).getApps()) {
            if (app.getLabel().equals(label)) return Item.newAppItem(app);
        }
        throw new AssertionError(label);
    }

    static List<String> labels(RecyclerView rcView, int labelId) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rcView.getChildCount(); i++) {
            labels.add(((TextView) rcView.getChildAt(i).findViewById(labelId)).getText().toString());
        }
        return labels;
    }

    @Test
    public void listsHiddenFirstAndCheckedThenTapTogglesAndApplyStoresEachStateAndRestartFlag() {
        MainActivity.db.updateSate(item("Zed"), Definitions.ItemState.Gone);
        SetHideAppsSelect activity = Robolectric.buildActivity(SetHideAppsSelect.class).setup().visible().get();

        assertEquals(View.GONE, activity.pb.getVisibility());
        // Zed comes first because it is hidden, and Alpha comes before beta even though a
        // lowercase b sorts after an uppercase Z by character code.
        assertEquals(Arrays.asList("Zed", "Alpha", "beta"), labels(activity.rcView, R.id.activity_settings_hide_app_select_item_tvLabel));
        assertEquals(View.VISIBLE, check(activity, 0));
        assertEquals(View.GONE, check(activity, 1));
        assertEquals(View.GONE, check(activity, 2));

        tap(activity, 0); // Zed: Gone -> Visible
        tap(activity, 1); // Alpha: Visible -> Gone
        tap(activity, 2); // beta: Visible -> Gone
        tap(activity, 2); // beta: back to Visible
        assertEquals(View.GONE, check(activity, 0));
        assertEquals(View.VISIBLE, check(activity, 1));

        // States reach the database only on Apply, and beta, toggled there and back, is written as
        // Visible.
        activity.tvApply.performClick();

        assertEquals(Definitions.ItemState.Visible.ordinal(), MainActivity.db.getState(item("Zed")));
        assertEquals(Definitions.ItemState.Gone.ordinal(), MainActivity.db.getState(item("Alpha")));
        assertEquals(Definitions.ItemState.Visible.ordinal(), MainActivity.db.getState(item("beta")));
        String key = activity.getString(R.string.pref_key__app_restart_required);
        assertTrue(activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean(key, false));
        assertTrue(activity.isFinishing());
    }

    /**
     * A tap, then the layout pass that rebinds the rows (a tap before it finds no position).
     */
    private static void tap(SetHideAppsSelect activity, int row) {
        activity.rcView.getChildAt(row).performClick();
        // Idling for 100 ms lets the rebind finish, so the next tap finds a valid position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int check(SetHideAppsSelect activity, int row) {
        return activity.rcView.getChildAt(row).findViewById(R.id.activity_settings_hide_app_select_item_ivCheck).getVisibility();
    }
}
