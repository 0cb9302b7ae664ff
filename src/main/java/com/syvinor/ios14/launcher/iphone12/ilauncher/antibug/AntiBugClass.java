/*
 * Installs a process-wide crash handler. On any uncaught exception, the handler starts the crash
 * screen with the stack trace, the current config and a rolling log of recent activity events,
 * then ends the process. install registers lifecycle callbacks once per Application to feed that
 * log, and it replaces the default handler on every call. The crash screen reads the extras back
 * through the FromIntent getters, and it may then build a full report, restart or close. The
 * lifecycle callbacks and the crash handler share the log deque, and both reach it only through
 * synchronized methods.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.antibug;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.activity.AntiBugActivity;
import com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.config.AntiBugConfig;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;

/**
 * Crash screen: once installed, an uncaught exception opens AntiBugActivity with the stack trace,
 * the config and a log of the last activity events in its intent, and ends the crashed process.
 */
public class AntiBugClass {
    private static final String EXTRA_STACK_TRACE = "antibug.EXTRA_STACK_TRACE";
    private static final String EXTRA_CONFIG = "antibug.EXTRA_CONFIG";
    private static final String EXTRA_ACTIVITY_LOG = "antibug.EXTRA_ACTIVITY_LOG";
    /**
     * Cap on held log lines: once 50 are held, each new event drops the oldest.
     */
    private static final int MAX_ACTIVITIES_IN_LOG = 50;

    private static final Deque<String> activityLog = new ArrayDeque<>();
    private static Application application;
    /**
     * Default config until install replaces it. The crash handler reads this field only when it
     * fires, so the config from the latest install is the one sent.
     */
    private static AntiBugConfig config = new AntiBugConfig();

    public static void install(Context context, AntiBugConfig antiBugConfig) {
        config = antiBugConfig;
        Application app = (Application) context.getApplicationContext();
        // Callbacks are registered only when the Application changes, so a second install call
        // does not add another listener and double every log line.
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    log(activity, "created");
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityResumed(Activity activity) {
                    log(activity, "resumed");
                }

                public void onActivityPaused(Activity activity) {
                    log(activity, "paused");
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityDestroyed(Activity activity) {
                    log(activity, "destroyed");
                }
            });
        }
        // Replaces any earlier default handler without calling it, so the previous handler never
        // runs for exceptions that reach here.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e(iConstants.TAG, "Uncaught exception, opening the crash screen", throwable);
                StringWriter stackTrace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stackTrace));

                Intent intent = new Intent(application, AntiBugActivity.class);
                intent.putExtra(EXTRA_STACK_TRACE, stackTrace.toString());
                intent.putExtra(EXTRA_CONFIG, config);
                intent.putExtra(EXTRA_ACTIVITY_LOG, getActivityLog());
                // NEW_TASK is needed because the start comes from the application context, not
                // from an activity. CLEAR_TASK removes the crashed task's activities from under
                // the crash screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
                // Ends the process right after the start request, so nothing keeps running after
                // the failure.
                killCurrentProcess();
            }
        });
    }

    private static synchronized void log(Activity activity, String event) {
        // Ring buffer: with 50 entries held, the 51st event removes the first entry before it is
        // appended.
        if (activityLog.size() >= MAX_ACTIVITIES_IN_LOG) {
            activityLog.removeFirst();
        }
        // Each line is the timestamp, ": ", the activity's simple class name and the event, for
        // example a timestamp followed by ": MainActivity resumed".
        activityLog.addLast(now() + ": " + activity.getClass().getSimpleName() + " " + event);
    }

    /**
     * Joins every held line, each with a trailing newline. An empty log gives an empty string, not
     * null.
     */
    private static synchronized String getActivityLog() {
        StringBuilder sb = new StringBuilder();
        for (String line : activityLog) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }

    private static String now() {
        // A new formatter on each call, so no SimpleDateFormat instance is shared between the
        // threads that log.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getStackTraceFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    public static AntiBugConfig getConfigFromIntent(Intent intent) {
        return (AntiBugConfig) intent.getSerializableExtra(EXTRA_CONFIG);
    }

    public static String getActivityLogFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_ACTIVITY_LOG);
    }

    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        String versionName;
        try {
            // Any lookup failure, not only a missing package, falls back to "Unknown", so the
            // report is still built.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "Unknown";
        }
        String details = "Build version: " + versionName + "\n"
                + "Current date: " + now() + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (API " + Build.VERSION.SDK_INT + ")\n\n"
                + "Stack trace:\n" + getStackTraceFromIntent(intent);
        String activityLog = getActivityLogFromIntent(intent);
        // The null check covers intents sent without the log extra; an empty log still adds the
        // heading.
        if (activityLog != null) {
            details += "\nUser actions:\n" + activityLog;
        }
        return details;
    }

    /**
     * Starts the config's restart activity in a new task and ends this process.
     */
    public static void restartApplication(Activity activity, AntiBugConfig config) {
        Intent intent = new Intent(activity, config.getRestartActivityClass());
        // CLEAR_TASK together with NEW_TASK starts the restart activity as the root of a fresh
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finish();
        // The start request is sent before the kill; in the reverse order the process would end
        // before anything was started.
        activity.startActivity(intent);
        killCurrentProcess();
    }

    public static void closeApplication(Activity activity, AntiBugConfig config) {
        activity.finish();
        killCurrentProcess();
    }

    private static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
