package com.syvinor.studio.ilauncher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.syvinor.studio.ilauncher.activity.AutoFinishActivity;
import com.syvinor.studio.ilauncher.activity.MainActivityReset;
import com.syvinor.studio.ilauncher.service.OverlayService;

/**
 * Default-home helpers of the request-default banner and DialogRequestDefault.
 */
public class Utils {

    /**
     * Package of the activity that a HOME intent opens now, or null when the system would ask
     * (no default home set).
     */
    private static String getDefaultLauncherPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // The chooser (ResolverActivity) belongs to the framework package "android".
        if (resolveInfo == null || resolveInfo.activityInfo.packageName.equals("android")) {
            return null;
        }
        return resolveInfo.activityInfo.packageName;
    }

    /**
     * 0 when this app is the default home, 1 when no default home is set, 2 when another app is.
     */
    public static int checkDefaultLauncher(Context context) {
        String packageName = getDefaultLauncherPackage(context);
        if (packageName == null) {
            return 1;
        }
        return packageName.equals(context.getPackageName()) ? 0 : 2;
    }

    /**
     * With chooser true, resets the preferred home by enabling MainActivityReset for a moment, so
     * that the HOME intent shows the system chooser, and draws DefaultLauncherHelp. Otherwise opens
     * the Home settings with DefaultLauncherHelpExt type 2, or where those cannot be opened, the
     * current default's app details with type 1.
     */
    public static void requestDefaultLauncher(Context context, boolean chooser) {
        if (chooser) {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, MainActivityReset.class);
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            AutoFinishActivity.start(context);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            drawHelp(context, OverlayService.ACION_DRAW_DEFAULT_LAUNCHER_HELP, 0);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (startActivity(context, intent)) {
            drawHelp(context, OverlayService.ACION_DRAW_DEFAULT_LAUNCHER_HELP_EXT, 2);
            return;
        }
        String packageName = getDefaultLauncherPackage(context);
        if (packageName == null) {
            return;
        }
        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (startActivity(context, intent)) {
            drawHelp(context, OverlayService.ACION_DRAW_DEFAULT_LAUNCHER_HELP_EXT, 1);
        }
    }

    private static boolean startActivity(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    private static void drawHelp(Context context, String action, int type) {
        Intent intent = new Intent(context, OverlayService.class);
        intent.setAction(action);
        intent.putExtra("type", type);
        context.startService(intent);
    }
}
