/*
 * Robolectric tests of the crash handler: a crash passed to the default uncaught-exception handler
 * must kill the process and start the crash screen with the stack trace in its intent. The
 * screen's button then either restarts at SplashActivity or, with a bare AntiBugConfig, only
 * finishes and kills the process. The first test gets its handler by creating the splash, the
 * second installs it by hand, so the original default handler is saved per instance and restored
 * after each test along with the config URL property.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.antibug;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.widget.Button;

import com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.activity.AntiBugActivity;
import com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.config.AntiBugConfig;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;
import com.syvinor.studio.ilauncher.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AntiBugTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read before either test installs its handler; tearDown puts it back so the next test does
     * not inherit the crash handler.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        System.clearProperty("ilauncher.config.url");
    }

    /** Crashes the app and opens the crash screen from the intent the handler started. */
    private AntiBugActivity crash() {
        // The handler is called directly rather than by throwing, so the test thread survives.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // ShadowProcess only records the kill; the test process keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Other activities may have been started before, such as the splash in the first test, so
        // intents are taken until the crash screen's.
        while (!intent.getComponent().getClassName().equals(AntiBugActivity.class.getName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(AntiBugClass.getStackTraceFromIntent(intent).contains("IllegalStateException: boom"));
        // Building the screen from that intent lets it read the trace as a real start would.
        return Robolectric.buildActivity(AntiBugActivity.class, intent).setup().get();
    }

    private Button button(Activity activity) {
        return activity.findViewById(UtilityApp.getIdView(activity, "restart_button"));
    }

    @Test
    public void aCrashAfterSplashOpensTheCrashScreenWhoseButtonRestarts() {
        // The splash's config download is pointed at the local host; the test installs no handler
        // itself, yet the restart must land on SplashActivity.
        System.setProperty("ilauncher.config.url", "http://127.0.0.1:1/config.json");
        Robolectric.buildActivity(SplashActivity.class).create();
        AntiBugActivity screen = crash();
        // Cleared so the kill asserted after the click is the one the button causes.
        ShadowProcess.clearKilledProcesses();
        assertEquals("Restart app", button(screen).getText().toString());

        button(screen).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withoutARestartActivityTheButtonCloses() {
        // A default AntiBugConfig names no restart activity.
        AntiBugClass.install(app, new AntiBugConfig());
        AntiBugActivity screen = crash();
        ShadowProcess.clearKilledProcesses();
        button(screen).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
