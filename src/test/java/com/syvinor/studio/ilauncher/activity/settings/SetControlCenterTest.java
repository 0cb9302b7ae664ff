/*
 * Tests the control-center editor. Active tiles sit in one list, and held-back tiles sit in a
 * second list under a More header that is hidden while it is empty. Tapping a row's action icon
 * moves the tile between the lists, and the touch-helper callback reorders tiles by drag. Back
 * opens a three-button dialog: Yes saves, starts the overlay service with its draw action and
 * finishes; No finishes without saving; neutral keeps the screen. The helpers idle the main looper
 * because list changes arrive through posted work.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.adapter.ControlCenterSettingsAdapter;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.CCSettingsTouchHelperCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetControlCenterTest {

    private static SetControlCenter open() {
        SetControlCenter activity = Robolectric.buildActivity(SetControlCenter.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.activity_settings_cc_item_tvName)).getText().toString());
        }
        return names;
    }

    /**
     * Clicks the action icon of an attached row, then idles so the adapters rebind before the next
     * lookup by position.
     */
    private static void tapAction(RecyclerView rv, int row) {
        rv.getChildAt(row).findViewById(R.id.activity_settings_cc_item_ivAction).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Back asks before leaving, and the returned dialog is the one Robolectric saw last.
     */
    private static AlertDialog leave(SetControlCenter activity) {
        activity.ivBack.performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void removeAddAndDragAreSavedOnYesAndShownAgainOnReopen() {
        SetControlCenter activity = open();
        assertEquals(Arrays.asList("Flashlight", "Location", "Auto brightness", "Camera", "Alarm", "Calendar",
                "Battery", "Calculator"), names(activity.rcView));
        assertEquals(View.GONE, activity.tvMore.getVisibility());

        // Hold back Location and Camera, add Location again (at the end), then drag Flashlight below Auto brightness.
        tapAction(activity.rcView, 1);
        // Removing Location shifts the rows up, so row 2 is now Camera.
        tapAction(activity.rcView, 2);
        assertEquals(View.VISIBLE, activity.tvMore.getVisibility());
        // The held-back list shows Camera before Location, the reverse of the order they were
        // removed.
        assertEquals(Arrays.asList("Camera", "Location"), names(activity.rcMore));
        // Re-adding Location from row 1 of the held-back list appends it to the end of the active
        // list.
        tapAction(activity.rcMore, 1);
        RecyclerView rv = activity.rcView;
        // Calls onMove directly instead of simulating a touch drag, moving Flashlight from row 0
        // to row 1 so that it follows Auto brightness.
        new CCSettingsTouchHelperCallback((ControlCenterSettingsAdapter) rv.getAdapter())
                .onMove(rv, rv.getChildViewHolder(rv.getChildAt(0)), rv.getChildViewHolder(rv.getChildAt(1)));
        shadowOf(getMainLooper()).idle();
        List<String> shown = Arrays.asList("Auto brightness", "Flashlight", "Alarm", "Calendar", "Battery", "Calculator", "Location");
        assertEquals(shown, names(activity.rcView));

        // Yes saves both lists, and the started service intent carries the overlay's draw action.
        leave(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(OverlayService.ACION_DRAW_CONTROL_CENTER, shadowOf(activity).getNextStartedService().getAction());
        assertTrue(activity.isFinishing());

        SetControlCenter reopened = open();
        // The reopened screen loads the saved order and the single remaining held-back tile.
        assertEquals(shown, names(reopened.rcView));
        assertEquals(Arrays.asList("Camera"), names(reopened.rcMore));
        assertEquals(View.VISIBLE, reopened.tvMore.getVisibility());
    }

    @Test
    public void cancelStaysAndNoLeavesWithoutSaving() {
        SetControlCenter activity = open();
        tapAction(activity.rcView, 0);

        // Neutral only dismisses the dialog. No then leaves, and because nothing was saved the
        // reopened screen shows all eight defaults with nothing held back.
        leave(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        leave(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        SetControlCenter reopened = open();
        assertEquals(8, reopened.rcView.getAdapter().getItemCount());
        assertEquals(0, reopened.rcMore.getAdapter().getItemCount());
    }
}
