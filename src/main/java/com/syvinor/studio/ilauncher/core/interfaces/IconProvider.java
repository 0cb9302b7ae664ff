package com.syvinor.studio.ilauncher.core.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Loads an app's icon. A forceSize of -1 (or any value below 1) keeps the icon's own size;
 * otherwise the icon is drawn forceSize pixels square.
 */
public interface IconProvider {
    enum IconTargetType {
        ImageView
    }

    /**
     * Puts the icon into target, which for IconTargetType.ImageView is an android.widget.ImageView.
     */
    void loadIcon(IconTargetType type, int forceSize, Object target, Object args);

    /**
     * Hands the icon to iconDrawer.onIconAvailable together with index.
     */
    void loadIconIntoIconDrawer(IconDrawer iconDrawer, int forceSize, int index);

    Drawable getDrawableSynchronously(int forceSize);
}
