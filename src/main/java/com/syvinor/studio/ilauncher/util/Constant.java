package com.syvinor.studio.ilauncher.util;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class Constant {
    /**
     * The wallpapers offered by the splash and the wallpaper screen. PNG files, because
     * WallpaperManager.setResource reads the raw image.
     */
    public static final int[] BG = {
            R.drawable.wallpaper_1,
            R.drawable.wallpaper_2,
            R.drawable.wallpaper_3,
            R.drawable.wallpaper_4
    };
}
