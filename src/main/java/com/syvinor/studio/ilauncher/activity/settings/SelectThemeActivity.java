/*
 * Builds the theme pager, opens it on the stored theme index, and keeps AppSettings in step with
 * the user. A page change stores that page as the theme and marks it in the adapter. A change of
 * the box stores fullscreen and passes it to the current page only. Both listeners are attached
 * after the initial values are set, so restoring the saved state writes nothing back to
 * AppSettings.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.adapter.AdapterViewPagerSelectTheme;
import com.syvinor.studio.ilauncher.fragment.SelectThemeFragment;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

/**
 * Last onboarding step: the page shown in the pager is the chosen theme, the box chooses
 * fullscreen, and Done opens the home screen.
 */
public class SelectThemeActivity extends AppCompatActivity {
    @BindView(R.id.activity_select_theme_vp)
    ViewPager vp;
    @BindView(R.id.activity_select_theme_cbFullscreen)
    AppCompatCheckBox cbFullscreen;
    @BindView(R.id.activity_select_theme_tvDone)
    TextViewExt tvDone;

    private AdapterViewPagerSelectTheme adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_theme);
        ButterKnife.bind(this);

        adapter = new AdapterViewPagerSelectTheme(getSupportFragmentManager());
        // Every page gets the stored fullscreen flag before the adapter is attached. The cast
        // requires each item of the adapter to be a SelectThemeFragment.
        boolean fullscreen = AppSettings.get().isDesktopFullscreen();
        for (int i = 0; i < adapter.getCount(); i++) {
            ((SelectThemeFragment) adapter.getItemAt(i)).setFullscreen(fullscreen);
        }
        vp.setAdapter(adapter);
        // With clipToPadding off, the 120-pixel side padding lets the neighbouring pages show at
        // the edges, and the page margin puts a 30-pixel gap between pages.
        vp.setClipToPadding(false);
        vp.setPadding(120, 0, 120, 0);
        vp.setPageMargin(30);
        // The stored theme is used as a page index, so theme 1 opens on the second page. This runs
        // before the listener exists, so it does not call setTheme.
        vp.setCurrentItem(AppSettings.get().getTheme());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AppSettings.get().setTheme(position);
                adapter.select(position);
            }
        });

        // Set before the listener is added, so the initial state is not written back to
        // AppSettings.
        cbFullscreen.setChecked(fullscreen);
        cbFullscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopFullscreen(isChecked);
                adapter.changeFullscreen(vp.getCurrentItem(), isChecked);
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtils.startHomeLauncher(SelectThemeActivity.this);
                // Removes this step from the back stack once the home screen has been started.
                finish();
            }
        });
    }
}
