package com.syvinor.studio.ilauncher.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;

/**
 * An overlay panel over other apps. Closed, its window is a strip at the top edge, and a swipe
 * down on the strip opens the panel over the whole screen; a tap on the open panel's background
 * closes it again.
 */
@SuppressLint("ViewConstructor")
public class OverlayPanel extends RelativeLayout {
    /**
     * The panel's content, gone while the panel is closed.
     */
    protected View view;
    private float y1 = 0;

    public OverlayPanel(Context context, int layout) {
        super(context);
        view = inflate(getContext(), layout, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return view.getVisibility() == VISIBLE;
    }

    public void visibleOrGone(boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
        if (getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams windowLayout = (WindowManager.LayoutParams) getLayoutParams();
            windowLayout.width = visible ? WindowManager.LayoutParams.MATCH_PARENT : getResources().getDisplayMetrics().widthPixels / 3;
            windowLayout.height = visible ? WindowManager.LayoutParams.MATCH_PARENT : BaseUtils.genpx(getContext(), 24);
            try {
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, windowLayout);
            } catch (Exception ignore) {
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y1 = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isShowing() && event.getRawY() - y1 > BaseUtils.genpx(getContext(), 24)) {
                    visibleOrGone(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isShowing() && Math.abs(event.getRawY() - y1) < BaseUtils.genpx(getContext(), 8)) {
                    visibleOrGone(false);
                }
                break;
        }
        return true;
    }
}
