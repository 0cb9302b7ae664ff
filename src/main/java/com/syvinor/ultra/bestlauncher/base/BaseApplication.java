package com.syvinor.ultra.bestlauncher.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;
import com.syvinor.ultra.bestlauncher.base.custominterface.PopupListener;
import com.syvinor.ultra.bestlauncher.base.dao.BaseConfig;

import okhttp3.OkHttpClient;

/**
 * Application base: analytics events, the app's typeface, one shared HTTP client, the base
 * config and the ad popup.
 * The ad popup is a plain stand-in for the ad service: it shows nothing.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    private final BaseTypeface baseTypeface = new BaseTypeface();
    private final BaseConfig baseConfig = new BaseConfig();
    private OkHttpClient okHttpClient;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Logs the event with Flurry; true when Flurry recorded it.
     */
    public boolean putEvents(String event) {
        return FlurryAgent.logEvent(event) == FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    public BaseTypeface getBaseTypeface() {
        return baseTypeface;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public BaseConfig getBaseConfig() {
        return baseConfig;
    }

    /**
     * Stand-in: the popup never shows, so there is no close to report to the listener.
     */
    public void setPopupListener(PopupListener popupListener) {
    }

    /**
     * Stand-in for the ad popup: shows none and returns false (nothing is showing).
     */
    public boolean showPopup(Activity activity, Object data, boolean isSplash) {
        return false;
    }

    public static class BaseTypeface {
        public Typeface getRegular() {
            return Typeface.DEFAULT;
        }
    }
}
