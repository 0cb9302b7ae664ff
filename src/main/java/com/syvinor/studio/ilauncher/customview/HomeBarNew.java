/*
 * Shows a full-width bar of three touch zones in an overlay window at the bottom of the screen and
 * turns an upward drag on a zone into a system action. initView inflates and binds the zones,
 * applies the shadow and style settings, and stores the window parameters that addWindowManager
 * later uses to attach the view. onTouch moves the touched zone's content view, and its shadow
 * when shadows are on, by the finger's offset. Past a height threshold it fires once, by zone and
 * style: back or recents through AccessibilityServiceExt, or the home launcher. It then springs
 * the views back. tmpContentView and tmpShadowView carry the dragged views between touch events
 * and animation callbacks.
 */
package com.syvinor.studio.ilauncher.customview;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.activity.MainActivity;
import com.syvinor.studio.ilauncher.service.AccessibilityServiceExt;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;

/**
 * Registers itself as each zone's touch listener instead of overriding onTouchEvent, so every
 * event arrives with the zone that was touched.
 */
@SuppressLint("ClickableViewAccessibility")
public class HomeBarNew extends RelativeLayout implements View.OnTouchListener {
    /**
     * Each zone (rl0, rl1, rl2) holds a content view and a shadow view that are dragged together.
     * The binding in initView fills these fields, and they are null before it runs.
     */
    @BindView(R.id.view_home_bar_rl0)
    RelativeLayout rl0;
    @BindView(R.id.view_home_bar_rl0_ivContent)
    View ivContent0;
    @BindView(R.id.view_home_bar_rl0_ivShadow)
    View ivShadow0;
    @BindView(R.id.view_home_bar_rl1)
    RelativeLayout rl1;
    @BindView(R.id.view_home_bar_rl1_ivContent)
    View ivContent1;
    @BindView(R.id.view_home_bar_rl1_ivShadow)
    View ivShadow1;
    @BindView(R.id.view_home_bar_rl2)
    RelativeLayout rl2;
    @BindView(R.id.view_home_bar_rl2_ivContent)
    View ivContent2;
    @BindView(R.id.view_home_bar_rl2_ivShadow)
    View ivShadow2;
    /**
     * Fetched in initView and nulled by destroy; addWindowManager and destroy fetch it again when
     * it is null.
     */
    private WindowManager windowManager;
    /**
     * Set true on ACTION_DOWN and false once the drag fires its action; while it is false, MOVE
     * and UP return false without touching the views.
     */
    private boolean isMoving = false;
    /**
     * Touch position at ACTION_DOWN in the touched zone's coordinates. Each MOVE translates by the
     * current position minus these: down at (50,40) and a move to (53,10) give a translation of
     * (3,-30).
     */
    private float x1 = 0, y1 = 0;
    /**
     * Views dragged in the current gesture, each nulled when its spring-back ends, unless a new
     * gesture has begun by then. tmpShadowView stays null while shadows are turned off.
     */
    private View tmpContentView, tmpShadowView;

    public HomeBarNew(Context context) {
        super(context);
        initView();
    }

    public HomeBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor runs this, so a bar built in code or from XML gets the same setup.
     * Visibility, listeners and width are set only here from the settings, so a later change to
     * them shows only in a new HomeBarNew.
     */
    private void initView() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The layout is inflated with no parent and added at full width with wrapped height, so
        // the bar is as tall as its layout.
        View view = inflate(getContext(), R.layout.view_home_bar, null);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, param);
        // Binds against the inflated layout; every use of rl0 through ivShadow2 below needs this
        // to run first.
        ButterKnife.bind(this, view);
        // With shadows off, all three shadows are GONE and take no space, and onTouch assigns no
        // shadow to drag.
        if (!AppSettings.get().homeBarShadow()) {
            ivShadow0.setVisibility(GONE);
            ivShadow1.setVisibility(GONE);
            ivShadow2.setVisibility(GONE);
        }
        // Style 2 keeps only the middle zone. The side content and shadows become INVISIBLE, which
        // overrides the GONE set just above and keeps their space. Only rl1 gets the listener, and
        // a weight of 4 widens it inside its LinearLayout parent, as the cast requires.
        if (AppSettings.get().getStyleHomeBar() == 2) {
            ivContent0.setVisibility(INVISIBLE);
            ivContent2.setVisibility(INVISIBLE);
            ivShadow0.setVisibility(View.INVISIBLE);
            ivShadow2.setVisibility(View.INVISIBLE);
            rl1.setOnTouchListener(this);
            LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) rl1.getLayoutParams();
            param1.weight = 4;
            rl1.setLayoutParams(param1);
        } else {
            rl0.setOnTouchListener(this);
            rl1.setOnTouchListener(this);
            rl2.setOnTouchListener(this);
        }
        WindowManager.LayoutParams windowLayout;
        // API 26 and later require TYPE_APPLICATION_OVERLAY for an app's overlay window, and older
        // releases use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to the windows behind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowLayout = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            windowLayout = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        // Storing the window parameters as the view's own layout params lets addWindowManager pass
        // them back through getLayoutParams().
        windowLayout.gravity = Gravity.BOTTOM;
        setLayoutParams(windowLayout);
    }

    /**
     * Attaches the bar as its own overlay window. Removing it first lets a repeated call re-add
     * the bar instead of failing because the view is already attached. An exception from either
     * step, such as a missing overlay permission, is dropped, so the caller gets no signal that
     * the bar did not appear.
     */
    public void addWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        try {
            windowManager.removeView(this);
        } catch (Exception ignore) {

        }
        try {
            windowManager.addView(this, getLayoutParams());
        } catch (Exception ignore) {

        }

    }

    /**
     * Hides and shows by alpha only; the window stays attached and the touch listeners stay set.
     */
    public void gone() {
        setAlpha(0);
    }
    public void show() {
        setAlpha(1);
    }

    /**
     * Returns true to keep receiving the gesture's events, and false from MOVE or UP once the
     * action has fired.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A spring-back still running keeps going, but no longer clears the views of this
                // new gesture when it ends.
                if (tmpContentView != null) tmpContentView.animate().setListener(null);
                if (tmpShadowView != null) tmpShadowView.animate().setListener(null);
                // A new DOWN always re-arms the gesture, even after the previous one fired.
                isMoving = true;
                x1 = event.getX();
                y1 = event.getY();
                // Zones are matched by id, and any view other than rl0 or rl1 falls to the third
                // zone. With shadows off, tmpShadowView is not assigned here.
                if (v.getId() == rl0.getId()) {
                    tmpContentView = ivContent0;
                    if (AppSettings.get().homeBarShadow()) {
                        tmpShadowView = ivShadow0;
                    }
                } else if (v.getId() == rl1.getId()) {
                    tmpContentView = ivContent1;
                    if (AppSettings.get().homeBarShadow()) {
                        tmpShadowView = ivShadow1;
                    }
                } else {
                    tmpContentView = ivContent2;
                    if (AppSettings.get().homeBarShadow()) {
                        tmpShadowView = ivShadow2;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag that already fired started its spring-back in MOVE, so UP and CANCEL have
                // nothing left to do.
                if (!isMoving) return false;
                // Springs the dragged views back to rest. Each listener nulls its field when the
                // animation ends, unless a newer DOWN has removed the listener first.
                if (tmpContentView != null)
                    tmpContentView.animate().translationX(0f).translationY(0f).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tmpContentView = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                if (tmpShadowView != null)
                    tmpShadowView.animate().translationX(0f).translationY(0f).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tmpShadowView = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isMoving) return false;
                if (tmpContentView == null) return false;
                tmpContentView.setTranslationX(event.getX() - x1);
                tmpContentView.setTranslationY(event.getY() - y1);
                // The shadow moves by the same offset as the content, so it stays aligned under
                // it.
                if (tmpShadowView != null) {
                    tmpShadowView.setTranslationX(event.getX() - x1);
                    tmpShadowView.setTranslationY(event.getY() - y1);
                }
                // Fires when the content has been dragged up past seven times the
                // home_bar_margin_bottom_top dimension. The cast truncates the dimension before
                // the multiply: a 4.5px dimension gives (int)4.5 * -7 = -28, so a translation of
                // -30 fires and -28 does not.
                if (tmpContentView.getTranslationY() < (int) getResources().getDimension(R.dimen.home_bar_margin_bottom_top) * -7) {
                    if (MainActivity.launcher != null) {
                        MainActivity.launcher.goneSwipeHelp();
                    }
                    if (AppSettings.get().homeBarVibrate()) {
                        BaseUtils.vibrate(getContext(), 100);
                    }
                    // The left zone gives recents in style 0 and back in other styles, the right
                    // zone does the reverse, and the middle zone opens the home launcher. Back and
                    // recents need AccessibilityServiceExt.instance; after either, the overlay
                    // service's control and notification centers are hidden if they exist.
                    if (tmpContentView.getId() == ivContent0.getId()) {
                        if (AccessibilityServiceExt.instance != null) {
                            if (AppSettings.get().getStyleHomeBar() == 0) {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            } else {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            }
                            if (OverlayService.overlayService != null) {
                                if (OverlayService.overlayService.controlCenter != null) {
                                    OverlayService.overlayService.controlCenter.visibleOrGone(false);
                                }
                                if (OverlayService.overlayService.notificationCenter != null) {
                                    OverlayService.overlayService.notificationCenter.visibleOrGone(false);
                                }
                            }
                        } else {
                            // Without the accessibility service, no action runs. Instead,
                            // OverlayService is started with the
                            // ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION action, a title and the
                            // accessibility message as extras.
                            Intent intent = new Intent(getContext(), OverlayService.class);
                            intent.setAction(OverlayService.ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION);
                            intent.putExtra("title", getContext().getString(R.string.request_permission_title));
                            intent.putExtra("msg", getContext().getString(R.string.accessibility_permission_msg).replace("xxxxxx", "X Home Bar"));
                            intent.putExtra("style", 3);
                            getContext().startService(intent);
                        }
                    } else if (tmpContentView.getId() == ivContent1.getId()) {
                        BaseUtils.startHomeLauncher(getContext());
                    } else {
                        if (AccessibilityServiceExt.instance != null) {
                            if (AppSettings.get().getStyleHomeBar() == 0) {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            } else {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            }
                            if (OverlayService.overlayService != null) {
                                if (OverlayService.overlayService.controlCenter != null) {
                                    OverlayService.overlayService.controlCenter.visibleOrGone(false);
                                }
                                if (OverlayService.overlayService.notificationCenter != null) {
                                    OverlayService.overlayService.notificationCenter.visibleOrGone(false);
                                }
                            }
                        } else {
                            Intent intent = new Intent(getContext(), OverlayService.class);
                            intent.setAction(OverlayService.ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION);
                            intent.putExtra("title", getContext().getString(R.string.request_permission_title));
                            intent.putExtra("msg", getContext().getString(R.string.accessibility_permission_msg).replace("xxxxxx", "X Home Bar"));
                            intent.putExtra("style", 3);
                            getContext().startService(intent);
                        }
                    }
                    // Clearing isMoving here makes the rest of the gesture inert, so a long drag
                    // fires the action only once.
                    isMoving = false;

                    // The spring-back starts right away, without waiting for the finger to lift.
                    tmpContentView.animate().translationX(0f).translationY(0f).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tmpContentView = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                    if (tmpShadowView != null)
                        tmpShadowView.animate().translationX(0f).translationY(0f).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                tmpShadowView = null;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                    return false;
                }
                return true;
        }
        // Other actions, such as extra pointers, are consumed without effect.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching from the window runs destroy, which removes the view through the window
        // manager and drops the reference to it.
        super.onDetachedFromWindow();
        destroy();
    }

    /**
     * windowManager is nulled after removal, so a repeated call, or a later addWindowManager(),
     * fetches the service again.
     */
    public void destroy() {
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        // Assumes the bar is attached: removeView throws when the view is not attached, and
        // destroy, unlike addWindowManager, lets that exception propagate.
        windowManager.removeView(this);
        windowManager = null;
    }
}
