/*
 * Tests the app-lock chooser. It installs four launchable apps, opens the screen and reads its
 * rows back as label|category|checked strings. On first use, apps with a known category are listed
 * first and pre-checked. Tapping a row or its checkbox toggles it, and Lock saves every choice to
 * the database. What Lock does next depends on what is set up: it opens the password screen, shows
 * a toast, asks about fingerprint first, or simply closes when nothing is locked. Search filters
 * by label, ignoring case and accents.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.activity.AppLockListActivity;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syvinor.studio.ilauncher.util.AppManagerTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetAppLockTest {
    private static final String CONTACTS = "com.google.android.contacts"; // default apps: 5 contacts
    private static final String WHATSAPP = "com.whatsapp";                // 22 messenger
    private static final String STORE = "com.android.vending";            // 10 store, not pre-checked

    @Before
    public void setUp() {
        // Runs AsyncTask work on the calling thread so the app list loads synchronously; otherwise
        // the rows could still be empty when read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The accented label is the one the search test matches without its accent, and it shows
        // no category.
        install("com.example.eclair", "Éclair", true);
        install(CONTACTS, "Contacts", true);
        install(STORE, "Store", true);
        install(WHATSAPP, "WhatsApp", true);
    }

    private static SetAppLock open() {
        SetAppLock activity = Robolectric.buildActivity(SetAppLock.class).setup().visible().get();
        // Idles the main looper so posted adapter updates and layout produce child views before
        // rows() reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** "label|category|checked" of each shown row. */
    private static List<String> rows(SetAppLock activity) {
        // Reads only children attached to the RecyclerView, so it sees just the rows that have
        // been laid out.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.rcView.getChildCount(); i++) {
            View row = activity.rcView.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.activity_settings_app_lock_item_tvLabel)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.activity_settings_app_lock_item_tvMsg)).getText() + "|"
                    + ((CheckBox) row.findViewById(R.id.activity_settings_app_lock_item_cb)).isChecked());
        }
        return rows;
    }

    @Test
    public void firstUsePreChecksTheDefaultAppsOfItsCategoriesFirst() {
        SetAppLock activity = open();

        List<String> rows = rows(activity);
        // The two pre-checked apps lead in this order, and the middle field shows their category
        // name.
        assertEquals(Arrays.asList("WhatsApp|Messenger|true", "Contacts|Contacts|true"), rows.subList(0, 2));
        // On first use the store app shows an empty category and is unchecked; after a save it
        // shows Store, as the reopen check asserts.
        assertTrue(rows.containsAll(Arrays.asList("Store||false", "Éclair||false")));
        // The Lock button counts the checked rows, two here from the pre-checks.
        assertEquals("Lock (2)", activity.tvLock.getText().toString());
        // No password is stored yet, so the reset-password icon stays hidden.
        assertEquals(View.GONE, activity.ivResetPass.getVisibility());
    }

    @Test
    public void lockSavesEveryChoiceAndOpensPassWhileNoPasswordIsSet() {
        SetAppLock activity = open();
        // Checks the accented app by clicking its whole row, found by the row's current string.
        activity.rcView.getChildAt(rows(activity).indexOf("Éclair||false")).performClick();
        activity.rcView.getChildAt(1).findViewById(R.id.activity_settings_app_lock_item_cb).performClick(); // Contacts
        // One row newly checked and one unchecked leaves the count at two.
        assertEquals("Lock (2)", activity.tvLock.getText().toString());

        activity.tvLock.performClick();

        assertTrue(App.get().dbHelper.checkAppLock("com.example.eclair", "com.example.eclair.Main"));
        assertTrue(App.get().dbHelper.checkAppLock(WHATSAPP, WHATSAPP + ".Main"));
        // checkAppLock takes a package and an activity name, here the package plus .Main.
        // Unchecked Contacts must not be locked.
        assertFalse(App.get().dbHelper.checkAppLock(CONTACTS, CONTACTS + ".Main"));
        // With no password set, Lock opens the password setup and leaves this screen running.
        assertEquals(SetAppLockPass.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // Opening again shows the saved choices rather than the first-use defaults, along with a
        // different top message.
        SetAppLock again = open();
        assertTrue(rows(again).containsAll(Arrays.asList("Contacts|Contacts|false", "Store|Store|false", "Éclair||true")));
        assertEquals(again.getString(R.string.app_lock_tv1_blah), again.tvMsg1.getText().toString());
    }

    @Test
    public void nothingLockedCloses() {
        SetAppLock activity = open();
        // Unchecks the two pre-checked rows at positions 0 and 1, leaving nothing to lock.
        activity.rcView.getChildAt(0).performClick();
        activity.rcView.getChildAt(1).performClick();
        activity.tvLock.performClick();

        assertEquals(0, App.get().dbHelper.getSizeAppLock());
        assertTrue(activity.isFinishing());
        // With nothing locked, no screen is started and the activity only finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withPasswordShowsResetAndSaysDone() {
        // Seeding a PIN password and style makes the screen treat the setup as already complete.
        AppSettings.get().setPassAppLock("1234");
        AppSettings.get().setStyleAppLock(0);
        SetAppLock activity = open();
        assertEquals(View.VISIBLE, activity.ivResetPass.getVisibility());

        activity.tvLock.performClick();

        assertEquals(activity.getString(R.string.app_lock_setup_done), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksAboutFingerprintWhereItCan() {
        // Reported hardware with one enrolled fingerprint makes Lock ask about fingerprint unlock,
        // and ok() confirms that dialog.
        SetLockScreenTest.fingerprint().setIsHardwareDetected(true);
        SetLockScreenTest.fingerprint().setDefaultFingerprints(1);
        SetAppLock activity = open();
        activity.tvLock.performClick();
        SetLockScreenTest.ok();

        // Confirming stores 1 under the fingerprint preference, where -1 is the default read when
        // unset, and the password screen still follows.
        assertEquals(1, AppSettings.get().getInt(R.string.pref_key__app_lock_fingerprint, -1));
        assertEquals(SetAppLockPass.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFiltersByLabelIgnoringAccentsAndCloseRestores() {
        SetAppLock activity = open();
        activity.ivSearch.performClick();
        assertEquals(View.VISIBLE, activity.rlSearch.getVisibility());

        // Upper-case ECL matches Éclair, so the filter folds both case and accents; idling lets
        // the filter's result reach the list.
        activity.etSearch.setText("ECL");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Éclair||false"), rows(activity));

        activity.ivCloseSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.rlSearch.getVisibility());
        assertEquals(5, rows(activity).size()); // this launcher is listed too
    }

    @Test
    public void appLockListActivityShowsItsScreen() {
        // Only checks that the list and the select-all box of the separate lock-list screen are
        // shown.
        AppLockListActivity activity = Robolectric.buildActivity(AppLockListActivity.class).setup().visible().get();
        assertTrue(activity.findViewById(R.id.activity_app_lock_list_app_rcView).isShown());
        assertTrue(activity.findViewById(R.id.activity_app_lock_list_app_cbAll).isShown());
    }
}
