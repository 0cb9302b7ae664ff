/*
 * Application subclass that exposes itself through a static getter and, the first time only, picks
 * a default desktop row count from the screen's aspect ratio. It also starts a timer that posts a
 * tick event on the default EventBus every six seconds. MultiDex is installed in
 * attachBaseContext, which runs before onCreate.
 */
package com.syvinor.studio.ilauncher;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.syvinor.studio.ilauncher.core.MainApplication;
import com.syvinor.studio.ilauncher.core.manager.Setup;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.utils.EventBusEventItem;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * {@link MainApplication} subclass, implementation for global Application object.
 */
public class App extends MainApplication {
    private static App instance;

    public static App get() {
        return instance;
    }

    /**
     * Override onCreate() to initialize global Application object
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate so get() works for the code below; before this point
        // get() returns null.
        instance = this;
        Setup.setAppSettings(AppSettings.get());

        // -1 means no row count is stored, so the default is chosen only once, and later launches
        // keep the saved value.
        if (AppSettings.get().getInt(com.syvinor.ios14.launcher.iphone12.ilauncher.R.string.pref_key__desktop_rows, -1) == -1) {
            // Example: 2400 x 1080 gives about 2.22, so 6 rows; 1920 x 1080 gives about 1.78, so 5
            // rows.
            float screenRatio = ((float) get().getHeightPixelsReal()) / ((float) get().getWidthPixelsReal());
            if (screenRatio >= 2.0f) {
                AppSettings.get().setDesktopRowCount(6);
            } else {
                AppSettings.get().setDesktopRowCount(5);
            }
        }

        startTimer();
    }

    /**
     * Override attachBaseContext() to initialize MultiDex support
     */
    @Override
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
        MultiDex.install(this);
    }

    @Override
    public boolean putEvents(String event) {
        super.putEvents(event);
        // The parent call runs for its side effects, its result is dropped, and this override
        // returns false.
        return false;
    }

    private TimerTask mTimerTask;
    private Timer mTimer;

    // Posts a periodic tick event on the EventBus
    private void startTimer() {
        // Cancels any earlier task and timer, so a repeated call does not leave two timers posting
        // ticks.
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = null;
        } catch (Exception e) {

        }

        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = null;
        } catch (Exception e) {

        }
        mTimer = new Timer();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Posted from the Timer's background thread, so subscribers run on that thread
                // unless they request another thread mode.
                EventBus.getDefault().post(new EventBusEventItem("action_tik_tok"));
            }
        };
        // The first tick comes after 1 second, then every 6 seconds. schedule uses fixed-delay
        // timing, so a late run pushes later ticks back.
        mTimer.schedule(mTimerTask, 1000, 6000);
    }
}
