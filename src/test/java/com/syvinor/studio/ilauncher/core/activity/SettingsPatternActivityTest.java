/*
 * Tests pattern setup, with a helper that drags across the 3x3 grid of a PatternLockView by
 * sending touch events at dot centres. A single dot is rejected and a mismatching confirmation
 * starts over. A pattern drawn twice is stored as style 1, with every dot it passes as the
 * password, read through SettingsPINActivityTest.stored.
 */
package com.syvinor.studio.ilauncher.core.activity;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.andrognito.patternlockview.PatternLockView;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvinor.studio.ilauncher.core.activity.SettingsPINActivityTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsPatternActivityTest {

    /** Drags a finger over the dots (0 top left ... 8 bottom right) in the order given. */
    public static void draw(PatternLockView view, int... dots) {
        // Width of one grid column inside the padding. For example, a width of 900 with no padding
        // gives 300.
        float cw = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float ch = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Column is dot % 3 and row is dot / 3, and the extra 0.5 reaches the cell's centre.
            // Dot 5 with 300-pixel cells lands at x = 2.5 * 300 = 750 and y = 1.5 * 300 = 450.
            float x = view.getPaddingLeft() + (dots[i] % 3 + 0.5f) * cw;
            float y = view.getPaddingTop() + (dots[i] / 3 + 0.5f) * ch;
            // Every event shares the down time and event time t. The first event is DOWN and the
            // others are MOVE.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            // An UP at the last dot ends the gesture.
            if (i == dots.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void patternDrawnTwiceIsStoredAsItsDotsWithStylePatternAndAMismatchStartsOver() {
        SettingsPatternActivity activity = Robolectric.buildActivity(SettingsPatternActivity.class).setup().visible().get();
        // visible() gives the view a layout. With zero width the cell sizes would be zero and
        // every touch would land at the padding corner.
        assertTrue(activity.patternLockView.getWidth() > 0);
        // a single dot is no pattern
        draw(activity.patternLockView, 4);
        assertEquals(activity.getString(R.string.security_pattern_draw), activity.tvMsg.getText().toString());

        // Three dots are accepted as a first entry.
        draw(activity.patternLockView, 0, 3, 6);
        assertEquals(activity.getString(R.string.security_pattern_confirm), activity.tvMsg.getText().toString());
        draw(activity.patternLockView, 0, 4, 8);
        assertEquals(activity.getString(R.string.security_pattern_try_again), activity.tvMsg.getText().toString());
        assertEquals("-1|", stored());
        assertFalse(activity.isFinishing());

        // 0 to 2 passes over 1, 2 to 8 over 5, 8 to 6 over 7
        draw(activity.patternLockView, 0, 2, 8, 6);
        draw(activity.patternLockView, 0, 2, 8, 6);
        // Style 1 marks a pattern. The password lists the dots in the order passed, including
        // those crossed on the way.
        assertEquals("1|0125876", stored());
        assertTrue(activity.isFinishing());
    }
}
