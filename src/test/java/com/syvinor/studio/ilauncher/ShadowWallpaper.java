package com.syvinor.studio.ilauncher;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Records the wallpaper set. Robolectric's own WallpaperManager shadow names a class that SDK 35
 * lacks; robolectric.properties puts this one in its place for every test and the start.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaper {
    public static int resId;

    @Implementation
    protected void suggestDesiredDimensions(int width, int height) {
    }

    @Implementation
    protected int setResource(int resid, int which) {
        resId = resid;
        return 1;
    }
}
