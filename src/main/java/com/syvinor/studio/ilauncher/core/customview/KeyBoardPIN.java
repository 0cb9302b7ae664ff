/*
 * Builds its whole UI in code: a row of dots above a four-row grid of key TextViews, all sharing
 * one StringBuilder that holds the typed digits. Digit keys append to it and the delete key
 * removes one character; both redraw the dots through updateDots. The fourth digit triggers onDone
 * once. After that the keypad ignores digits until the owner calls resetDot, which empties the
 * buffer and can shake the dots.
 */
package com.syvinor.studio.ilauncher.core.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

/**
 * PIN keypad: a row of dots that fill as digits are typed, the keys 1 to 9, 0 and delete. When
 * the last dot fills, the listener gets the PIN; the caller clears it with resetDot.
 */
public class KeyBoardPIN extends LinearLayout {
    /**
     * Sets both the number of dots and the length at which onDone fires.
     */
    private static final int PIN_LENGTH = 4;

    private final StringBuilder pin = new StringBuilder();
    private final LinearLayout llDots;
    private final View[] dots = new View[PIN_LENGTH];
    private KeyBoardPINListener keyBoardPINListener;

    public KeyBoardPIN(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int dot = dp(14), key = dp(64), gap = dp(8);

        llDots = new LinearLayout(context);
        llDots.setGravity(Gravity.CENTER_HORIZONTAL);
        llDots.setPadding(0, 0, 0, dp(24));
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots[i] = new View(context);
            LayoutParams lp = new LayoutParams(dot, dot);
            lp.setMargins(gap, 0, gap, 0);
            llDots.addView(dots[i], lp);
        }
        addView(llDots);
        updateDots();

        // Twelve labels fill four rows of three. The empty label at index 9 leaves a blank cell so
        // that 0 sits under 8, and the last label is delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0",
                context.getString(R.string.keyboard_pin_delete)};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            final TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            LayoutParams lp = new LayoutParams(key, key);
            lp.setMargins(gap, gap, gap, gap);
            row.addView(tv, lp);
            // The blank cell still gets its TextView to keep the grid shape, but it has no text
            // and no click listener.
            if (keys[i].isEmpty()) continue;
            tv.setText(keys[i]);
            if (i == keys.length - 1) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete on an empty PIN does nothing except redraw.
                        if (pin.length() > 0) pin.deleteCharAt(pin.length() - 1);
                        updateDots();
                    }
                });
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                // A stroke of 0 makes circle skip the outline, so digit keys are plain gray discs.
                tv.setBackground(circle(Color.rgb(0xE5, 0xE5, 0xEA), 0));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keys typed after the last dot are ignored until resetDot.
                        if (pin.length() >= PIN_LENGTH) return;
                        pin.append(tv.getText());
                        updateDots();
                        // Fires only when this digit is the fourth. With no listener set, the full
                        // PIN just waits for resetDot.
                        if (pin.length() == PIN_LENGTH && keyBoardPINListener != null)
                            keyBoardPINListener.onDone(pin.toString());
                    }
                });
            }
        }
    }

    public void setKeyBoardPINListener(KeyBoardPINListener keyBoardPINListener) {
        this.keyBoardPINListener = keyBoardPINListener;
    }

    /**
     * Empties the dots for a new PIN; with wrong, the dot row shakes first.
     */
    public void resetDot(boolean wrong) {
        pin.setLength(0);
        updateDots();
        if (wrong) {
            // Moves the dot row right, left and back in shrinking steps of 16, -16, 8, -8 and 0 dp
            // over 400 ms.
            ObjectAnimator.ofFloat(llDots, "translationX", 0, dp(16), -dp(16), dp(8), -dp(8), 0)
                    .setDuration(400).start();
        }
    }

    private void updateDots() {
        for (int i = 0; i < PIN_LENGTH; i++) {
            // With PIN "12", dots 0 and 1 are filled black, and dots 2 and 3 are transparent with
            // a black ring.
            dots[i].setBackground(circle(i < pin.length() ? Color.BLACK : Color.TRANSPARENT, Color.BLACK));
        }
    }

    private GradientDrawable circle(int fill, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(fill);
        if (stroke != 0) d.setStroke(dp(1), stroke);
        return d;
    }

    private int dp(int v) {
        // The result is truncated: at density 2.75, dp(14) is 38.5 and becomes 38.
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
