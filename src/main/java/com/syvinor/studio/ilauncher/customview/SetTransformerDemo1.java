/*
 * Builds a full-size page filled with the settings_demo1 colour, with a white 28-size label made
 * from the settings_demo_page string and the number 2.
 */
package com.syvinor.studio.ilauncher.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

/**
 * Page 2 of the transition preview in SetTransformer: a coloured page with its number.
 */
public class SetTransformerDemo1 extends FrameLayout {

    public SetTransformerDemo1(Context context) {
        super(context);
        setBackgroundResource(R.color.settings_demo1);
        TextView tv = new TextView(context);
        tv.setText(context.getString(R.string.settings_demo_page, 2));
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(28);
        // The gravity in these FrameLayout params centres the wrap-sized label both ways within
        // the page.
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
