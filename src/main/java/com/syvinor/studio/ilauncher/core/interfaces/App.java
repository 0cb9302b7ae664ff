package com.syvinor.studio.ilauncher.core.interfaces;

/**
 * A launchable app: its label, the package and activity class that start it, and its icon.
 */
public interface App {
    String getLabel();

    String getPackageName();

    String getClassName();

    IconProvider getIconProvider();
}
