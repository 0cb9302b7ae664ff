/*
 * Runs the app screen by screen under Robolectric: it starts the local config and weather servers,
 * sets the system properties the app reads, builds the first activity and then follows the chain
 * of activities each screen starts. For each screen it advances the main looper, prints the
 * visible texts and saves a rendered PNG. The chain ends after five screens, when nothing new is
 * started or when an intent leaves the package, and the servers are stopped in the finally block
 * either way.
 */
package com.syvinor.studio.ilauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.ConfigServer;
import stubs.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric from its LAUNCHER activity (or the activity named by
 * -Dactivity=NAME), with the stand-in servers of stubs/ up and the settings pointed at them. It
 * prints each screen it reaches (activity, visible texts) and saves a PNG of it under target/screens.
 * Run: mvn -q test -Dtest=StartApp [-Dactivity=SetDock]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ConfigServer config = ConfigServer.start();
        WeatherServer weather = WeatherServer.start();
        // Set before any activity is built, so the first screen already sees them.
        System.setProperty("ilauncher.config.url", "http://127.0.0.1:" + config.port() + "/config.json");
        System.setProperty("ilauncher.weather.base", "http://127.0.0.1:" + weather.port());
        try {
            // An empty property means the LAUNCHER activity.
            Intent intent = startIntent(System.getProperty("activity", ""));
            // At most five screens, so activities that keep starting each other still end the run.
            for (int screen = 1; intent != null && screen <= 5; screen++) {
                // asSubclass throws ClassCastException if the component names a class that is not
                // an Activity.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                // Lets the screen's timed steps run (the splash image stays up for 7 s) and its
                // background loads (Glide) post their results.
                for (int i = 0; i < 20; i++) {
                    // The real sleep gives background threads time to post; idleFor then moves
                    // Robolectric's clock 500 ms, and 20 rounds give 10 s, past the 7 s splash.
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                }
                show(screen, activity);
                // Only the first intent the screen started is followed; null when it started none.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An intent with no component (implicit) or with another package's component ends
                // the run.
                if (intent != null && (intent.getComponent() == null
                        || !intent.getComponent().getPackageName().equals(activity.getPackageName()))) {
                    System.out.println("start: leaves the app with " + intent);
                    intent = null;
                }
            }
        } finally {
            config.stop();
            weather.stop();
        }
    }

    private Intent startIntent(String name) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (name.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> found = pm.queryIntentActivities(launcher, 0);
            // found.get(0) takes the first LAUNCHER match and throws if the manifest has none.
            return new Intent(launcher).setClassName(pkg, found.get(0).activityInfo.name);
        }
        for (ActivityInfo info : pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            // Matches the full class name or a dotted suffix, e.g. "SetDock" matches
            // "pkg.SetDock"; the first match in manifest order wins.
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return new Intent().setClassName(pkg, info.name);
            }
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    private void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + screen + ": " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  text: " + text);
        }
        // max(1, …) keeps createBitmap from throwing on a view not yet laid out, whose width or
        // height is 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Screen 1 of SplashActivity gives "1-SplashActivity.png"; a later run overwrites it.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + file.getPath());
    }

    private void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden group's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; the depth-first walk lists texts in view-tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
