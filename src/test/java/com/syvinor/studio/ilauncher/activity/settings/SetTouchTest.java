/*
 * Robolectric test of the touch settings screen. The switch and three boxes each flip their own
 * value in AppSettings, and the switch also starts OverlayService with the touch action. Starting
 * values are read before the screen is built, so each expectation is the negation of whatever was
 * stored.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Intent;

import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetTouchTest {

    @Test
    public void switchAndBoxesStoreAndTheSwitchTellsOverlayService() {
        AppSettings settings = AppSettings.get();
        boolean enable = settings.touchEnable(), animation = settings.touchAnimation(),
                edge = settings.touchMoveToEdge(), position = settings.touchSavePosition();
        SetTouch activity = Robolectric.buildActivity(SetTouch.class).setup().get();
        assertEquals(enable, activity.swEnable.isChecked());
        // Opening shows the stored state but starts no service.
        assertNull(shadowOf(activity).getNextStartedService());

        activity.swEnable.performClick();
        assertEquals(!enable, settings.touchEnable());
        // The label follows the new value: "On" when touch is now enabled, "Off" otherwise.
        assertEquals(!enable ? "On" : "Off", activity.tvEnable.getText().toString());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(OverlayService.class.getName(), service.getComponent().getClassName());
        assertEquals(OverlayService.ACION_DRAW_TOUCH, service.getAction());

        // Each box flips only its own setting. All three are checked after the clicks.
        activity.cbAnimation.performClick();
        activity.cbMoveToEdge.performClick();
        activity.cbSavePosition.performClick();
        assertEquals(!animation, settings.touchAnimation());
        assertEquals(!edge, settings.touchMoveToEdge());
        assertEquals(!position, settings.touchSavePosition());
    }
}
