/*
 * Robolectric tests that run the launcher's home screen through its real lifecycle. They check the
 * side effects it leaves on the shadowed application: overlay services started, activities
 * launched, popups shown and view visibility. Each test builds the screen with open() and drives
 * it through the helpers: type for search text, settle for the drawer's slide, addActivity for
 * intents that must resolve, and appItem for items the database acts on. The shadow queues of
 * started services and activities fill up during the whole test, so tests drain them with
 * startedServiceActions() before the step whose starts they check.
 */
package com.syvinor.studio.ilauncher.activity;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.adapter.AdapterContacts;
import com.syvinor.studio.ilauncher.adapter.SlideMenuApplications;
import com.syvinor.studio.ilauncher.core.model.Item;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.core.util.PopupWindowExt;
import com.syvinor.studio.ilauncher.customview.DialogRequestDefault;
import com.syvinor.studio.ilauncher.manager.FakeContactsProvider;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppManager;
import com.syvinor.studio.ilauncher.util.AppManagerTest;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.utils.EventBusEventItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.syvinor.studio.ilauncher.util.Utils.checkDefaultLauncher;
import static com.syvinor.studio.ilauncher.util.Utils.requestDefaultLauncher;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, reassigned before each test in setUp. Its shadow holds the
     * queues of started services and activities, and the permissions, that the assertions read and
     * set.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the slide menu's weather section, should it load, meets a closed port on this machine
        System.setProperty("ilauncher.weather.base", "http://127.0.0.1:9");
    }

    /**
     * setup() runs create, start, resume and visible. Idling the main looper afterwards lets work
     * posted during startup finish before the test looks at views or started services.
     */
    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Setting the text fires the search field's listeners. Idling afterwards lets the work they
     * post to the main looper finish before the result lists are read.
     */
    private void type(MainActivity activity, String text) {
        activity.etSearch.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the drawer's slide to its end, as frames would. */
    private void settle(MainActivity activity) {
        // 60 rounds of 20 ms give 1.2 s of looper time. computeScroll is called by hand because no
        // frames are drawn, so nothing else would advance the drawer between rounds.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.drawerLayout.computeScroll();
        }
    }

    /**
     * Drains the queue of started services in the order they were started, so a later call sees
     * only starts made after an earlier one. Tests also call it just to discard the queue. Each
     * entry is the action, plus ':' and the int extra 'type' when that extra is present. For
     * example, action A with type 1 gives 'A:1', and A without the extra gives 'A'.
     */
    private List<String> startedServiceActions() {
        List<String> actions = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            actions.add(intent.getAction() + (intent.hasExtra("type") ? ":" + intent.getIntExtra("type", 0) : ""));
        }
        return actions;
    }

    /** Adds an activity that answers action (with the HOME category for ACTION_MAIN). */
    private void addActivity(String pkg, String cls, String action) {
        ComponentName cn = new ComponentName(pkg, cls);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(action);
        // The HOME category is what a home-screen query matches, so this makes the component a
        // candidate home app.
        if (Intent.ACTION_MAIN.equals(action)) filter.addCategory(Intent.CATEGORY_HOME);
        // The app-details intent carries a package: URI, so the filter must accept that scheme for
        // the intent to resolve.
        if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(action)) filter.addDataScheme("package");
        // DEFAULT is added to every filter because implicit starts and default-only queries match
        // only filters with that category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    /**
     * Wraps the installed app with this package as an Item. The test fails, naming the package,
     * when AppManager does not list it, for example when it was not installed before the lookup.
     */
    private Item appItem(String pkg) {
        for (AppManager.App a : AppManager.getInstance(app).getApps()) {
            if (a.getPackageName().equals(pkg)) return Item.newAppItem(a);
        }
        throw new AssertionError(pkg);
    }

    /**
     * With overlay access, opening the screen stores it and the app's database in static fields,
     * starts two overlays and shows the swipe hint. Its helpers then hide the hint, close the
     * drawer and hide the keyboard.
     */
    @Test
    public void openingHomeSetsLauncherStartsOverlaysAndRunsItsHelpers() {
        // Set before open() because the overlay services are started during startup.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = open();

        assertSame(activity, MainActivity.launcher);
        assertSame(App.get().dbHelper, MainActivity.db);
        // An exact list comparison: the control center overlay first, then the touch overlay, and
        // no other service.
        assertEquals("[" + OverlayService.ACION_DRAW_CONTROL_CENTER + ", " + OverlayService.ACION_DRAW_TOUCH + "]",
                startedServiceActions().toString());

        assertEquals(View.VISIBLE, activity.rlHelpSwipe.getVisibility());
        activity.goneSwipeHelp();
        assertEquals(View.GONE, activity.rlHelpSwipe.getVisibility());

        // Opened without animation, so the open state holds at once. Closing animates, so settle
        // runs before visibility is checked.
        activity.drawerLayout.openDrawer(activity.slideMenu, false);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.slideMenu));
        activity.closeSlideMenu();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerVisible(activity.slideMenu));

        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field is focused and the keyboard shown first, so hideKeyboard has a visible
        // keyboard to hide.
        activity.etSearch.requestFocus();
        imm.showSoftInput(activity.etSearch, 0);
        activity.hideKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // the status bar shows the time and refreshes on App's tick
        TextView tvTime = activity.statusBar.findViewById(R.id.view_status_bar_tvTime);
        // Cleared first, so the assertion shows that the tick event rewrote the text rather than
        // leaving the text set at startup.
        tvTime.setText("");
        EventBus.getDefault().post(new EventBusEventItem("action_tik_tok"));
        // The expected text uses the H:mm pattern, for example 9:05 with no leading zero on the
        // hour.
        assertEquals(BaseUtils.getTime(System.currentTimeMillis(), "H:mm"), tvTime.getText().toString());
    }

    @Test
    public void withoutOverlayAccessNoOverlayIsStarted() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = open();
        assertTrue(startedServiceActions().isEmpty());
        assertEquals(View.GONE, activity.rlHelpSwipe.getVisibility());
    }

    @Test
    public void searchListsMatchingAppsAndContactsAndActsOnThem() {
        AppManagerTest.install("com.example.cafe", "Café Olé", true);
        AppManagerTest.install("com.example.hidden", "Cafeteria", true);
        AppManagerTest.install("com.example.other", "Other", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        FakeContactsProvider.register(new String[]{"Zoë Café", "555"}, new String[]{"Bob", "556"});
        MainActivity activity = open();
        // 'Cafeteria' also contains 'cafe', so its absence from the results shows that an app in
        // the Gone state is left out of search.
        MainActivity.db.updateSate(appItem("com.example.hidden"), Definitions.ItemState.Gone);

        // The padded, upper-case query ' CAFE ' matches 'Café Olé' and 'Zoë Café' but not 'Other'
        // or 'Bob', so case, accents and the surrounding spaces are all ignored when matching.
        type(activity, " CAFE ");
        SlideMenuApplications apps = (SlideMenuApplications) activity.rcApplications.getAdapter();
        assertEquals(1, apps.getAppList().size());
        assertEquals("Café Olé", apps.getAppList().get(0).getLabel());
        assertEquals(View.VISIBLE, activity.rlApplications.getVisibility());
        AdapterContacts contacts = (AdapterContacts) activity.rcContacts.getAdapter();
        assertEquals(1, contacts.getContactList().size());
        assertEquals("Zoë Café", contacts.getContactList().get(0).getName());
        assertEquals(View.VISIBLE, activity.rlContacts.getVisibility());
        // READ_CONTACTS was granted above, so the row asking for it stays hidden.
        assertEquals(View.GONE, activity.llPermissionContact.getVisibility());

        // web, store and maps search for the typed text
        activity.rlSearchExtWeb.performClick();
        // The outside searches receive the trimmed text as typed, CAFE, with its case kept.
        assertEquals("CAFE", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("q"));
        activity.rlSearchExtStore.performClick();
        assertEquals("market://search?q=CAFE", shadowOf(app).getNextStartedActivity().getDataString());
        activity.rlSearchExtMaps.performClick();
        assertEquals("geo:0,0?q=CAFE", shadowOf(app).getNextStartedActivity().getDataString());

        // tapping the app starts it
        activity.rcApplications.getChildAt(0).performClick();
        assertEquals("com.example.cafe/.Main", shadowOf(app).getNextStartedActivity().getComponent().flattenToShortString());

        // a long press, held and released, opens the popup and starts no app; edit there closes
        // the slide menu
        activity.drawerLayout.openDrawer(activity.slideMenu, false);
        View row = activity.rcApplications.getChildAt(0);
        // Both events share t as their down time. One second of looper time between DOWN and UP
        // passes the long-press timeout before the release arrives.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No started activity shows that the long press did not also count as a tap that launches
        // the app.
        assertNull(shadowOf(app).getNextStartedActivity());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.popup_window_ext_tvEdit).performClick();
        assertFalse(popup.isShowing());
        // Edit both closes the popup and starts SelectIconActivity, and the slide menu then slides
        // shut.
        assertEquals(SelectIconActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerVisible(activity.slideMenu));

        // Cancel empties the field, and the empty query hides the app results and the
        // outside-search row.
        activity.tvSearchCancel.performClick();
        assertEquals("", activity.etSearch.getText().toString());
        assertEquals(View.GONE, activity.rlApplications.getVisibility());
        assertEquals(View.GONE, activity.llSearchExt.getVisibility());
    }

    @Test
    public void showMoreTogglesEachList() {
        for (int i = 1; i <= 5; i++) AppManagerTest.install("com.example.n" + i, "Nötes " + i, true);
        MainActivity activity = open();
        SlideMenuApplications apps = (SlideMenuApplications) activity.rcApplications.getAdapter();

        type(activity, "NOTES");
        assertEquals(5, apps.getAppList().size());
        // getAppList holds all 5 matches, while getItemCount stays at 4 until the list is
        // expanded.
        assertEquals(4, apps.getItemCount());
        activity.applicationsTvExt.performClick();
        assertEquals(5, apps.getItemCount());
        assertEquals(app.getString(R.string.home_search_show_less), activity.applicationsTvExt.getText().toString());
        // The icon toggles the same state as the text, taking the list from 5 rows back to 4.
        activity.applicationsIvExt.performClick();
        assertEquals(4, apps.getItemCount());
        AdapterContacts contacts = (AdapterContacts) activity.rcContacts.getAdapter();
        activity.contactsTvExt.performClick();
        assertTrue(contacts.isShowMore);
    }

    @Test
    public void popupEntriesActThenTellTheListener() {
        AppManagerTest.install("com.example.cafe", "Café", true);
        MainActivity activity = open();
        final List<String> calls = new ArrayList<>();
        PopupWindowExt.PopupWindowExtListener listener = new PopupWindowExt.PopupWindowExtListener() {
            public void onClickInfor() { calls.add("infor"); }
            public void onClickLaunch() { calls.add("launch"); }
            public void onClickEdit(Item item) { calls.add("edit"); }
            public void onClickUnistall() { calls.add("uninstall"); }
        };
        int[] entries = {R.id.popup_window_ext_tvInfor, R.id.popup_window_ext_tvLaunch, R.id.popup_window_ext_tvUninstall};
        // Each expected string is the action plus the data string, or plus the short component
        // name when the intent has no data. This matches the format built in the assertion below.
        String[] started = {Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.example.cafe",
                Intent.ACTION_MAIN + " com.example.cafe/.Main", Intent.ACTION_DELETE + " package:com.example.cafe"};
        for (int i = 0; i < entries.length; i++) {
            // A new popup is shown each round because each click closes the one before.
            PopupWindowExt.showPopupWindow(activity, activity.etSearch, appItem("com.example.cafe"), listener, false);
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertEquals(View.GONE, popup.getContentView().findViewById(R.id.popup_window_ext_tvEdit).getVisibility());
            popup.getContentView().findViewById(entries[i]).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(started[i], intent.getAction() + " " + (intent.getData() != null
                    ? intent.getDataString() : intent.getComponent().flattenToShortString()));
            assertFalse(popup.isShowing());
        }
        // The listener saw exactly the three clicked entries, in click order; edit was never
        // clicked.
        assertEquals("[infor, launch, uninstall]", calls.toString());
    }

    @Test
    public void aContactRowShowsOnlyTheContactItIsBoundTo() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        FakeContactsProvider.register(new String[]{"Anna", "555"}, new String[]{"Bob", "556"});
        // Anna's photo is still loading when the search turns to Bob, who has none
        CountDownLatch annaPhoto = new CountDownLatch(1);
        // The supplier blocks whichever thread opens Anna's photo until countDown, then returns an
        // empty stream.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://com.android.contacts/contacts/1/photo"), () -> {
            try {
                annaPhoto.await();
            } catch (InterruptedException ignored) {
            }
            return new ByteArrayInputStream(new byte[0]);
        });
        MainActivity activity = open();
        type(activity, "anna");
        type(activity, "bob");
        View row = activity.rcContacts.getChildAt(0);
        TextView badge = row.findViewById(R.id.search_bar_new_contact_item_tvThumbnail);
        // Real sleeps are used because work running off the main looper is not driven by idle().
        // The loop waits up to 250 × 20 ms = 5 s for Bob's initial 'B' to appear.
        for (int i = 0; i < 250 && !"B".contentEquals(badge.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        annaPhoto.countDown();
        // Gives a late result for Anna up to 1 s to hide the badge. The loop stops early only if
        // it does, and the assertions below then fail.
        for (int i = 0; i < 50 && badge.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("B", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Bob has no photo, so his row must show the letter badge and no image.
        assertNull(((ImageView) row.findViewById(R.id.search_bar_new_contact_item_ivThumbnail)).getDrawable());
    }

    @Test
    public void withoutContactsAccessThePermissionRowAsksForIt() {
        MainActivity activity = open();
        type(activity, "bob");
        assertEquals(View.GONE, activity.rlContacts.getVisibility());
        assertEquals(View.VISIBLE, activity.llPermissionContact.getVisibility());
        activity.llPermissionContact.performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.ivClosePermissionContacts.performClick();
        type(activity, "bo");
        assertEquals(View.GONE, activity.llPermissionContact.getVisibility());
    }

    @Test
    public void notDefaultShowsBannerWhoseDialogResetsThePreferredHome() {
        // the framework's chooser answers HOME: no default home is set
        addActivity("android", "com.android.internal.app.ResolverActivity", Intent.ACTION_MAIN);
        MainActivity activity = open();
        assertEquals(View.VISIBLE, activity.rlRequestDefault.getVisibility());
        // Discards the overlay starts from startup, so the next service in the queue is the one
        // the banner's OK caused.
        startedServiceActions();

        activity.tvRequestDefaultOk.performClick();
        Intent drawDialog = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.ACION_DRAW_REQUEST_DEFAULT, drawDialog.getAction());
        // The dialog is drawn by the service, so the service is built from the captured intent and
        // given that start command.
        OverlayService service = Robolectric.buildService(OverlayService.class, drawDialog).create().startCommand(0, 1).get();
        DialogRequestDefault dialog = null;
        // Looks for the dialog among the views the service added to its window manager.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof DialogRequestDefault) dialog = (DialogRequestDefault) view;
        }
        // Discards service starts queued so far, so the final check sees only what the dialog's OK
        // starts.
        startedServiceActions();
        dialog.findViewById(R.id.dialog_request_default_tvOk).performClick();

        // the latest start first: the HOME intent, after AutoFinishActivity
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(AutoFinishActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, MainActivityReset.class)));
        assertEquals("[" + OverlayService.ACION_DRAW_DEFAULT_LAUNCHER_HELP + ":0]", startedServiceActions().toString());

        activity.ivCloseDefault.performClick();
        assertEquals(View.GONE, activity.rlRequestDefault.getVisibility());
    }

    @Test
    public void checkDefaultLauncherBranchesAndBanner() {
        assertEquals(0, checkDefaultLauncher(app));
        assertEquals(View.GONE, open().rlRequestDefault.getVisibility());
        addActivity("com.other.home", "com.other.home.Home", Intent.ACTION_MAIN);
        assertEquals(2, checkDefaultLauncher(app));
        addActivity("android", "com.android.internal.app.ResolverActivity", Intent.ACTION_MAIN);
        assertEquals(1, checkDefaultLauncher(app));
    }

    @Test
    public void anotherDefaultOpensHomeSettingsOrElseItsAppDetails() {
        addActivity("com.other.home", "com.other.home.Home", Intent.ACTION_MAIN);
        addActivity("com.android.settings", "com.android.settings.Details", Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Clears service starts left from earlier, so each check below sees only the starts its
        // request caused.
        startedServiceActions();

        requestDefaultLauncher(app, false);
        assertEquals("package:com.other.home", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("[" + OverlayService.ACION_DRAW_DEFAULT_LAUNCHER_HELP_EXT + ":1]", startedServiceActions().toString());

        addActivity("com.android.settings", "com.android.settings.Home", Settings.ACTION_HOME_SETTINGS);
        requestDefaultLauncher(app, false);
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals("[" + OverlayService.ACION_DRAW_DEFAULT_LAUNCHER_HELP_EXT + ":2]", startedServiceActions().toString());
        // Each request started one activity, so after two reads the queue is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
