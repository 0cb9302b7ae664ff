/*
 * Tests of the wallpaper grid and its preview screen. The grid has one cell per entry of
 * Constant.BG, and a tap starts WallpaperActivityPreview with the tapped index as the "position"
 * extra. The preview shows that resource, and its set button records it in ShadowWallpaper.resId
 * and finishes. A missing or out-of-range position closes the preview without setting anything.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Intent;

import com.syvinor.studio.ilauncher.ShadowWallpaper;
import com.syvinor.studio.ilauncher.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    @Test
    public void gridShowsEveryWallpaperAndTapOpensPreviewAtThatPosition() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().visible().get();
        assertEquals(Constant.BG.length, activity.rcView.getAdapter().getItemCount());

        activity.rcView.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperActivityPreview.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void previewShowsThePositionAndSetMakesItTheWallpaper() {
        WallpaperActivityPreview activity = preview(new Intent().putExtra("position", 2));
        // The shown drawable must be the one created from BG[2].
        assertEquals(Constant.BG[2], shadowOf(activity.ivWallpaper.getDrawable()).getCreatedFromResId());
        assertFalse(activity.isFinishing());

        activity.tvSet.performClick();

        assertEquals(Constant.BG[2], ShadowWallpaper.resId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewWithMissingOrOutOfRangePositionCloses() {
        // resId is static and may still hold a value from another test. Resetting it means a 0 at
        // the end shows that none of the three previews set a wallpaper.
        ShadowWallpaper.resId = 0;
        assertTrue(preview(new Intent()).isFinishing());
        // BG.length is one past the last valid index.
        assertTrue(preview(new Intent().putExtra("position", Constant.BG.length)).isFinishing());
        assertTrue(preview(new Intent().putExtra("position", -1)).isFinishing());
        assertEquals(0, ShadowWallpaper.resId);
    }

    private static WallpaperActivityPreview preview(Intent intent) {
        // Gives the intent an explicit component, so the controller builds the preview with this
        // intent and its extras.
        intent.setClass(RuntimeEnvironment.getApplication(), WallpaperActivityPreview.class);
        return Robolectric.buildActivity(WallpaperActivityPreview.class, intent).setup().get();
    }
}
