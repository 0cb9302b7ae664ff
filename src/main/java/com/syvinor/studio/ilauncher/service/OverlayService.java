/*
 * Puts windows over other apps through the WindowManager and keeps each one in a field, so it can
 * be removed before it is drawn again. onCreate sets the static overlayService and adds the home
 * bar; each later startService intent names one action, which onStartCommand dispatches. Every
 * window is built with params(), as a non-focusable translucent overlay, and add and remove
 * swallow window manager failures, so a missing overlay permission shows nothing instead of
 * crashing. onDestroy removes every overlay and clears overlayService. windowManager must be set
 * before any add or remove.
 */
package com.syvinor.studio.ilauncher.service;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.customview.ControlCenter;
import com.syvinor.studio.ilauncher.customview.DefaultLauncherHelp;
import com.syvinor.studio.ilauncher.customview.DefaultLauncherHelpExt;
import com.syvinor.studio.ilauncher.customview.DialogRequestDefault;
import com.syvinor.studio.ilauncher.customview.DialogText;
import com.syvinor.studio.ilauncher.customview.DialogTextListener;
import com.syvinor.studio.ilauncher.customview.HomeBarNew;
import com.syvinor.studio.ilauncher.customview.NotificationCenter;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;

/**
 * Draws the overlays over other apps: the home bar from the start, the control and notification
 * centers and the touch button as their settings say, and the dialogs and help panels it is asked
 * for. Each action arrives as the action of a startService intent.
 */
public class OverlayService extends Service {
    /**
     * These strings are compared with the intent action in onStartCommand; callers set them as the
     * action of their startService intent.
     */
    public static final String ACION_DRAW_CONTROL_CENTER = "action_draw_control_center";
    public static final String ACION_DRAW_TOUCH = "action_draw_touch";
    public static final String ACION_REMOVE_ALL_EXT = "action_remove_all_ext";
    public static final String ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION = "action_draw_request_write_system_permission";
    public static final String ACION_DRAW_REQUEST_DEFAULT = "action_draw_request_default";
    public static final String ACION_DRAW_DEFAULT_LAUNCHER_HELP = "action_draw_default_launcher_help";
    public static final String ACION_DRAW_DEFAULT_LAUNCHER_HELP_EXT = "action_draw_default_launcher_help_ext";

    /**
     * The running service, null before onCreate and after onDestroy.
     */
    public static OverlayService overlayService;

    /**
     * These fields are public so that other code can reach the centers through overlayService;
     * NotificationServiceExt reads notificationCenter this way. Each is null while its setting is
     * off.
     */
    public ControlCenter controlCenter;
    public NotificationCenter notificationCenter;
    /**
     * The home bar is added in onCreate and taken off only by the dialog's Disable or by
     * onDestroy.
     */
    private HomeBarNew homeBarNew;
    private View touchView;
    /**
     * Slides the touch button to the edge after a drag; a new touch ends it at once.
     */
    private ValueAnimator touchAnimator;
    /**
     * The dialogs and help panels; at most one of them is shown at a time.
     */
    private View viewExt;
    /**
     * Set in onCreate; every add, move and remove goes through it.
     */
    private WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        // null: the service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        overlayService = this;
        // This must come before the home bar and any other window is added.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        homeBarNew = new HomeBarNew(this);
        homeBarNew.addWindowManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a sticky restart the intent can be null. A null action matches no branch, so only
        // the return value applies.
        String action = intent == null ? null : intent.getAction();
        if (ACION_DRAW_CONTROL_CENTER.equals(action)) {
            drawControlCenter();
        } else if (ACION_DRAW_TOUCH.equals(action)) {
            drawTouch();
        } else if (ACION_REMOVE_ALL_EXT.equals(action)) {
            removeAllExt();
        } else if (ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION.equals(action)) {
            // Style 3 asks for accessibility access (the home bar); the default 2 for
            // WRITE_SETTINGS (the control center).
            final int style = intent.getIntExtra("style", 2);
            final DialogText dialogText = new DialogText(this, style);
            // Missing extras give null title and message.
            dialogText.setContent(intent.getStringExtra("title"), intent.getStringExtra("msg"));
            dialogText.setDialogTextListener(new DialogTextListener() {
                @Override
                public void onClickNo() {
                    // No closes only the dialog.
                    removeAllExt();
                }

                @Override
                public void onClickYes() {
                    // Style 3 opens the accessibility settings; any other style opens this app's
                    // own write-settings page through the package: uri.
                    Intent settings = style == 3 ? new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                            : new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                    // Starting an activity from a Service needs a new task.
                    settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The start fails when the device has no such settings screen; the dialog
                    // still closes or moves on.
                    try {
                        startActivity(settings);
                    } catch (Exception ignore) {
                    }
                    // The style 3 help panel replaces the dialog, because drawHelpExt goes through
                    // drawExt, which removes the current one first.
                    if (style == 3) {
                        drawHelpExt(3);
                    } else {
                        removeAllExt();
                    }
                }

                @Override
                public void onClickDisable() {
                    removeAllExt();
                    // Disable also takes the home bar off the screen; only onCreate adds it again.
                    remove(homeBarNew);
                }
            });
            // The dialog takes the full height of the screen.
            drawExt(dialogText, WindowManager.LayoutParams.MATCH_PARENT);
        } else if (ACION_DRAW_REQUEST_DEFAULT.equals(action)) {
            drawExt(new DialogRequestDefault(this), WindowManager.LayoutParams.MATCH_PARENT);
        } else if (ACION_DRAW_DEFAULT_LAUNCHER_HELP.equals(action)) {
            // The help panel takes only the height it needs, at the top.
            drawExt(new DefaultLauncherHelp(this), WindowManager.LayoutParams.WRAP_CONTENT);
        } else if (ACION_DRAW_DEFAULT_LAUNCHER_HELP_EXT.equals(action)) {
            // The type defaults to 0 when the extra is missing.
            drawHelpExt(intent.getIntExtra("type", 0));
        }
        // START_STICKY asks the system to recreate the service after it is killed. onCreate then
        // re-adds the home bar, and other overlays return only when their actions are sent again.
        return START_STICKY;
    }

    /**
     * Draws each center afresh when its setting is on, so a saved change shows, and removes it
     * when off.
     */
    private void drawControlCenter() {
        // Both centers are torn down and rebuilt on every control center action; remove accepts
        // null.
        remove(controlCenter);
        controlCenter = null;
        if (AppSettings.get().isEnableControlCenter()) {
            controlCenter = new ControlCenter(this);
            // The control center is anchored top-end, and the notification center below top-start.
            add(controlCenter, params(0, 0, Gravity.TOP | Gravity.END));
            controlCenter.visibleOrGone(false);
        }
        remove(notificationCenter);
        notificationCenter = null;
        if (AppSettings.get().isEnableNotificationCenter()) {
            notificationCenter = new NotificationCenter(this);
            add(notificationCenter, params(0, 0, Gravity.TOP | Gravity.START));
            notificationCenter.visibleOrGone(false);
        }
    }

    /**
     * The button is placed from the top left so that a drag can move it by the finger's travel.
     * Its default place is the right edge, vertically centred; with Remember the position on, it is
     * drawn where it last came to rest.
     */
    private void drawTouch() {
        remove(touchView);
        touchView = null;
        if (AppSettings.get().touchEnable()) {
            // The image view and windowLayout are final because the touch listener keeps using and
            // moving them.
            final ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.touch_button);
            // size is the side of the square window, used both for the default place and for edge
            // snapping.
            final int size = BaseUtils.genpx(this, 56);
            final WindowManager.LayoutParams windowLayout = params(size, size, Gravity.TOP | Gravity.START);
            windowLayout.x = getResources().getDisplayMetrics().widthPixels - size;
            // For example, on a 1080×2340 display with size 168, the default is x=912 and y=1086.
            windowLayout.y = (getResources().getDisplayMetrics().heightPixels - size) / 2;
            if (AppSettings.get().touchSavePosition()) {
                // The computed defaults are passed to the getters along with the request.
                windowLayout.x = AppSettings.get().getTouchX(windowLayout.x);
                windowLayout.y = AppSettings.get().getTouchY(windowLayout.y);
            }
            // Finger travel within the touch slop still counts as a tap, not a drag.
            final int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
            imageView.setOnTouchListener(new View.OnTouchListener() {
                // This state belongs to the single listener and is reset on each ACTION_DOWN.
                private float downX, downY;
                private int startX, startY;
                private boolean dragging;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // end() jumps a running slide to its final place, updating
                            // windowLayout.x, before startX is read, so the new drag starts where
                            // the button settled.
                            if (touchAnimator != null) touchAnimator.end();
                            // Raw screen coordinates are used because the window itself moves
                            // during the drag.
                            downX = event.getRawX();
                            downY = event.getRawY();
                            startX = windowLayout.x;
                            startY = windowLayout.y;
                            dragging = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float dx = event.getRawX() - downX;
                            float dy = event.getRawY() - downY;
                            // Once set, dragging stays true for the gesture, even if the finger
                            // comes back near where it started.
                            if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) dragging = true;
                            // For example, from 912,1086 a move of dx -300 and dy 50 places the
                            // button at 612,1136.
                            if (dragging) moveTouch(imageView, windowLayout, startX + (int) dx, startY + (int) dy);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // A tap opens nothing; only the end of a drag places the button.
                            if (!dragging) break;
                            int width = getResources().getDisplayMetrics().widthPixels;
                            int x = windowLayout.x;
                            if (AppSettings.get().touchMoveToEdge()) {
                                // The button snaps to the side its centre is on: with width 1080
                                // and size 168, x=612 gives a centre of 696 ≥ 540, so 912; x=300
                                // gives 384 < 540, so 0.
                                x = windowLayout.x + size / 2 < width / 2 ? 0 : width - size;
                            }
                            // The slide runs only when the snap changes x; otherwise the button is
                            // placed directly.
                            if (AppSettings.get().touchAnimation() && x != windowLayout.x) {
                                touchAnimator = ValueAnimator.ofInt(windowLayout.x, x).setDuration(200);
                                touchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        // Only x is animated; y keeps its dragged value.
                                        moveTouch(imageView, windowLayout, (int) animation.getAnimatedValue(), windowLayout.y);
                                    }
                                });
                                touchAnimator.start();
                            } else {
                                moveTouch(imageView, windowLayout, x, windowLayout.y);
                            }
                            // The target x is saved at once, even while the slide is still
                            // running.
                            if (AppSettings.get().touchSavePosition()) {
                                AppSettings.get().setTouchX(x);
                                AppSettings.get().setTouchY(windowLayout.y);
                            }
                            break;
                    }
                    // Returning true consumes every event, so the rest of the gesture keeps coming
                    // to this listener.
                    return true;
                }
            });
            touchView = imageView;
            // touchView is set before adding, so a later remove finds it even if the add failed.
            add(touchView, windowLayout);
        }
    }

    /**
     * The window manager refuses a view that is no longer drawn, as when a slide outlasts it.
     */
    private void moveTouch(View view, WindowManager.LayoutParams windowLayout, int x, int y) {
        // The params are updated even when the update fails, so the next drag starts from these
        // values.
        windowLayout.x = x;
        windowLayout.y = y;
        try {
            windowManager.updateViewLayout(view, windowLayout);
        } catch (Exception ignore) {
        }
    }

    private void drawHelpExt(int type) {
        DefaultLauncherHelpExt defaultLauncherHelpExt = new DefaultLauncherHelpExt(this);
        // The panel is set up for its type before it is added.
        defaultLauncherHelpExt.setUp(type);
        drawExt(defaultLauncherHelpExt, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows a dialog or help panel in place of the one shown before.
     */
    private void drawExt(View view, int height) {
        // Removing the old panel first keeps at most one on screen.
        removeAllExt();
        viewExt = view;
        // Panels span the full width, anchored at the top.
        add(viewExt, params(WindowManager.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    private void removeAllExt() {
        remove(viewExt);
        viewExt = null;
    }

    private WindowManager.LayoutParams params(int width, int height, int gravity) {
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE keeps key input with the app underneath; TRANSLUCENT lets the views
        // have transparent areas.
        WindowManager.LayoutParams windowLayout = new WindowManager.LayoutParams(width, height, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowLayout.gravity = gravity;
        return windowLayout;
    }

    /**
     * Without overlay access the window manager refuses the view, and nothing is shown.
     */
    private void add(View view, WindowManager.LayoutParams windowLayout) {
        try {
            windowManager.addView(view, windowLayout);
        } catch (Exception ignore) {
        }
    }

    private void remove(View view) {
        // Null is skipped, so callers can pass fields that were never set.
        if (view == null) return;
        try {
            // Removing a view that is not attached, for example after a failed add, throws and is
            // ignored.
            windowManager.removeView(view);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroy() {
        // Every overlay is removed before overlayService is cleared.
        remove(controlCenter);
        remove(notificationCenter);
        remove(touchView);
        removeAllExt();
        remove(homeBarNew);
        overlayService = null;
        super.onDestroy();
    }
}
