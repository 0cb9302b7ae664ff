/*
 * Robolectric tests that show each dialog on one plain Activity and drive it by clicking views
 * whose ids UtilityApp finds by name. They check what each dialog starts, read back from the
 * activity's queue of started intents, what it stores through SharedPreferencesApp and whether it
 * finishes the activity. The helpers click by id name, read which drawable resource a star
 * ImageView was built from, and take the data of the next started intent.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.backads.DialogExitApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.moreapp.MoreApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.permission.PermissionDialog;
import com.syvinor.ios14.launcher.iphone12.ilauncher.permission.PermissionDialogListener;
import com.syvinor.ios14.launcher.iphone12.ilauncher.rateapp.RateApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.updateapp.UpdateApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.SharedPreferencesApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogs of the package, each with its layout, views and drawables found by name. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * setup() runs create, start and resume, so dialogs have a live window to attach to; JUnit
     * makes a new instance, and so a new activity, for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void click(Dialog dialog, String id) {
        dialog.findViewById(UtilityApp.getIdView(activity, id)).performClick();
    }

    private int star(Dialog dialog, int i) {
        // getCreatedFromResId tells which drawable resource the star's image came from, so it can
        // be compared with ids resolved by name.
        return shadowOf(((ImageView) dialog.findViewById(UtilityApp.getIdView(activity, "star" + i))).getDrawable()).getCreatedFromResId();
    }

    private String started() {
        // getNextStartedActivity removes the intent from the queue, so each call reads the next
        // one; with none started it is null and getDataString throws.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void rateAppFillsStarsUpToTheTapAndSendsHighToTheStoreLowToMail() {
        // The two runs differ in the second argument (0, then 1) and in the star tapped; only the
        // second ends with the activity finishing.
        RateApp rate = new RateApp(activity, 0);
        rate.show();
        // Submitting before any star is tapped only shows a toast.
        click(rate, "btnSubmit");
        assertEquals("Please select star to rating!", ShadowToast.getTextOfLatestToast());
        click(rate, "star3");
        click(rate, "btnSubmit");
        // Three stars starts a chooser: the mail intent sits inside the started intent as
        // EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@app.example", mail.getData().getSchemeSpecificPart());
        assertFalse(activity.isFinishing());

        rate = new RateApp(activity, 1);
        rate.show();
        // Tapping star 4 fills stars 1 to 4 with the pressed drawable and leaves 5 normal; stars
        // 1, 4 and 5 are checked as the edges.
        click(rate, "star4");
        int pressed = UtilityApp.getIdDrawable(activity, "_ic_stars_pressed");
        assertEquals(pressed, star(rate, 1));
        assertEquals(pressed, star(rate, 4));
        assertEquals(UtilityApp.getIdDrawable(activity, "_ic_stars_normal"), star(rate, 5));
        click(rate, "btnSubmit");
        // Four stars opens this app's store page and stores isRate, the flag rateAppLate reads.
        assertEquals("market://details?id=" + activity.getPackageName(), started());
        assertTrue(SharedPreferencesApp.getBool(activity, "isRate", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateAppLateShowsAtFirstThenEveryGapUntilRated() {
        for (int call = 1; call <= 6; call++) {
            // Six calls with the same arguments; the count of dialogs shown is checked against
            // calls 2, 4 and 6.
            RateApp.rateAppLate(activity, 2, 4, 1);
        }
        assertEquals(3, ShadowDialog.getShownDialogs().size()); // calls 2, 4 and 6
        SharedPreferencesApp.setBool(activity, "isRate", true);
        // With isRate true, a seventh call adds no dialog.
        RateApp.rateAppLate(activity, 2, 4, 1);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppShowsTheStoredAppUnlessInstalledAndOpensTheStore() {
        SharedPreferencesApp.setString(activity, "APPMORE_PKG_NAME", activity.getPackageName());
        MoreApp.showMoreApp(activity, 1);
        // The stored package is this app itself, which is installed, so no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());

        SharedPreferencesApp.setString(activity, "APPMORE_PKG_NAME", "com.example.moreapp");
        // The image URLs point at the local host, so the loads never reach an outside network.
        SharedPreferencesApp.setString(activity, "URL_ICON", "http://127.0.0.1:1/icon.png");
        SharedPreferencesApp.setString(activity, "URL_COVER", "http://127.0.0.1:1/cover.png");
        MoreApp.showMoreApp(activity, 1);
        // getLatestDialog gives the dialog showMoreApp just opened.
        Dialog more = ShadowDialog.getLatestDialog();
        click(more, "btn_download");
        assertEquals("market://details?id=com.example.moreapp", started());
        assertFalse(more.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCompulsoryUpdateCannotBeCancelledAndClosesAfterTheStore() {
        // Config values the UpdateApp constructor reads from the stored preferences.
        SharedPreferencesApp.setInt(activity, "COMPULSORY", 1);
        SharedPreferencesApp.setString(activity, "VER_NAME", "1.1");
        SharedPreferencesApp.setString(activity, "PKG_NAME", "com.example.app");
        UpdateApp update = new UpdateApp(activity);
        update.show();
        assertEquals("1.1", update.txt_version.getText().toString());
        // With COMPULSORY 1, back is ignored and the dialog stays up.
        update.onBackPressed();
        assertTrue(update.isShowing());
        click(update, "btn_update");
        // The store opens for the stored PKG_NAME, not this app's package.
        assertEquals("market://details?id=com.example.app", started());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogCancelStaysAndConfirmCloses() {
        DialogExitApp exit = new DialogExitApp(activity, "NATIVE_EXIT", "");
        exit.show();
        click(exit, "btn_cancel");
        // Cancel dismisses without finishing, and the same dialog can then be shown again.
        assertFalse(exit.isShowing() || activity.isFinishing());
        exit.show();
        click(exit, "btn_confirm");
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDialogButtonsReachTheListener() {
        final StringBuilder calls = new StringBuilder();
        // setListener returns the dialog, so it chains with the constructor.
        PermissionDialog dialog = new PermissionDialog(activity).setListener(new PermissionDialogListener() {
            public void onGrant(Dialog d) {
                calls.append("grant ");
            }

            public void onLater(Dialog d) {
                calls.append("later");
            }
        });
        dialog.show();
        click(dialog, "grant_button");
        click(dialog, "later_button");
        // Each button calls its own listener method once, in click order.
        assertEquals("grant later", calls.toString());
        // Neither button dismisses the dialog itself; the listener gets the dialog as its
        // argument.
        assertTrue(dialog.isShowing());
    }
}
