package com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.config;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * What the crash screen offers. It travels in the crash screen's intent.
 */
public class AntiBugConfig implements Serializable {
    private boolean showRestartButton = true;
    private Class<? extends Activity> restartActivityClass;

    public boolean isShowRestartButton() {
        return showRestartButton;
    }

    public Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    public void setRestartActivityClass(Class<? extends Activity> restartActivityClass) {
        this.restartActivityClass = restartActivityClass;
    }

    /**
     * No error image is set: the crash screen keeps its layout's own.
     */
    public Drawable getErrorDrawable() {
        return null;
    }
}
