/*
 * getApps asks the PackageManager for activities that answer ACTION_MAIN with CATEGORY_LAUNCHER
 * and wraps each result in an App, which reads the label, package and class name when it is built.
 * Each App owns an AppIconProvider that waits until the icon is first asked for, caches that
 * drawable, and hands out either it or a freshly rendered square bitmap of a requested size. The
 * AppManager singleton holds only the application context.
 */
package com.syvinor.studio.ilauncher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.syvinor.studio.ilauncher.core.interfaces.IconDrawer;
import com.syvinor.studio.ilauncher.core.interfaces.IconProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable apps (ACTION_MAIN + CATEGORY_LAUNCHER activities) of the PackageManager.
 */
public class AppManager {
    private static AppManager instance;

    private Context context;

    private AppManager(Context context) {
        this.context = context;
    }

    public static synchronized AppManager getInstance(Context context) {
        // Keeping the application context rather than a passed-in Activity means no Activity is
        // held. The singleton is replaced whenever a different application context arrives.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new AppManager(appContext);
        }
        return instance;
    }

    /**
     * Asks the PackageManager on every call, so installs and removals show at once.
     */
    public List<App> getApps() {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<App> apps = new ArrayList<>();
        // Flags 0 adds no extra match filtering, and the list keeps the order the PackageManager
        // returns.
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            apps.add(new App(packageManager, info.activityInfo));
        }
        return apps;
    }

    public static class App implements com.syvinor.studio.ilauncher.core.interfaces.App {
        private String label;
        private String packageName;
        private String className;
        private IconProvider iconProvider;

        App(PackageManager packageManager, ActivityInfo info) {
            // The label is loaded once here, so a later label change shows only after getApps
            // builds a new App.
            label = String.valueOf(info.loadLabel(packageManager));
            packageName = info.packageName;
            className = info.name;
            iconProvider = new AppIconProvider(packageManager, info);
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getPackageName() {
            return packageName;
        }

        @Override
        public String getClassName() {
            return className;
        }

        @Override
        public IconProvider getIconProvider() {
            return iconProvider;
        }
    }

    /**
     * Loads the activity's own icon from the PackageManager, once, and keeps it.
     */
    static class AppIconProvider implements IconProvider {
        private PackageManager packageManager;
        private ActivityInfo info;
        private Drawable icon;

        AppIconProvider(PackageManager packageManager, ActivityInfo info) {
            this.packageManager = packageManager;
            this.info = info;
        }

        @Override
        public void loadIcon(IconTargetType type, int forceSize, Object target, Object args) {
            // Only ImageView targets are served; other target types or objects are left untouched,
            // and args is not read.
            if (type == IconTargetType.ImageView && target instanceof ImageView) {
                ((ImageView) target).setImageDrawable(getDrawableSynchronously(forceSize));
            }
        }

        @Override
        public void loadIconIntoIconDrawer(IconDrawer iconDrawer, int forceSize, int index) {
            iconDrawer.onIconAvailable(getDrawableSynchronously(forceSize), index);
        }

        @Override
        public synchronized Drawable getDrawableSynchronously(int forceSize) {
            // Synchronized so that concurrent callers load the icon once and share the cached
            // drawable.
            if (icon == null) {
                icon = info.loadIcon(packageManager);
            }
            // Zero or negative sizes return the cached drawable itself, not a copy.
            if (forceSize < 1) {
                return icon;
            }
            Bitmap bitmap = Bitmap.createBitmap(forceSize, forceSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A mutated copy from the constant state takes the new bounds, so the cached icon
            // keeps its own. Without a constant state, the cached icon itself is resized and
            // drawn.
            Drawable drawable = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
            drawable.setBounds(0, 0, forceSize, forceSize);
            drawable.draw(canvas);
            // For forceSize 96 this gives a new 96 by 96 ARGB bitmap on every call; sized results
            // are not cached.
            return new BitmapDrawable(null, bitmap);
        }
    }
}
