package com.syvinor.studio.ilauncher.core.model;

import android.content.Intent;

import com.syvinor.studio.ilauncher.core.interfaces.App;
import com.syvinor.studio.ilauncher.core.interfaces.IconProvider;

/**
 * An app as the launcher's lists hold it: its label, launch intent and icon.
 */
public class Item {
    private String label;
    private String packageName;
    private String className;
    private IconProvider iconProvider;

    public static Item newAppItem(App app) {
        Item item = new Item();
        item.label = app.getLabel();
        item.packageName = app.getPackageName();
        item.className = app.getClassName();
        item.iconProvider = app.getIconProvider();
        return item;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public IconProvider getIconProvider() {
        return iconProvider;
    }

    /**
     * Starts the app: ACTION_MAIN in a new task, to its package and activity class.
     */
    public Intent getIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(packageName, className);
        return intent;
    }
}
