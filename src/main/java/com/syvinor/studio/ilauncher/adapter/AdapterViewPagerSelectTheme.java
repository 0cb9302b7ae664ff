/*
 * Supplies two theme pages, created once in the constructor with indices 0 and 1, to a view pager.
 * getItem hands back those same two instances rather than new ones, so changeFullscreen and select
 * reach the fragments the pager holds. Both methods mark the page at the given position selected
 * and the other unselected; any position other than 0 counts as page 1.
 */
package com.syvinor.studio.ilauncher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvinor.studio.ilauncher.fragment.SelectThemeFragment;

public class AdapterViewPagerSelectTheme extends FragmentStatePagerAdapter {

    private SelectThemeFragment selectThemeFragment0;
    private SelectThemeFragment selectThemeFragment1;

    public AdapterViewPagerSelectTheme(FragmentManager fm) {
        super(fm);
        selectThemeFragment0 = SelectThemeFragment.newInstance(0);
        selectThemeFragment1 = SelectThemeFragment.newInstance(1);
    }

    public Fragment getItemAt(int pos) {
        return getItem(pos);
    }

    /**
     * The same fullscreen flag goes to both pages before the selection is chosen.
     */
    public void changeFullscreen(int position, boolean isFullscreen) {
        if (selectThemeFragment0 != null && selectThemeFragment1 != null) {
            selectThemeFragment0.setFullscreen(isFullscreen);
            selectThemeFragment1.setFullscreen(isFullscreen);
            if (position == 0) {
                selectThemeFragment0.select();
                selectThemeFragment1.unSelect();
            } else {
                selectThemeFragment1.select();
                selectThemeFragment0.unSelect();
            }
        }
    }

    public void select(int position){
        if(position == 0){
            selectThemeFragment0.select();
            selectThemeFragment1.unSelect();
        }else {
            selectThemeFragment1.select();
            selectThemeFragment0.unSelect();
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return selectThemeFragment0;
        } else {
            return selectThemeFragment1;
        }
    }

    @Override
    public int getCount() {
        // Must match getItem, which has only two pages to return.
        return 2;
    }


}
