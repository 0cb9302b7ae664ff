package com.syvinor.studio.ilauncher.util;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

/**
 * Flags of the first start, kept with the other settings.
 */
public class SettingsExt {

    /**
     * True until the splash has been passed once.
     */
    public static boolean isFirstSplash() {
        return AppSettings.get().getBool(R.string.pref_key__first_splash, true);
    }

    public static void setFirstSplash() {
        AppSettings.get().setBool(R.string.pref_key__first_splash, false);
    }
}
