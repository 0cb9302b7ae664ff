/*
 * Tests of the desktop-effect picker and of each transformer in Definitions.listTransformer. The
 * first test checks that the screen lists one row per effect with the stored one checked. It then
 * taps a row and steps the main looper with frames paused to watch the demo ViewPager fake-drag
 * between two demo pages. The second test applies each transformer to a bare view at offsets 0 and
 * 0.5 and compares translation, rotation, scale and alpha.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.adapter.ViewpagerSettingsTransformer;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetTransformerTest {

    /**
     * Row index tapped in the first test. After the tap the demo pages are expected to shrink and
     * fade.
     */
    private static final int ZOOM_OUT = 1;

    /**
     * Snapshot of the six properties a transformer may set, kept as a list so two snapshots
     * compare with equals and can be kept in a HashSet.
     */
    private static List<Float> state(View v) {
        return Arrays.asList(v.getTranslationX(), v.getRotation(), v.getRotationY(), v.getScaleX(), v.getScaleY(), v.getAlpha());
    }

    @Test
    public void listsEffectsWithStoredOneCheckedAndTapStoresAndPlaysIt() {
        // Effect 2 is stored before opening, so row 2 must be the only checked row.
        AppSettings.get().setDesktopEffect(2);
        SetTransformer activity = Robolectric.buildActivity(SetTransformer.class).setup().visible().get();
        // Runs pending main-looper work so the RecyclerView has laid out its rows before they are
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals(Definitions.listTransformer.length, activity.rcView.getAdapter().getItemCount());
        // Walks only the laid-out children, which may be fewer than the adapter's item count.
        for (int i = 0; i < activity.rcView.getChildCount(); i++) {
            View row = activity.rcView.getChildAt(i);
            assertEquals(Definitions.listTransformer[i].getName(),
                    ((TextView) row.findViewById(R.id.activity_settings_transformer_item_tvName)).getText().toString());
            assertEquals(i == 2, ((CheckBox) row.findViewById(R.id.activity_settings_transformer_item_cb)).isChecked());
        }

        activity.rcView.getChildAt(ZOOM_OUT).performClick();
        assertEquals(ZOOM_OUT, AppSettings.get().getDesktopEffect());
        // Frames only as the clock moves, so the pages can be seen in the middle of the swipe.
        ShadowChoreographer.setPaused(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        ViewpagerSettingsTransformer pages = (ViewpagerSettingsTransformer) activity.vp.getAdapter();
        // 400 ms after the tap the pager is still fake-dragging, so the pick started a scripted
        // swipe rather than a jump between pages.
        assertTrue(activity.vp.isFakeDragging());
        assertTrue(pages.getSettingsTransformerDemo0().getScaleX() < 1);
        assertTrue(pages.getSettingsTransformerDemo1().getAlpha() < 1);
        // picked again mid-swipe, the swipe goes on from where the page is
        int scrollX = activity.vp.getScrollX();
        activity.rcView.getChildAt(ZOOM_OUT).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(activity.vp.getScrollX() >= scrollX);
        // Two seconds lets the swipe finish, and it must end on page 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, activity.vp.getCurrentItem());
        // The tap also moved the check mark from row 2 to the picked row.
        assertTrue(((CheckBox) activity.rcView.getChildAt(ZOOM_OUT).findViewById(R.id.activity_settings_transformer_item_cb)).isChecked());
        assertTrue(!((CheckBox) activity.rcView.getChildAt(2).findViewById(R.id.activity_settings_transformer_item_cb)).isChecked());
    }

    @Test
    public void eachEffectLeavesTheShownPageAndMovesTheNextOneItsOwnWay() {
        Set<List<Float>> seen = new HashSet<>();
        for (Definitions.Transformer item : Definitions.listTransformer) {
            // Laid out at 300 by 500 so transformers that use the page's width or height work with
            // non-zero sizes.
            View page = new View(App.get());
            page.layout(0, 0, 300, 500);
            List<Float> untouched = state(page);
            // At offset 0 the shown page must keep every property unchanged.
            item.getTransformer().transformPage(page, 0f);
            assertEquals(item.getName(), untouched, state(page));
            // At offset 0.5, halfway off screen, the page must differ from its untouched state.
            item.getTransformer().transformPage(page, 0.5f);
            assertNotEquals(item.getName(), untouched, state(page));
            seen.add(state(page));
        }
        // The set holds one entry per effect only if no two transformers leave the same state at
        // 0.5.
        assertEquals(Definitions.listTransformer.length, seen.size());
    }
}
