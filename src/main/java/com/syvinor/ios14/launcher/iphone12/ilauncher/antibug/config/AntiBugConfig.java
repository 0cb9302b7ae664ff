package com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.config;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * What the crash screen offers. It travels in the crash screen's intent; the drawable cannot be
 * serialized, so it is only there in the process that set it.
 */
public class AntiBugConfig implements Serializable {
    private boolean showRestartButton = true;
    private Class<? extends Activity> restartActivityClass;
    private transient Drawable errorDrawable;

    public boolean isShowRestartButton() {
        return showRestartButton;
    }

    public void setShowRestartButton(boolean showRestartButton) {
        this.showRestartButton = showRestartButton;
    }

    public Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    public void setRestartActivityClass(Class<? extends Activity> restartActivityClass) {
        this.restartActivityClass = restartActivityClass;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }
}
