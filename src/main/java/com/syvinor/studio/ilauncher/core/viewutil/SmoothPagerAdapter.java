package com.syvinor.studio.ilauncher.core.viewutil;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base adapter of the pages a SmoothViewPager shows.
 */
public abstract class SmoothPagerAdapter extends PagerAdapter {
}
