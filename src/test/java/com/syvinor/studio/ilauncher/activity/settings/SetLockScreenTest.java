/*
 * Tests the lock-screen settings. The enable and security switches store their values, and the PIN
 * row opens the PIN setup, whose confirmed result is shown on return. The fingerprint row appears
 * only when hardware is reported, and its dialogs decide whether the fingerprint style is stored.
 * The fingerprint and ok helpers are shared with the app-lock test.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.core.activity.SettingsPINActivity;
import com.syvinor.studio.ilauncher.core.customview.KeyBoardPIN;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import static com.syvinor.studio.ilauncher.core.activity.SettingsPINActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetLockScreenTest {

    /** The device's fingerprint hardware, as FingerprintManager reports it. */
    static ShadowFingerprintManager fingerprint() {
        // Extracts Robolectric's shadow of the system fingerprint service, through which tests set
        // the reported hardware and enrolled fingers.
        return Shadow.extract(App.get().getSystemService(Context.FINGERPRINT_SERVICE));
    }

    /** Taps OK on the dialog shown last. */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so that work posted by the click handler runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesStoreTheirValues() {
        SetLockScreen activity = Robolectric.buildActivity(SetLockScreen.class).setup().visible().get();
        assertFalse(activity.swEnable.isChecked());
        // Enabling is toggled through its row, while security has its own switch.
        activity.rlEnable.performClick();
        activity.swSecurity.performClick();
        assertTrue(AppSettings.get().isLockScreenEnable());
        assertTrue(AppSettings.get().isLockScreenSecurityEnable());
        // Without reported fingerprint hardware the fingerprint row stays hidden.
        assertEquals(View.GONE, activity.rlFinger.getVisibility());
    }

    @Test
    public void pinScreenSetsTheStyleShownOnReturn() {
        ActivityController<SetLockScreen> controller = Robolectric.buildActivity(SetLockScreen.class).setup().visible();
        SetLockScreen activity = controller.get();

        activity.rlPIN.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsPINActivity.class.getName(), intent.getComponent().getClassName());
        // Pauses the settings screen before the PIN screen is built from the captured intent, as
        // happens when one activity covers another.
        controller.pause();
        SettingsPINActivity pin = Robolectric.buildActivity(SettingsPINActivity.class, intent).setup().visible().get();
        type((KeyBoardPIN) pin.findViewById(R.id.activity_settings_pin_keyboard), "5678");
        // Typing the same PIN twice confirms it and finishes the PIN screen.
        type((KeyBoardPIN) pin.findViewById(R.id.activity_settings_pin_keyboard), "5678");
        assertTrue(pin.isFinishing());
        // Resume rereads the stored style, ticking PIN and leaving pattern unticked.
        controller.resume();
        assertTrue(activity.cbPIN.isChecked());
        assertFalse(activity.cbPattern.isChecked());
    }

    @Test
    public void fingerprintRowFollowsItsDialogsWhereTheHardwareExists() {
        fingerprint().setIsHardwareDetected(true);
        SetLockScreen activity = Robolectric.buildActivity(SetLockScreen.class).setup().visible().get();
        assertEquals(View.VISIBLE, activity.rlFinger.getVisibility());

        // none enrolled: OK only opens the security settings
        activity.rlFinger.performClick();
        ok();
        // With nothing enrolled, no style is stored and the value stays -1.
        assertEquals(-1, AppSettings.get().getSecurityLockScreenStyle());

        fingerprint().setDefaultFingerprints(1);
        activity.rlFinger.performClick();
        ok();
        // With one finger enrolled, OK stores style 2 and ticks the row.
        assertEquals(2, AppSettings.get().getSecurityLockScreenStyle());
        assertTrue(activity.cbFinger.isChecked());
    }
}
