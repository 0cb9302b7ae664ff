package com.syvinor.ios14.launcher.iphone12.ilauncher.mainfactory;

import android.app.Activity;

import com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.AntiBugClass;
import com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.config.AntiBugConfig;
import com.syvinor.ios14.launcher.iphone12.ilauncher.datahandler.iConfigHandler;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;

/**
 * Entry point of the ios14 package. The ad network is not part of this build: showExitAds is a
 * plain stand-in that shows no ad.
 */
public class iHandler {

    /**
     * Fetches the config (the system property ilauncher.config.url, when set, points it at another
     * server) and installs the crash screen, which restarts at the launcher activity.
     */
    public static void initSDK(Activity activity) {
        new iConfigHandler(activity, System.getProperty("ilauncher.config.url", iConstants.URL_APP_CONFIG_DEFAULT)).execute();

        AntiBugConfig config = new AntiBugConfig();
        config.setRestartActivityClass(UtilityApp.getLauncherActivity(activity));
        AntiBugClass.install(activity, config);
    }

    /**
     * Stand-in for the exit ad: shows nothing and closes the activity, as the ad would on close.
     */
    public static void showExitAds(Activity activity, String type, String back) {
        activity.finish();
    }
}
