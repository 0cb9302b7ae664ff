/*
 * Subclass of DrawerLayout that adds no behaviour: each of its three constructors passes its
 * arguments unchanged to the matching DrawerLayout constructor, so layouts can name it and get
 * plain drawer behaviour.
 */
package com.syvinor.studio.ilauncher.viewutil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The home screen's DrawerLayout, holding the SlideMenu as its drawer.
 */
public class DrawerLayoutExt extends DrawerLayout {

    public DrawerLayoutExt(Context context) {
        super(context);
    }

    public DrawerLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayoutExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
