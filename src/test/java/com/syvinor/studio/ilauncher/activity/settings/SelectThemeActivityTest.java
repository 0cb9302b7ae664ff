/*
 * Drives the theme picker under Robolectric. It seeds the theme and fullscreen settings, then
 * moves the pager to the second page and checks that the stored theme, the app-wide iOS flag and
 * the per-page check marks follow. It then unticks fullscreen to see the preview image change, and
 * finally taps done. The shown helper reports which drawable resource a page's image view was
 * created from, so the assertions compare resource ids rather than images.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.adapter.AdapterViewPagerSelectTheme;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectThemeActivityTest {

    /**
     * Gets the fragment the pager adapter holds for the page, then asks Robolectric's drawable
     * shadow for the resource id the ImageView's drawable came from. The fragment's view must
     * already exist, so the page has to have been created.
     */
    private int shown(SelectThemeActivity activity, int page, int id) {
        Fragment fragment = ((AdapterViewPagerSelectTheme) activity.vp.getAdapter()).getItemAt(page);
        return shadowOf(((ImageView) fragment.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void choosingAPageStoresAndMarksTheThemeAndDoneGoesHome() {
        // Starting from theme 0 with fullscreen on makes page 0 the marked page and gives the
        // preview a known image that the later one must differ from.
        AppSettings.get().setTheme(0);
        AppSettings.get().setDesktopFullscreen(true);
        boolean iosBefore = App.get().isIOS();
        SelectThemeActivity activity = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        assertEquals(R.drawable.select_theme_ic_selected, shown(activity, 0, R.id.activity_select_theme_item_ivCb));

        activity.vp.setCurrentItem(1);
        // The page change is handled through the main looper, so it is idled before the setting
        // and the marks are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, AppSettings.get().getTheme());
        // Only a flip of the flag is asserted, since the test does not fix which theme means iOS.
        assertNotEquals(iosBefore, App.get().isIOS());
        assertEquals(R.drawable.select_theme_ic_selected, shown(activity, 1, R.id.activity_select_theme_item_ivCb));
        assertEquals(R.drawable.select_theme_ic_unselect, shown(activity, 0, R.id.activity_select_theme_item_ivCb));

        int fullscreenPreview = shown(activity, 1, R.id.activity_select_theme_item_ivPreview);
        activity.cbFullscreen.setChecked(false);
        assertEquals(false, AppSettings.get().isDesktopFullscreen());
        int barPreview = shown(activity, 1, R.id.activity_select_theme_item_ivPreview);
        // The preview without fullscreen is recognised by the suffix of its resource entry name,
        // and it must differ from the id captured before the change.
        assertTrue(activity.getResources().getResourceEntryName(barPreview).endsWith("_selected_navigation_bar"));
        assertNotEquals(fullscreenPreview, barPreview);

        activity.tvDone.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
