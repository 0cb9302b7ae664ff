package com.syvinor.studio.ilauncher.core.manager;

import com.syvinor.studio.ilauncher.util.AppSettings;

/**
 * Holds the settings object the application hands over at start.
 */
public class Setup {
    private static AppSettings appSettings;

    public static void setAppSettings(AppSettings settings) {
        appSettings = settings;
    }

    public static AppSettings appSettings() {
        return appSettings;
    }
}
