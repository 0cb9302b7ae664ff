package com.syvinor.studio.ilauncher.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvinor.studio.ilauncher.core.util.DatabaseHelper;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.BaseApplication;

/**
 * The launcher's application: its database and the real screen size.
 */
public class MainApplication extends BaseApplication {
    public DatabaseHelper dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = new DatabaseHelper(this);
    }

    private DisplayMetrics getRealMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * Width of the whole display in pixels, system bars included.
     */
    public int getWidthPixelsReal() {
        return getRealMetrics().widthPixels;
    }

    public int getHeightPixelsReal() {
        return getRealMetrics().heightPixels;
    }

    /**
     * Whether the chosen theme is the iOS one. Theme 0 is the first page of the theme chooser,
     * which is iOS when the config's priority is "ios" and Android otherwise.
     */
    public boolean isIOS() {
        boolean iosFirst = getBaseConfig().getThemes().getPriority().equals("ios");
        return (AppSettings.get().getTheme() == 0) == iosFirst;
    }
}
