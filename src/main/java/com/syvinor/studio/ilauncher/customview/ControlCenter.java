/*
 * Turns the panel's views into a live remote for system settings. The constructor binds the views,
 * routes their clicks and touches here, loads the saved items into dbIds and starts listening to
 * the torch. Each time the panel opens, the music row and the state are read again. After each
 * click the state is redrawn, unless the action closed the panel. dbIds and torchOn are shared
 * state: updateItems draws icons from them and onClickItem acts on them, so dbIds must be filled
 * before the first updateItems call.
 */
package com.syvinor.studio.ilauncher.customview;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.activity.SelectMusicPlayer;
import com.syvinor.studio.ilauncher.adapter.AdapterSelectMusicPlayer;
import com.syvinor.studio.ilauncher.core.model.ControlCenterItem;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.ArrayList;

/**
 * The control center panel, opened from the top right edge. Its eight item slots show the saved
 * control-center items in their saved order, and its music row shows the chosen music player.
 * Each toggle, slider and slot acts on the system where an app may, and otherwise opens that
 * setting's system screen; opening the panel shows the current state of each.
 */
@SuppressLint({"ViewConstructor", "ClickableViewAccessibility"})
public class ControlCenter extends OverlayPanel implements View.OnClickListener, View.OnTouchListener {
    /**
     * Icons of the item ids 1 to 8, as ControlCenterSettingsAdapter shows them.
     */
    private static final int[] ICONS = {R.drawable.control_center_ic_flash_off, R.drawable.control_center_ic_location_on,
            R.drawable.control_center_ic_brighness_auto_off, R.drawable.control_center_ic_camera, R.drawable.control_center_ic_alarm,
            R.drawable.control_center_ic_calendar, R.drawable.control_center_ic_battery, R.drawable.control_center_ic_calculator};

    @BindView(R.id.view_control_center_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.view_control_center_status_bar_ivSignal)
    ImageView statusBar_ivSignal;
    @BindView(R.id.view_control_center_status_bar_tvBattery)
    TextViewExt statusBar_tvBattery;
    @BindView(R.id.view_control_center_status_bar_ivBattery)
    ImageView statusBar_ivBattery;
    @BindView(R.id.view_control_center_status_bar_tvNetwork)
    TextViewExt statusBar_tvNetwork;
    @BindView(R.id.view_control_center_status_bar_ivWifi)
    ImageView statusBar_ivWifi;
    @BindView(R.id.view_control_center_ivBg)
    ImageView ivBg;
    @BindView(R.id.view_control_center_layerBlur)
    View layerBlur;
    @BindView(R.id.ivMute)
    ImageView ivMute;
    @BindView(R.id.ivRotation)
    ImageView ivRotation;
    @BindView(R.id.ivMobileData)
    ImageView ivMobileData;
    @BindView(R.id.ivAirplane)
    ImageView ivAirplane;
    @BindView(R.id.ivWifi)
    ImageView ivWifi;
    @BindView(R.id.ivBlueTooth)
    ImageView ivBlueTooth;
    @BindView(R.id.cvBrightness)
    CardView cvBrightness;
    @BindView(R.id.cvBrightness_Selected)
    View brightnessSelected;
    @BindView(R.id.cvVolume)
    CardView cvVolume;
    @BindView(R.id.cvVolume_Selected)
    View volumeSelected;
    @BindView(R.id.llHome)
    LinearLayout llHome;
    @BindView(R.id.llSelectMusicPlayer)
    LinearLayout llSelectMusicPlayer;
    @BindView(R.id.ivMusicPlayer)
    ImageView ivMusicPlayer;
    @BindView(R.id.tvLabelMusicPlayer)
    TextViewExt tvLabelMusicPlayer;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.ivPrev)
    ImageView ivPrev;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.view_cc_iv0)
    ImageView dbIv0;
    @BindView(R.id.view_cc_iv1)
    ImageView dbIv1;
    @BindView(R.id.view_cc_iv2)
    ImageView dbIv2;
    @BindView(R.id.view_cc_iv3)
    ImageView dbIv3;
    @BindView(R.id.view_cc_iv4)
    ImageView dbIv4;
    @BindView(R.id.view_cc_iv5)
    ImageView dbIv5;
    @BindView(R.id.view_cc_iv6)
    ImageView dbIv6;
    @BindView(R.id.view_cc_iv7)
    ImageView dbIv7;
    @BindView(R.id.view_control_center_llTmp)
    LinearLayout llTmp;

    // The eight slot views in layout order; index i here is the same slot as index i in dbIds.
    private ImageView[] dbIvs;
    /**
     * The item id that each slot of dbIvs shows.
     */
    private final int[] dbIds = new int[8];
    private final ContentResolver contentResolver;
    private final AudioManager audioManager;
    private final CameraManager cameraManager;
    // Stays null below Android M, where no callback is registered; onDetachedFromWindow checks for
    // that.
    private CameraManager.TorchCallback torchCallback;
    // Set only by the torch callback, so below Android M it stays false and the flashlight slot
    // always shows its off icon.
    private boolean torchOn = false;

    public ControlCenter(Context context) {
        super(context, R.layout.view_control_center);
        // Must come before any use of the bound fields, which are null until ButterKnife fills
        // them.
        ButterKnife.bind(this, view);
        llSelectMusicPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, so the chooser is not covered by the panel.
                visibleOrGone(false);
                Intent intent = new Intent(getContext(), SelectMusicPlayer.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
        contentResolver = context.getContentResolver();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        dbIvs = new ImageView[]{dbIv0, dbIv1, dbIv2, dbIv3, dbIv4, dbIv5, dbIv6, dbIv7};
        // The toggles, media keys and home row all go through onClick, which tells them apart by
        // identity.
        for (View v : new View[]{ivWifi, ivBlueTooth, ivAirplane, ivMobileData, ivRotation, ivMute, ivPlay, ivPrev, ivNext, llHome}) {
            v.setOnClickListener(this);
        }
        for (ImageView dbIv : dbIvs) {
            dbIv.setOnClickListener(this);
        }
        // The sliders take raw touches instead of clicks, so each move of a drag sets a new level.
        cvBrightness.setOnTouchListener(this);
        cvVolume.setOnTouchListener(this);
        // The saved order becomes the slot order and any items past the eighth are dropped. With 5
        // items, slots 0 to 4 show ids and slots 5 to 7 are hidden with id 0 left in place.
        ArrayList<ControlCenterItem> items = App.get().dbHelper.getControlCenters();
        for (int i = 0; i < dbIvs.length; i++) {
            if (i < items.size()) {
                dbIds[i] = items.get(i).getId();
                dbIvs[i].setVisibility(VISIBLE);
            } else {
                dbIvs[i].setVisibility(GONE);
            }
        }
        // Told at once of the torch's current state, then of each change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            torchCallback = new CameraManager.TorchCallback() {
                @Override
                public void onTorchModeChanged(String cameraId, boolean enabled) {
                    torchOn = enabled;
                    updateItems();
                }
            };
            // A null handler means the callbacks run on the current thread's looper, here the UI
            // thread that built the view.
            cameraManager.registerTorchCallback(torchCallback, null);
        }
        // Draws the icons once right away, so they show before any torch callback arrives.
        updateItems();
    }

    /**
     * Shows each slot's icon; the flashlight and auto brightness ones show their state.
     */
    private void updateItems() {
        for (int i = 0; i < dbIvs.length; i++) {
            int id = dbIds[i];
            // Ids 1 and 3 are the only ones with a second icon; the others always show their fixed
            // icon.
            if (id == 1 && torchOn) {
                dbIvs[i].setImageResource(R.drawable.control_center_ic_flash_on);
            } else if (id == 3 && Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                dbIvs[i].setImageResource(R.drawable.control_center_ic_brighness_auto_on);
            } else {
                // The id is one-based. For example, id 4 gives ICONS[3], the camera icon. Id 0
                // from a hidden slot, or any id past 8, falls back to the launcher icon.
                dbIvs[i].setImageResource(id >= 1 && id <= ICONS.length ? ICONS[id - 1] : R.drawable.ic_app_launcher);
            }
        }
    }

    /**
     * Shows the state of the toggles (faded while off), the brightness and volume levels, and
     * the status bar's battery level and network.
     */
    private void updateState() {
        Context context = getContext();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        showOn(ivWifi, wifiManager.isWifiEnabled());
        showOn(ivBlueTooth, bluetoothAdapter != null && bluetoothAdapter.isEnabled());
        showOn(ivAirplane, Settings.Global.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
        // Below Android O the check is skipped, so mobile data always shows faded there.
        showOn(ivMobileData, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && telephonyManager.isDataEnabled());
        // The rotation lock is on while the screen does not follow the accelerometer.
        showOn(ivRotation, Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 0);
        // Both vibrate and silent count as muted, because only the normal ringer mode shows as
        // off.
        showOn(ivMute, audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
        // System brightness runs from 0 to 255, so 128 gives about 0.5. A missing value reads as
        // 0, which shows an empty slider.
        showLevel(cvBrightness, brightnessSelected, Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0) / 255f);
        // The float cast avoids integer division. For example, volume 7 of 15 gives 0.467, where
        // int division would give 0.
        showLevel(cvVolume, volumeSelected, (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Also redraws the auto brightness icon, which a click on slot id 3 may have just changed.
        updateItems();

        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        statusBar_tvBattery.setText(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%");
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        statusBar_tvNetwork.setText(telephonyManager.getNetworkOperatorName());
        // The Wi-Fi icon shows only while the active network is Wi-Fi; with no active network it
        // is hidden.
        statusBar_ivWifi.setVisibility(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? VISIBLE : GONE);
    }

    private static void showOn(View view, boolean on) {
        // Off is drawn as a faded icon, not as a different image.
        view.setAlpha(on ? 1f : 0.35f);
    }

    /**
     * Fills the slider from the bottom up to level (0 to 1).
     */
    private static void showLevel(View slider, View selected, float level) {
        // Scales the slider's layout height, so the slider needs a fixed pixel height. A 300 px
        // slider at level 0.5 gives a 150 px fill.
        selected.getLayoutParams().height = Math.round(level * slider.getLayoutParams().height);
        selected.requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (v == ivWifi) {
            openScreen(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else if (v == ivMobileData) {
            openScreen(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        } else if (v == ivAirplane) {
            openScreen(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
        } else if (v == ivBlueTooth) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    // Bluetooth is the only toggle switched in place; Wi-Fi, mobile data and
                    // airplane mode open their settings screens.
                    bluetoothAdapter.disable();
                } else {
                    bluetoothAdapter.enable();
                }
            }
        } else if (v == ivRotation) {
            if (canWriteSettings()) {
                int rotation = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0);
                // Flips the setting between 0 and 1, so a value of 0 (rotation locked) becomes 1.
                Settings.System.putInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, rotation == 0 ? 1 : 0);
            }
        } else if (v == ivMute) {
            // Vibrate, because the silent mode needs Do Not Disturb access.
            audioManager.setRingerMode(audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
        } else if (v == ivPlay) {
            // A key sent this way reaches whichever app holds the media session, not only the
            // player chosen in the music row.
            sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        } else if (v == ivPrev) {
            sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        } else if (v == ivNext) {
            sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        } else if (v == llHome) {
            // Closed before home launches, so the panel does not stay over the home screen.
            visibleOrGone(false);
            BaseUtils.startHomeLauncher(getContext());
        } else {
            // Hidden slots can't be clicked, so a match always has an id loaded from the saved
            // items.
            for (int i = 0; i < dbIvs.length; i++) {
                if (v == dbIvs[i]) {
                    onClickItem(dbIds[i]);
                }
            }
        }
        // Actions that closed the panel (openScreen, home, or a missing write permission) skip the
        // redraw.
        if (isShowing()) {
            updateState();
        }
    }

    /**
     * Acts on a control-center item, by the ids of ControlCenterSettingsAdapter.
     */
    private void onClickItem(int id) {
        switch (id) {
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // Uses the first camera id and toggles against torchOn. Any failure, such
                        // as a busy camera or no camera at all, is swallowed. The icon changes
                        // later, when the callback reports the new state.
                        cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], !torchOn);
                    } catch (Exception ignore) {
                    }
                }
                break;
            case 2:
                openScreen(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case 3:
                if (canWriteSettings()) {
                    int mode = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    // Flips between automatic and manual mode, with a missing value read as
                    // manual.
                    Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                }
                break;
            case 4:
                openScreen(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
                break;
            case 5:
                openScreen(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
                break;
            case 6:
                // The selector intent starts whatever app handles the calendar category; id 8 does
                // the same for the calculator.
                openScreen(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
                break;
            case 7:
                openScreen(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
                break;
            case 8:
                openScreen(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR));
                break;
        }
    }

    /**
     * A drag on the brightness or volume slider sets the level under the finger.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true even without permission, so the touch is still consumed. In that case
        // canWriteSettings has already closed the panel and asked for access.
        if (v == cvBrightness && !canWriteSettings()) return true;
        // Measures from the bottom and clamps to 0 to 1. On a 400 px slider a touch at y = 100
        // gives 1 - 0.25 = 0.75; a finger dragged above or below the slider gives 1 or 0.
        float level = Math.max(0f, Math.min(1f, 1f - event.getY() / v.getHeight()));
        if (v == cvBrightness) {
            // Level 0.75 becomes round(191.25) = 191 on the 0 to 255 scale.
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, Math.round(level * 255));
            showLevel(cvBrightness, brightnessSelected, level);
        } else {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Flag 0 sets the volume without the system volume UI. With max 15, level 0.75 gives
            // round(11.25) = 11.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(level * max), 0);
            showLevel(cvVolume, volumeSelected, level);
        }
        return true;
    }

    /**
     * Without WRITE_SETTINGS access, closes the panel and has OverlayService ask for it.
     */
    private boolean canWriteSettings() {
        // Below Android M no runtime grant is checked, so the method returns true at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getContext())) return true;
        visibleOrGone(false);
        Intent intent = new Intent(getContext(), OverlayService.class);
        intent.setAction(OverlayService.ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION);
        intent.putExtra("title", getContext().getString(R.string.request_permission_title));
        intent.putExtra("msg", getContext().getString(R.string.write_settings_permission_msg));
        getContext().startService(intent);
        return false;
    }

    /**
     * Opens a system screen or app and closes the panel; nothing happens when none answers.
     */
    private void openScreen(Intent intent) {
        // When no activity handles the intent, the panel stays open and nothing is launched.
        if (intent.resolveActivity(getContext().getPackageManager()) == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        visibleOrGone(false);
    }

    private void sendMediaKey(int keyCode) {
        // A down followed by an up makes one whole key press.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The callback is registered only on Android M and up, hence the null check.
        if (torchCallback != null) {
            cameraManager.unregisterTorchCallback(torchCallback);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Shows the icon and label of the player chosen in SelectMusicPlayer; the layout's own stay
     * while none is chosen or it is no longer installed.
     */
    private void updateMusicPlayer() {
        // Null means no player has been chosen yet.
        String packageName = AdapterSelectMusicPlayer.getMusicPlayer(getContext());
        if (packageName == null) return;
        try {
            PackageManager packageManager = getContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            ivMusicPlayer.setImageDrawable(applicationInfo.loadIcon(packageManager));
            tvLabelMusicPlayer.setText(applicationInfo.loadLabel(packageManager));
        } catch (PackageManager.NameNotFoundException ignore) {
        }
    }

    @Override
    public void visibleOrGone(boolean visible) {
        if (visible) {
            // Both are read before the panel is made visible, so it opens with current values.
            updateMusicPlayer();
            updateState();
        }
        super.visibleOrGone(visible);
    }
}
