package com.syvinor.ios14.launcher.iphone12.ilauncher.mainfactory;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad helper: the ad network is not part of this build, so no ad is loaded or
 * shown and the container stays empty.
 */
public class AdsHelper {

    public static void showNativeExit(Activity activity, String param, RelativeLayout container) {
    }
}
