/*
 * Holds the Android flashlight permission name as a string constant.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
    }
}
