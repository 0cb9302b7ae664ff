/*
 * Pager adapter that serves exactly two fixed pages, built once in the constructor and reused on
 * every instantiation. instantiateItem adds the page view to the container and returns the view
 * itself as the page key. isViewFromObject matches that key by identity, and destroyItem removes
 * the view again. The getters hand out the same two instances the pager shows.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvinor.studio.ilauncher.core.viewutil.SmoothPagerAdapter;
import com.syvinor.studio.ilauncher.customview.SetTransformerDemo0;
import com.syvinor.studio.ilauncher.customview.SetTransformerDemo1;

public class ViewpagerSettingsTransformer extends SmoothPagerAdapter {

    private Context context;
    private SetTransformerDemo0 settingsTransformerDemo0;
    private SetTransformerDemo1 settingsTransformerDemo1;

    public SetTransformerDemo0 getSettingsTransformerDemo0() {
        return settingsTransformerDemo0;
    }

    public SetTransformerDemo1 getSettingsTransformerDemo1() {
        return settingsTransformerDemo1;
    }

    public ViewpagerSettingsTransformer(Context context) {
        this.context = context;

        // Both pages are created eagerly, so the getters return them even before the pager has
        // shown either page.
        settingsTransformerDemo0 = new SetTransformerDemo0(context);
        settingsTransformerDemo1 = new SetTransformerDemo1(context);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any position other than 0 gets the second page; since getCount is 2, only 0 and 1
        // arrive.
        if (position == 0) {
            // Because the instance is reused, destroyItem must have removed it before it is added
            // again, or addView fails for a view that still has a parent.
            container.addView(settingsTransformerDemo0);
            return settingsTransformerDemo0;
        } else {
            container.addView(settingsTransformerDemo1);
            return settingsTransformerDemo1;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just the position as text, "0" or "1".
        return (position) + "";
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
