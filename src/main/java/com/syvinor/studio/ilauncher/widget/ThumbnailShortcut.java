/*
 * A RelativeLayout with no behaviour of its own: its three constructors forward to
 * RelativeLayout's, the two-argument one being the one layout inflation calls with the XML
 * attributes.
 */
package com.syvinor.studio.ilauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Place of the home screen's shortcut thumbnail; MainActivity only binds it.
 */
public class ThumbnailShortcut extends RelativeLayout {

    public ThumbnailShortcut(Context context) {
        super(context);
    }

    public ThumbnailShortcut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailShortcut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
