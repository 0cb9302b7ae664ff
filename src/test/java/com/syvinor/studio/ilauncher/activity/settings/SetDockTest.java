/*
 * Tests the dock settings screen. It checks the values first shown from AppSettings, then changes
 * the enable switch, the labels checkbox, the icon count and the background color in turn. For
 * each change it asserts that the value is stored and that the row text or swatch shows it. The
 * find helper walks a view tree to reach widgets inside dialogs, which the activity exposes no
 * fields for.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SetDockTest {

    /**
     * Depth-first search that collects the root and every descendant of the given type in tree
     * order, so get(0) is the first one met.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Reads the flag straight from the default preferences file, named as the package plus
     * _preferences, and gives false when the flag is absent.
     */
    private static boolean restartRequired() {
        Context c = App.get();
        return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean(c.getString(R.string.pref_key__app_restart_required), false);
    }

    @Test
    public void showsStoredValuesAndStoresEachChangeWithRestartFlag() {
        AppSettings.get().setDockSize(3);
        SetDock activity = Robolectric.buildActivity(SetDock.class).setup().visible().get();
        assertTrue(activity.swEnable.isChecked());
        assertEquals("On", activity.tvEnable.getText().toString());
        assertEquals("Icons: 3", activity.tvSizeExt.getText().toString());
        assertEquals(AppSettings.get().getDockColor(), activity.colorPanelView.getColor());
        // The flag starts unset, so the later true shows that switching the dock off set it.
        assertFalse(restartRequired());

        activity.swEnable.performClick();
        assertFalse(AppSettings.get().getDockEnable());
        assertEquals("Off", activity.tvEnable.getText().toString());
        assertTrue(restartRequired());

        // Tapping the whole row toggles the labels checkbox.
        activity.rlLabels.performClick();
        assertTrue(activity.cbLabels.isChecked());
        assertTrue(AppSettings.get().isDockShowLabel());

        activity.llSize.performClick();
        AlertDialog sizeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = find(sizeDialog.getWindow().getDecorView(), NumberPicker.class).get(0);
        // The icon-count picker spans 2 to 6 and opens on the stored 3.
        assertEquals(2, picker.getMinValue());
        assertEquals(6, picker.getMaxValue());
        assertEquals(3, picker.getValue());
        picker.setValue(5);
        // OK stores 5, and the row text updates once the looper has run the dialog's callback.
        sizeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(5, AppSettings.get().getDockSize());
        assertEquals("Icons: 5", activity.tvSizeExt.getText().toString());

        activity.rlBackground.performClick();
        shadowOf(getMainLooper()).idle();
        ColorPickerDialog colorDialog = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        AlertDialog shown = (AlertDialog) colorDialog.getDialog();
        int picked = 0;
        // Clicks the first clickable swatch whose color differs from the current dock color, so
        // saving makes a real change.
        for (ColorPanelView panel : find(shown.getWindow().getDecorView(), ColorPanelView.class)) {
            if (panel.getColor() != AppSettings.get().getDockColor() && panel.isClickable()) {
                picked = panel.getColor();
                panel.performClick();
                break;
            }
        }
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // picked stays 0 when no swatch matched, so this asserts that the loop clicked one.
        assertTrue(picked != 0);
        assertEquals(picked, AppSettings.get().getDockColor());
        assertEquals(picked, activity.colorPanelView.getColor());
    }
}
