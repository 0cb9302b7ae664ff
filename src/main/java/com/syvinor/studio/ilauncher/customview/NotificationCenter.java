package com.syvinor.studio.ilauncher.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

/**
 * The notification center panel, opened from the top left edge.
 */
@SuppressLint("ViewConstructor")
public class NotificationCenter extends OverlayPanel {

    public NotificationCenter(Context context) {
        super(context, R.layout.view_notification_center);
    }
}
