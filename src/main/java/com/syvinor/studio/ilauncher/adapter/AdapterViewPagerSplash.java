/*
 * Gives a view pager one splash page per entry of Constant.BG and passes that entry to the page's
 * fragment. Fragments are built lazily and cached by position, so repeated getItem calls for a
 * position return the same instance.
 */
package com.syvinor.studio.ilauncher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvinor.studio.ilauncher.fragment.SplashFragment;
import com.syvinor.studio.ilauncher.util.Constant;

import java.util.HashMap;

public class AdapterViewPagerSplash extends FragmentStatePagerAdapter {

    private HashMap<Integer, Fragment> mapFragment = new HashMap<>();

    public AdapterViewPagerSplash(FragmentManager fm) {
        super(fm);
    }

    public Fragment getItemAt(int pos) {
        return getItem(pos);
    }

    @Override
    public Fragment getItem(int position) {
        if (mapFragment.containsKey(position)) {
            return mapFragment.get(position);
        } else {
            // position has to be below Constant.BG.length, the count getCount reports.
            SplashFragment splashFragment = SplashFragment.newInstance(Constant.BG[position]);
            mapFragment.put(position, splashFragment);
            return splashFragment;
        }
    }

    @Override
    public int getCount() {
        return Constant.BG.length;
    }


}
