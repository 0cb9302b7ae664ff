/*
 * Forwards verbose, info and error messages to android.util.Log, all under one fixed tag, so the
 * app's output can be filtered together.
 */
package com.syvinor.ultra.bestlauncher.base.utils;

/**
 * android.util.Log under one tag.
 */
public class Log {
    private static final String TAG = "iLauncher";

    public static void v(String msg) {
        android.util.Log.v(TAG, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        android.util.Log.e(TAG, msg, t);
    }
}
