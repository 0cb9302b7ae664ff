/*
 * Checks how the floating touch button drawn by OverlayService moves. During a drag its window
 * follows the finger, and on release it snaps to the nearer side edge, at once or through an
 * animation run on the main looper. Its resting place is drawn again next time only while the
 * position setting is saved. The position is read from the window's LayoutParams x and y. With a
 * 320 pixel wide screen and a 56 pixel button, x 0 is the left edge and 320 - 56 = 264 is the
 * right edge.
 */
package com.syvinor.studio.ilauncher.service;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The screen is 320x470 pixels and the button 56: it starts at 264, 207.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchButtonTest {
    private OverlayService service;

    @Before
    public void setUp() {
        // Enabled first, since the draw action shows the button only while this setting is on.
        AppSettings.get().touchEnable(true);
        service = Robolectric.buildService(OverlayService.class).create().get();
    }

    /**
     * Draws the button as SetTouch has it drawn and returns its window.
     */
    private View draw() {
        // Each call sends the draw action again, so later tests can show what a fresh draw uses as
        // its starting place.
        service.onStartCommand(new Intent(service, OverlayService.class).setAction(OverlayService.ACION_DRAW_TOUCH), 0, 1);
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            // An exact class match picks the plain ImageView button and skips any ImageView
            // subclasses among the overlay windows.
            if (view.getClass() == ImageView.class) return view;
        }
        return null;
    }

    /**
     * Presses, moves the finger by dx, dy and lets go.
     */
    private static void drag(View button, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        // The press at 290, 235 falls inside the 56 pixel button placed at 264, 207.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 290, 235, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 290 + dx, 235 + dy, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 290 + dx, 235 + dy, 0));
    }

    private static void assertPlace(View button, int x, int y) {
        WindowManager.LayoutParams windowLayout = (WindowManager.LayoutParams) button.getLayoutParams();
        // x and y are compared as one string, so a failure shows both values.
        assertEquals(x + "," + y, windowLayout.x + "," + windowLayout.y);
    }

    @Test
    public void dragMovesTheButtonThatThenSlidesToTheNearerEdge() {
        View button = draw();
        assertPlace(button, 264, 207);
        drag(button, -200, -100);
        // The window follows the finger at once: 264 - 200 = 64 and 207 - 100 = 107.
        assertPlace(button, 64, 107);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The button's centre is 64 + 28 = 92, left of the middle at 160, so after a second of
        // animation it has slid to x 0 and kept its y.
        assertPlace(button, 0, 107);

        // a drag that the system takes ends as a release does
        long t = SystemClock.uptimeMillis();
        // From x 0 a move of 200 gives x 200, centre 228, right of 160, so the cancel snaps it to
        // the right edge at 264.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 290, 235, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 490, 235, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_CANCEL, 490, 235, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertPlace(button, 264, 107);
    }

    @Test
    public void releaseWithoutAnimationJumpsToTheNearerEdgeOrStaysWithMoveToEdgeOff() {
        AppSettings.get().touchAnimation(false);
        View button = draw();
        // A move of 3 by 2 leaves even y at 207, so a movement this small does not move the
        // button.
        drag(button, 3, 2);
        assertPlace(button, 264, 207);
        drag(button, -200, 50);
        // Now x is 64, centre 92, so it jumps straight to 0 with no looper time, and y is 207 + 50
        // = 257.
        assertPlace(button, 0, 257);
        drag(button, 200, 0);
        // From 0, a move of 200 gives a centre of 228, which goes to the right edge, 264.
        assertPlace(button, 264, 257);
        AppSettings.get().touchMoveToEdge(false);
        drag(button, -100, 0);
        // With moving to the edge off, 264 - 100 = 164 is where the button stays.
        assertPlace(button, 164, 257);
    }

    @Test
    public void restingPlaceIsDrawnNextTimeOnlyWithRememberThePosition() {
        AppSettings.get().touchMoveToEdge(false);
        drag(draw(), -100, 50);
        // The place after the drag, 264 - 100 and 207 + 50, is drawn again.
        assertPlace(draw(), 164, 257);
        AppSettings.get().touchSavePosition(false);
        // With saving off, a draw starts from the default place instead.
        assertPlace(draw(), 264, 207);
        // This drag happens while saving is off, so it is not stored, and turning saving back on
        // restores 164, 257.
        drag(draw(), -50, 0);
        AppSettings.get().touchSavePosition(true);
        assertPlace(draw(), 164, 257);
    }
}
