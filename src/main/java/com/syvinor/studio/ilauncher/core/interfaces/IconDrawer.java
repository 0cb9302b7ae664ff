/*
 * Both callbacks pass back the caller's index, one with the loaded icon and one with a
 * placeholder.
 */
package com.syvinor.studio.ilauncher.core.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Receives an icon from IconProvider.loadIconIntoIconDrawer.
 */
public interface IconDrawer {
    void onIconAvailable(Drawable drawable, int index);

    void onIconCleared(Drawable placeholder, int index);
}
