package com.syvinor.studio.ilauncher.model;

import com.syvinor.studio.ilauncher.core.interfaces.App;

/**
 * One row of SetAppLock: an installed app, whether it is to be locked, and the category label of
 * the known default apps ("" for the rest).
 */
public class AppLockItem {
    private boolean status;
    private App app;
    private String label;

    public AppLockItem(boolean status, App app, String label) {
        this.status = status;
        this.app = app;
        this.label = label;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public App getApp() {
        return app;
    }

    public String getLabel() {
        return label;
    }
}
