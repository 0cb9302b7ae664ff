/*
 * Robolectric tests for OverlayService. Each test creates the service, sends it action intents
 * through onStartCommand, and inspects the overlay views it has added to the shadow window
 * manager. The tests cover the control and notification centers, the home bar swipes with and
 * without the accessibility service, the permission and default-launcher dialogs, and the touch
 * button. Several flows go through intents that the service or its views start back at the
 * service; tests read these from the shadow application and feed them in with send.
 * AccessibilityServiceExt.instance is static, so it is reset on both sides of every test.
 */
package com.syvinor.studio.ilauncher.service;

import android.accessibilityservice.AccessibilityService;
import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.activity.SelectMusicPlayer;
import com.syvinor.studio.ilauncher.core.model.ControlCenterItem;
import com.syvinor.studio.ilauncher.customview.ControlCenter;
import com.syvinor.studio.ilauncher.customview.DefaultLauncherHelp;
import com.syvinor.studio.ilauncher.customview.DefaultLauncherHelpExt;
import com.syvinor.studio.ilauncher.customview.DialogRequestDefault;
import com.syvinor.studio.ilauncher.customview.DialogText;
import com.syvinor.studio.ilauncher.customview.HomeBarNew;
import com.syvinor.studio.ilauncher.customview.NotificationCenter;
import com.syvinor.studio.ilauncher.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private Application app;
    /**
     * Kept so that tearDown can run the service's destroy step after each test.
     */
    private ServiceController<OverlayService> controller;
    private OverlayService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before the service is created, so every test starts without a connected
        // accessibility service unless it builds one itself.
        AccessibilityServiceExt.instance = null;
        controller = Robolectric.buildService(OverlayService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Cleared again so that an accessibility service connected in one test is not seen by the
        // next.
        AccessibilityServiceExt.instance = null;
    }

    private void send(String action) {
        send(new Intent(app, OverlayService.class).setAction(action));
    }

    private void send(Intent intent) {
        // Calls onStartCommand directly and synchronously with flags 0 and start id 1, so the
        // overlay changes are in place when send returns.
        service.onStartCommand(intent, 0, 1);
    }

    /**
     * Each overlay window is a root view added to the window manager, so filtering the shadow's
     * added views by type shows what is on screen. Subclasses count as instances of the given
     * type.
     */
    private <T extends View> List<T> windows(Class<T> type) {
        List<T> list = new ArrayList<>();
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            if (type.isInstance(view)) list.add(type.cast(view));
        }
        return list;
    }

    private static int resId(ImageView imageView) {
        // Compares drawables by the resource id the shadow records for them, since drawables have
        // no useful equality.
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends only a down and a move 410 pixels upward, with no up, so the tests that use it show
     * that a swipe is acted on during the move.
     */
    private static void swipeUp(View segment) {
        long t = SystemClock.uptimeMillis();
        segment.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        segment.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, -400, 0));
    }

    @Test
    public void controlCenterShowsSavedItemsInOrderAndEachCenterIsRemovedWhenItsSettingIsOff() {
        // Reversing the saved order puts the calculator in slot 0 and location in slot 6 in the
        // checks below; status 0 on the eighth item leaves slot 7 GONE.
        ArrayList<ControlCenterItem> items = App.get().dbHelper.getControlCenters();
        Collections.reverse(items);
        items.get(7).setStatus(0);
        App.get().dbHelper.saveControlCenters(items);

        send(OverlayService.ACION_DRAW_CONTROL_CENTER);

        ControlCenter controlCenter = service.controlCenter;
        // Exactly one ControlCenter window is shown, and it is the same object the service holds
        // in its field.
        assertEquals(Collections.singletonList(controlCenter), windows(ControlCenter.class));
        assertEquals(1, windows(NotificationCenter.class).size());
        assertEquals(R.drawable.control_center_ic_calculator, resId((ImageView) controlCenter.findViewById(R.id.view_cc_iv0)));
        assertEquals(R.drawable.control_center_ic_location_on, resId((ImageView) controlCenter.findViewById(R.id.view_cc_iv6)));
        assertEquals(View.GONE, controlCenter.findViewById(R.id.view_cc_iv7).getVisibility());

        // Each center has its own setting; sending the draw action again removes only the center
        // whose setting is off and clears its field.
        AppSettings.get().setEnableControlCenter(false);
        send(OverlayService.ACION_DRAW_CONTROL_CENTER);
        assertNull(service.controlCenter);
        assertTrue(windows(ControlCenter.class).isEmpty());
        assertEquals(1, windows(NotificationCenter.class).size());

        // With both settings off, the same action leaves neither center on screen.
        AppSettings.get().setEnableNotificationCenter(false);
        send(OverlayService.ACION_DRAW_CONTROL_CENTER);
        assertNull(service.notificationCenter);
        assertTrue(windows(NotificationCenter.class).isEmpty());
    }

    @Test
    public void panelOpensOnSwipeDownAndClosesOnTap() {
        // The panel is added collapsed, and a swipe down from the top edge expands it to full
        // height.
        send(OverlayService.ACION_DRAW_CONTROL_CENTER);
        ControlCenter controlCenter = service.controlCenter;
        assertFalse(controlCenter.isShowing());
        swipeDown(controlCenter);
        assertTrue(controlCenter.isShowing());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, controlCenter.getLayoutParams().height);

        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point with no movement count as a tap, and the tap closes
        // the expanded panel.
        controlCenter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 900, 0));
        controlCenter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 900, 0));
        assertFalse(controlCenter.isShowing());
    }

    /**
     * Starts at y 5, near the top edge, moves 395 pixels down and releases, the gesture that opens
     * the panel.
     */
    private static void swipeDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void musicRowChoosesThePlayerShownInTheControlCenter() throws Exception {
        // Installs a fake player whose activity handles viewing audio files, so the chooser below
        // lists exactly this one app.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.example.music";
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageInfo.packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = "Example Music";
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ComponentName player = new ComponentName(packageInfo.packageName, "com.example.music.Player");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("file");
        filter.addDataType("audio/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);

        send(OverlayService.ACION_DRAW_CONTROL_CENTER);
        ControlCenter controlCenter = service.controlCenter;
        // Opens the panel directly, without a swipe, so that the click and the isShowing check
        // start from the shown state.
        controlCenter.visibleOrGone(true);
        // Choosing a player closes the panel and starts SelectMusicPlayer; the started intent is
        // read back and used to build that activity.
        controlCenter.findViewById(R.id.llSelectMusicPlayer).performClick();
        assertFalse(controlCenter.isShowing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectMusicPlayer.class.getName(), started.getComponent().getClassName());

        ActivityController<SelectMusicPlayer> activity = Robolectric.buildActivity(SelectMusicPlayer.class, started).setup();
        RecyclerView recyclerView = activity.get().findViewById(R.id.recycler_view);
        // Measured and laid out by hand so that the RecyclerView creates the child row that
        // getChildAt returns.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 720, 1280);
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        View row = recyclerView.getChildAt(0);
        assertEquals("Example Music", ((TextView) row.findViewById(R.id.touch_choose_app_item_tvLabel)).getText().toString());
        // Picking a row finishes the chooser and keeps the choice, which the control center shows
        // as its music player label the next time it is opened.
        row.performClick();
        assertTrue(activity.get().isFinishing());

        controlCenter.visibleOrGone(true);
        assertEquals("Example Music", ((TextView) controlCenter.findViewById(R.id.tvLabelMusicPlayer)).getText().toString());
    }

    private static void drag(View slider, float y) {
        // Gives the slider a fixed 100 by 200 size so that a press height maps to a known
        // fraction. Only a down event is sent, so the slider sets its value on the press itself.
        slider.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 100, 200);
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
    }

    @Test
    public void controlCenterTogglesBluetoothAndMuteAndSendsMediaKeys() {
        send(OverlayService.ACION_DRAW_CONTROL_CENTER);
        ControlCenter controlCenter = service.controlCenter;
        controlCenter.visibleOrGone(true);
        // The same AudioManager shadow records the ringer mode and the media key events dispatched
        // through it.
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        // One click each: Bluetooth ends up enabled, the ringer ends up in vibrate mode, and the
        // mute icon is drawn fully opaque.
        controlCenter.findViewById(R.id.ivBlueTooth).performClick();
        controlCenter.findViewById(R.id.ivMute).performClick();
        controlCenter.findViewById(R.id.ivNext).performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audioManager.getRingerMode());
        assertEquals(1f, controlCenter.findViewById(R.id.ivMute).getAlpha(), 0);
        List<KeyEvent> keys = shadowOf(audioManager).getDispatchedMediaKeyEvents();
        // Next is dispatched as a key pair, and the second event recorded is the release.
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        // None of these three buttons closes the panel.
        assertTrue(controlCenter.isShowing());
    }

    @Test
    public void controlCenterShowsTheSystemStateAndItsSlidersAndSlotsWriteIt() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        // The system state is seeded before drawing: brightness full, auto-rotation on, battery at
        // 42 percent, Wi-Fi on and one camera for the torch.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        send(OverlayService.ACION_DRAW_CONTROL_CENTER);
        ControlCenter controlCenter = service.controlCenter;
        controlCenter.visibleOrGone(true);
        assertEquals(1f, controlCenter.findViewById(R.id.ivWifi).getAlpha(), 0);
        // Icons show their state by alpha, 1 for on; the rotation icon is dimmed while
        // auto-rotation is 1.
        assertTrue(controlCenter.findViewById(R.id.ivRotation).getAlpha() < 1f);
        View cvBrightness = controlCenter.findViewById(R.id.cvBrightness);
        // Brightness 255 out of 255 fills the slider, so its selected part is as tall as the whole
        // slider.
        assertEquals(cvBrightness.getLayoutParams().height, controlCenter.findViewById(R.id.cvBrightness_Selected).getLayoutParams().height);
        assertEquals("42%", ((TextView) controlCenter.findViewById(R.id.view_control_center_status_bar_tvBattery)).getText().toString());

        // A press at 150 of 200 leaves 50 pixels below it, a quarter of the height, and 0.25 times
        // 255 is 63.75, which is stored as 64.
        drag(cvBrightness, 150);
        assertEquals(64, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        // A press at the very top, y 0, sets the music stream to its maximum volume.
        drag(controlCenter.findViewById(R.id.cvVolume), 0);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        controlCenter.findViewById(R.id.ivRotation).performClick();
        // One click on rotation turns auto-rotation from 1 to 0.
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION));

        // slots: flashlight (first) and auto brightness (third) by the default order
        ImageView flash = controlCenter.findViewById(R.id.view_cc_iv0);
        flash.performClick();
        // The flashlight slot turns on the torch of camera "0" and swaps its icon to the on
        // drawable.
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(R.drawable.control_center_ic_flash_on, resId(flash));
        ImageView auto = controlCenter.findViewById(R.id.view_cc_iv2);
        auto.performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(R.drawable.control_center_ic_brighness_auto_on, resId(auto));

        // location opens its settings and closes the panel; with nothing to answer, nothing happens
        controlCenter.findViewById(R.id.ivWifi).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(controlCenter.isShowing());
        // Registers a settings activity for the location action in the default category, so the
        // next click resolves to it and starts it.
        ComponentName location = new ComponentName("com.android.settings", "com.android.settings.Location");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(location);
        IntentFilter filter = new IntentFilter(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(location, filter);
        controlCenter.findViewById(R.id.view_cc_iv1).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Unlike the failed click above, a click that starts the settings activity also closes the
        // panel.
        assertFalse(controlCenter.isShowing());
    }

    @Test
    public void withoutWriteSettingsAccessTheBrightnessSliderClosesThePanelAndAsksForIt() {
        // Denies the write-settings app op for this app, so the brightness slider cannot write the
        // system brightness.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        send(OverlayService.ACION_DRAW_CONTROL_CENTER);
        ControlCenter controlCenter = service.controlCenter;
        controlCenter.visibleOrGone(true);
        View cvBrightness = controlCenter.findViewById(R.id.cvBrightness);
        // Runs pending main-looper work before the slider's position in the window is read.
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        cvBrightness.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The touch is sent to the whole panel at the slider's position, five pixels in, so it
        // goes through the panel's own touch dispatch to reach the slider.
        controlCenter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        controlCenter.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, at[0] + 5, at[1] + 300, 0));
        assertFalse(controlCenter.isShowing());
        // The panel asks for the permission by starting OverlayService with this action, and
        // feeding the intent back with send draws the dialog.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION, request.getAction());
        send(request);
        DialogText dialogText = windows(DialogText.class).get(0);
        // In the write-settings dialog the disable option is hidden, while the accessibility
        // request below shows it.
        assertEquals(View.GONE, dialogText.findViewById(R.id.dialog_text_tvDisable).getVisibility());
        dialogText.findViewById(R.id.dialog_text_tvYes).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // Yes opens the write-settings screen for this package, named by a package: URI, and
        // removes the dialog window.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(windows(DialogText.class).isEmpty());
    }

    @Test
    public void touchButtonFollowsItsSetting() {
        // Counts the ImageView windows that already exist, so that only the touch button's change
        // is measured.
        int before = windows(ImageView.class).size();
        AppSettings.get().touchEnable(true);
        send(OverlayService.ACION_DRAW_TOUCH);
        assertEquals(before + 1, windows(ImageView.class).size());

        AppSettings.get().touchEnable(false);
        send(OverlayService.ACION_DRAW_TOUCH);
        assertEquals(before, windows(ImageView.class).size());
    }

    @Test
    public void homeBarMiddleSwipeGoesHome() {
        // The home bar is already on screen right after the service is created, with no action
        // sent.
        HomeBarNew homeBar = windows(HomeBarNew.class).get(0);
        swipeUp(homeBar.findViewById(R.id.view_home_bar_rl1));
        // A swipe on the middle segment starts the home activity, the one with CATEGORY_HOME.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void homeBarSideSwipeWithAccessibilityPerformsTheActionAndClosesTheCenters() {
        // Creating and connecting the accessibility service lets the side swipes perform global
        // actions instead of asking for permission.
        ServiceController<AccessibilityServiceExt> accessibility = Robolectric.buildService(AccessibilityServiceExt.class).create();
        accessibility.get().onServiceConnected();
        send(OverlayService.ACION_DRAW_CONTROL_CENTER);
        service.controlCenter.visibleOrGone(true);

        HomeBarNew homeBar = windows(HomeBarNew.class).get(0);
        swipeUp(homeBar.findViewById(R.id.view_home_bar_rl0));
        // Lets a second of main-looper time pass between the two side swipes.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        swipeUp(homeBar.findViewById(R.id.view_home_bar_rl2));

        // The left segment gives recents and the right one gives back, in the order swiped.
        assertEquals(java.util.Arrays.asList(AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_BACK),
                shadowOf(accessibility.get()).getGlobalActionsPerformed());
        assertFalse(service.controlCenter.isShowing());
        // With the accessibility service connected, no permission request is sent to
        // OverlayService.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Without the accessibility service a side swipe asks for it: DialogText style 3.
     */
    private DialogText requestAccessibility() {
        HomeBarNew homeBar = windows(HomeBarNew.class).get(0);
        swipeUp(homeBar.findViewById(R.id.view_home_bar_rl0));
        // The accessibility request reuses the write-system-permission action; the dialog's title
        // and visible disable option tell the two requests apart.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION, request.getAction());
        send(request);
        DialogText dialogText = windows(DialogText.class).get(0);
        assertEquals(app.getString(R.string.request_permission_title), ((TextView) dialogText.findViewById(R.id.dialog_text_tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, dialogText.findViewById(R.id.dialog_text_tvDisable).getVisibility());
        return dialogText;
    }

    @Test
    public void accessibilityRequestYesOpensSettingsWithHelp() {
        // Yes opens the accessibility settings, removes the dialog and adds a help overlay whose
        // third step is the accessibility one.
        requestAccessibility().findViewById(R.id.dialog_text_tvYes).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(windows(DialogText.class).isEmpty());
        DefaultLauncherHelpExt help = windows(DefaultLauncherHelpExt.class).get(0);
        assertEquals(app.getString(R.string.accessibility_enable_step3), ((TextView) help.findViewById(R.id.view_default_help1_tv3)).getText().toString());
    }

    @Test
    public void accessibilityRequestNoAndDisable() {
        // No only closes the dialog, and the home bar stays on screen.
        requestAccessibility().findViewById(R.id.dialog_text_tvNo).performClick();
        assertTrue(windows(DialogText.class).isEmpty());
        assertEquals(1, windows(HomeBarNew.class).size());

        HomeBarNew homeBar = windows(HomeBarNew.class).get(0);
        // The bar is held before disabling, so that it can be added again below.
        requestAccessibility().findViewById(R.id.dialog_text_tvDisable).performClick();
        assertTrue(windows(DialogText.class).isEmpty());
        // Disable removes both the dialog and the home bar window.
        assertTrue(windows(HomeBarNew.class).isEmpty());

        // once it has left its window, the bar can be shown again
        ShadowLooper.idleMainLooper();
        // addWindowManager adds the same bar object back as the only HomeBarNew window.
        homeBar.addWindowManager();
        assertEquals(Collections.singletonList(homeBar), windows(HomeBarNew.class));
    }

    @Test
    public void requestDefaultAndHelpPanelsAreRemovedByRemoveAllExt() {
        send(OverlayService.ACION_DRAW_REQUEST_DEFAULT);
        DialogRequestDefault dialog = windows(DialogRequestDefault.class).get(0);
        // The close button sends an intent back to the service, and feeding it in with send
        // removes the dialog.
        dialog.findViewById(R.id.dialog_request_default_ivClose).performClick();
        send(shadowOf(app).getNextStartedService());
        assertTrue(windows(DialogRequestDefault.class).isEmpty());

        send(OverlayService.ACION_DRAW_DEFAULT_LAUNCHER_HELP);
        assertEquals(1, windows(DefaultLauncherHelp.class).size());
        // Type 2 draws the extended help without its third step, and drawing it also removes the
        // plain help window.
        send(new Intent(app, OverlayService.class).setAction(OverlayService.ACION_DRAW_DEFAULT_LAUNCHER_HELP_EXT).putExtra("type", 2));
        assertTrue(windows(DefaultLauncherHelp.class).isEmpty());
        DefaultLauncherHelpExt help = windows(DefaultLauncherHelpExt.class).get(0);
        assertEquals(View.GONE, help.findViewById(R.id.view_default_help1_tv3).getVisibility());
        // A tap anywhere on the help asks the service, by intent, to remove the extra overlays.
        help.performClick();
        Intent remove = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.ACION_REMOVE_ALL_EXT, remove.getAction());
        send(remove);
        assertTrue(windows(DefaultLauncherHelpExt.class).isEmpty());
    }
}
