/*
 * Tests PIN setup and holds two helpers that the pattern test reuses. type taps keypad keys found
 * by their text. stored reads the lock style and password from the package's "_preferences" file
 * and returns them as "style|password". The test enters a PIN, then a mismatching confirmation,
 * then a fresh PIN twice, and checks the message, storage and finishing at each step.
 */
package com.syvinor.studio.ilauncher.core.activity;

import android.content.Context;
import android.view.View;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.core.customview.KeyBoardPIN;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsPINActivityTest {

    /** Taps the keys of pin on the keypad. */
    public static void type(KeyBoardPIN keyBoardPIN, String pin) {
        // For each character, the key is found by its visible text.
        for (char c : pin.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            keyBoardPIN.findViewsWithText(keys, String.valueOf(c), View.FIND_VIEWS_WITH_TEXT);
            // The first matching view is tapped. If no key shows the character, get(0) throws.
            keys.get(0).performClick();
        }
    }

    /** "style|password" of the lock screen as stored. */
    public static String stored() {
        Context app = RuntimeEnvironment.getApplication();
        // -1 and "" are the fallbacks, so "-1|" means neither value is stored yet.
        return AppSettings.get().getInt(R.string.pref_key__security_lock_screen_style, -1) + "|"
                + app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString(app.getString(R.string.pref_key__lock_screen_pass), "");
    }

    @Test
    public void pinTypedTwiceIsStoredWithStylePinAndAMismatchStartsOver() {
        SettingsPINActivity activity = Robolectric.buildActivity(SettingsPINActivity.class).setup().visible().get();
        type(activity.keyBoardPIN, "1111");
        assertEquals(activity.getString(R.string.security_pin_confirm), activity.tvMsg.getText().toString());
        type(activity.keyBoardPIN, "2222");
        // A mismatch stores nothing and keeps the screen open.
        assertEquals(activity.getString(R.string.security_pin_confirm_try_again), activity.tvMsg.getText().toString());
        assertEquals("-1|", stored());
        assertFalse(activity.isFinishing());

        // the next PIN is a new first entry
        type(activity.keyBoardPIN, "2222");
        type(activity.keyBoardPIN, "2222");
        // Style 0 is stored with the PIN digits as the password.
        assertEquals("0|2222", stored());
        assertTrue(activity.isFinishing());
    }
}
