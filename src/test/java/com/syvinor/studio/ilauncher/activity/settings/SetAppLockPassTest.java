/*
 * Exercises the app-lock password setup in both input styles, using the PIN-typing and
 * pattern-drawing helpers shared from the core activity tests. A first entry only asks for
 * confirmation. A matching second entry writes the style and the secret into AppSettings, while a
 * mismatch writes nothing and asks again. The stored helper joins them as style|password, so one
 * string check covers both preferences: 0 for a PIN, 1 for a pattern, and -1 with an empty
 * password while nothing is stored.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvinor.studio.ilauncher.core.activity.SettingsPINActivityTest.type;
import static com.syvinor.studio.ilauncher.core.activity.SettingsPatternActivityTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetAppLockPassTest {

    private static SetAppLockPass open() {
        // visible() attaches the window, so clicks and views that depend on layout behave as they
        // would on a device.
        return Robolectric.buildActivity(SetAppLockPass.class).setup().visible().get();
    }

    private static String stored() {
        return AppSettings.get().getStyleAppLock() + "|" + AppSettings.get().getPassAppLock();
    }

    private static String msg(SetAppLockPass activity) {
        return activity.tvMsg.getText().toString();
    }

    @Test
    public void pinTypedTwiceIsStoredWithStylePinAMismatchKeepsTheFirstAndResetStartsOver() {
        SetAppLockPass activity = open();
        type(activity.keyBoardPIN, "1234");
        assertEquals(activity.getString(R.string.security_pin_confirm), msg(activity));
        // After the first entry only Reset is usable, and the asserted ARGB values are the text
        // colors the screen gives the active Reset and the inactive Done.
        assertTrue(activity.btReset.isEnabled());
        assertFalse(activity.btDone.isEnabled());
        assertEquals(0xFF34C759, activity.btReset.getCurrentTextColor());
        assertEquals(0xFF8E8E93, activity.btDone.getCurrentTextColor());
        type(activity.keyBoardPIN, "4321");
        assertEquals(activity.getString(R.string.security_pin_confirm_try_again), msg(activity));
        // A mismatch leaves the settings untouched but keeps the first PIN, so typing 1234 again
        // still completes the confirmation.
        assertEquals("-1|", stored());
        type(activity.keyBoardPIN, "1234");
        assertEquals("0|1234", stored());
        assertTrue(activity.btDone.isEnabled());

        // Reset drops the pending first PIN and disables Done, so 9999 starts a fresh two-step
        // entry.
        activity.btReset.performClick();
        assertEquals(activity.getString(R.string.security_pin_type), msg(activity));
        assertFalse(activity.btDone.isEnabled());
        type(activity.keyBoardPIN, "9999");
        assertEquals(activity.getString(R.string.security_pin_confirm), msg(activity));
        type(activity.keyBoardPIN, "9999");
        assertEquals("0|9999", stored());

        activity.btDone.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void patternDrawnTwiceIsStoredWithStylePatternAfterSwitching() {
        SetAppLockPass activity = open();
        type(activity.keyBoardPIN, "1234"); // a first PIN, dropped by the switch
        activity.tvChange.performClick();
        assertEquals(View.VISIBLE, activity.patternLockView.getVisibility());
        assertEquals(View.GONE, activity.keyBoardPIN.getVisibility());
        assertEquals(activity.getString(R.string.security_pattern_draw), msg(activity));
        assertFalse(activity.btReset.isEnabled());

        // The second draw, 6,3,0,2, differs from the first, which brings up the try-again prompt.
        // The third draw repeats the first and completes the setup.
        draw(activity.patternLockView, 6, 3, 0, 1);
        draw(activity.patternLockView, 6, 3, 0, 2);
        assertEquals(activity.getString(R.string.security_pattern_try_again), msg(activity));
        draw(activity.patternLockView, 6, 3, 0, 1);
        assertEquals(activity.getString(R.string.security_pattern_done), msg(activity));
        // The pattern is stored as the drawn cells in order, so 6,3,0,1 becomes 6301, under style
        // 1.
        assertEquals("1|6301", stored());

        // The image toggle goes back to PIN entry and restarts at the first type prompt.
        activity.ivChange.performClick();
        assertEquals(View.VISIBLE, activity.keyBoardPIN.getVisibility());
        assertEquals(activity.getString(R.string.security_pin_type), msg(activity));
    }
}
