/*
 * A process-wide AppSettings, fetched with get(), wraps one SharedPreferences file and turns
 * resource ids into preference keys through key(). Typed getters and setters build on helpers for
 * int, boolean and string values. Each accessor names its key and its default in one line, so
 * callers never handle key text. Writes go through apply(), which updates the in-memory values at
 * once and saves to disk in the background.
 */
package com.syvinor.studio.ilauncher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.BaseApplication;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;

/**
 * The launcher's settings, kept in the app's default SharedPreferences under the
 * R.string.pref_key__* keys. Each getter gives the fresh-install value while nothing is stored.
 */
public class AppSettings {
    /**
     * get() swaps this out whenever the application object changes.
     */
    private static AppSettings instance;

    private final Context context;
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        this.context = context;
        // The name packageName + "_preferences" in private mode is the file that
        // PreferenceManager.getDefaultSharedPreferences uses, so preference screens and this class
        // share values.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Made again when the application object changes (a new process, or a new test).
     */
    public static synchronized AppSettings get() {
        Context app = BaseApplication.getInstance();
        // The comparison is by identity: the same application object keeps the existing instance
        // and its SharedPreferences.
        if (instance == null || instance.context != app) {
            instance = new AppSettings(app);
        }
        return instance;
    }

    /**
     * Keys are the text of string resources, so changing a resource's text moves the setting to a
     * new key, and the stored value is no longer found.
     */
    private String key(int resKey) {
        return context.getString(resKey);
    }

    /**
     * Gives def when the key is absent; SharedPreferences throws ClassCastException if the key
     * holds a value of another type.
     */
    public int getInt(int resKey, int def) {
        return prefs.getInt(key(resKey), def);
    }

    /**
     * Package-private so that SettingsExt and other classes in this package can store flags under
     * their own resource keys.
     */
    void setInt(int resKey, int value) {
        // apply() returns before the disk write, but a getter called right after already sees the
        // new value.
        prefs.edit().putInt(key(resKey), value).apply();
    }

    boolean getBool(int resKey, boolean def) {
        return prefs.getBoolean(key(resKey), def);
    }

    void setBool(int resKey, boolean value) {
        prefs.edit().putBoolean(key(resKey), value).apply();
    }

    /**
     * Private, so string settings are reached only through the named accessors below.
     */
    private String getString(int resKey, String def) {
        return prefs.getString(key(resKey), def);
    }

    private void setString(int resKey, String value) {
        prefs.edit().putString(key(resKey), value).apply();
    }

    // Desktop and theme

    public void setDesktopRowCount(int rows) {
        // Stored without a range check; any count the caller passes is kept.
        setInt(R.string.pref_key__desktop_rows, rows);
    }

    /**
     * Index of the page chosen in SelectThemeActivity: 0 is the theme that the config's priority
     * puts first.
     */
    public int getTheme() {
        return getInt(R.string.pref_key__theme, 0);
    }

    public void setTheme(int theme) {
        setInt(R.string.pref_key__theme, theme);
    }

    public boolean isDesktopFullscreen() {
        return getBool(R.string.pref_key__desktop_fullscreen, true);
    }

    public void setDesktopFullscreen(boolean fullscreen) {
        setBool(R.string.pref_key__desktop_fullscreen, fullscreen);
    }

    /**
     * Index into Definitions.listTransformer.
     */
    public int getDesktopEffect() {
        return getInt(R.string.pref_key__desktop_effect, 0);
    }

    public void setDesktopEffect(int effect) {
        setInt(R.string.pref_key__desktop_effect, effect);
    }

    /**
     * Icon size in pixels (56 dp unless set).
     */
    public int getIconSize() {
        // The default is computed on each call from the current context's density and is not
        // stored.
        return getInt(R.string.pref_key__icon_size, BaseUtils.genpx(context, 56));
    }

    public boolean isDarkWallpaper() {
        return getBool(R.string.pref_key__dark_wallpaper, false);
    }

    public void setAppRestartRequired(boolean required) {
        setBool(R.string.pref_key__app_restart_required, required);
    }

    public void setVitLoKhiInit(boolean value) {
        setBool(R.string.pref_key__vit_lo_khi_init, value);
    }

    // Dock

    public boolean getDockEnable() {
        // The dock is shown by default, while its labels are hidden by default.
        return getBool(R.string.pref_key__dock_enable, true);
    }

    public void setDockEnable(boolean enable) {
        setBool(R.string.pref_key__dock_enable, enable);
    }

    public int getDockSize() {
        // The dock has four slots until this is changed.
        return getInt(R.string.pref_key__dock_size, 4);
    }

    public void setDockSize(int size) {
        setInt(R.string.pref_key__dock_size, size);
    }

    public boolean isDockShowLabel() {
        return getBool(R.string.pref_key__dock_show_label, false);
    }

    public void setDockShowLabel(boolean show) {
        setBool(R.string.pref_key__dock_show_label, show);
    }

    public int getDockColor() {
        // The default is white with alpha 102 of 255, about 40 percent opaque, packed as an ARGB
        // int like any stored color.
        return getInt(R.string.pref_key__dock_color, Color.argb(102, 255, 255, 255));
    }

    public void setDockColor(int color) {
        setInt(R.string.pref_key__dock_color, color);
    }

    // Control center, notification center, home bar

    public boolean isEnableControlCenter() {
        // The control center and the notification center are both on by default.
        return getBool(R.string.pref_key__enable_control_center, true);
    }

    public void setEnableControlCenter(boolean enable) {
        setBool(R.string.pref_key__enable_control_center, enable);
    }

    public boolean isEnableNotificationCenter() {
        return getBool(R.string.pref_key__enable_notification_center, true);
    }

    public void setEnableNotificationCenter(boolean enable) {
        setBool(R.string.pref_key__enable_notification_center, enable);
    }

    /**
     * Whether the notification center lists the system's notifications (needs listener access).
     */
    public boolean enableNotificationManager() {
        // Reads only the stored choice; it does not ask the system whether listener access is
        // granted.
        return getBool(R.string.pref_key__notification_manager, false);
    }

    public void enableNotificationManager(boolean enable) {
        setBool(R.string.pref_key__notification_manager, enable);
    }

    public int getStyleHomeBar() {
        return getInt(R.string.pref_key__home_bar_style, 0);
    }

    public boolean homeBarShadow() {
        return getBool(R.string.pref_key__home_bar_shadow, true);
    }

    public boolean homeBarVibrate() {
        return getBool(R.string.pref_key__home_bar_vibrate, true);
    }

    // Touch button

    public boolean touchEnable() {
        // The touch button starts off, while its animation, edge snapping and position saving all
        // start on.
        return getBool(R.string.pref_key__touch_enable, false);
    }

    public void touchEnable(boolean enable) {
        setBool(R.string.pref_key__touch_enable, enable);
    }

    public boolean touchAnimation() {
        return getBool(R.string.pref_key__touch_animation, true);
    }

    public void touchAnimation(boolean animation) {
        setBool(R.string.pref_key__touch_animation, animation);
    }

    public boolean touchMoveToEdge() {
        return getBool(R.string.pref_key__touch_move_to_edge, true);
    }

    public void touchMoveToEdge(boolean moveToEdge) {
        setBool(R.string.pref_key__touch_move_to_edge, moveToEdge);
    }

    public boolean touchSavePosition() {
        return getBool(R.string.pref_key__touch_save_position, true);
    }

    public void touchSavePosition(boolean savePosition) {
        setBool(R.string.pref_key__touch_save_position, savePosition);
    }

    /**
     * Where the touch button last came to rest, from the top left of the screen; def while none
     * is stored.
     */
    public int getTouchX(int def) {
        // The caller supplies the default, so each caller picks its own starting position.
        return getInt(R.string.pref_key__touch_x, def);
    }

    public void setTouchX(int x) {
        setInt(R.string.pref_key__touch_x, x);
    }

    public int getTouchY(int def) {
        return getInt(R.string.pref_key__touch_y, def);
    }

    public void setTouchY(int y) {
        setInt(R.string.pref_key__touch_y, y);
    }

    // Lock screen and app lock

    public boolean isLockScreenEnable() {
        // The lock screen and its security both start off.
        return getBool(R.string.pref_key__lock_screen_enable, false);
    }

    public void setLockScreenEnable(boolean enable) {
        setBool(R.string.pref_key__lock_screen_enable, enable);
    }

    public boolean isLockScreenSecurityEnable() {
        return getBool(R.string.pref_key__lock_screen_security_enable, false);
    }

    public void setLockScreenSecurityEnable(boolean enable) {
        setBool(R.string.pref_key__lock_screen_security_enable, enable);
    }

    /**
     * -1 none, 0 PIN, 1 pattern, 2 fingerprint.
     */
    public int getSecurityLockScreenStyle() {
        // Stays -1 until a style is stored, so a fresh install has none.
        return getInt(R.string.pref_key__security_lock_screen_style, -1);
    }

    public void setSecurityLockScreenStyle(int style) {
        setInt(R.string.pref_key__security_lock_screen_style, style);
    }

    /**
     * The lock screen's PIN or pattern, as SettingsPINActivity or SettingsPatternActivity stored it.
     */
    public void setPassLockScreen(String pass) {
        setString(R.string.pref_key__lock_screen_pass, pass);
    }

    /**
     * -1 none, 0 PIN, 1 pattern.
     */
    public int getStyleAppLock() {
        // This is separate from the lock-screen style: the app lock keeps its own style, its own
        // pass and its own fingerprint flag.
        return getInt(R.string.pref_key__app_lock_style, -1);
    }

    public void setStyleAppLock(int style) {
        setInt(R.string.pref_key__app_lock_style, style);
    }

    public String getPassAppLock() {
        return getString(R.string.pref_key__app_lock_pass, "");
    }

    public void setPassAppLock(String pass) {
        setString(R.string.pref_key__app_lock_pass, pass);
    }

    public void setAppLockUsingFingerprint(int using) {
        // Stored as an int, unlike the other on/off settings, which are booleans.
        setInt(R.string.pref_key__app_lock_fingerprint, using);
    }

    // Weather

    public String locationLastLat() {
        // Coordinates are kept as strings, read back as the text the caller gave.
        return getString(R.string.pref_key__location_last_lat, "");
    }

    public void setLocationLastLat(String lat) {
        setString(R.string.pref_key__location_last_lat, lat);
    }

    public String locationLastLong() {
        return getString(R.string.pref_key__location_last_long, "");
    }

    public void setLocationLastLong(String lon) {
        setString(R.string.pref_key__location_last_long, lon);
    }

    /**
     * 0 metric, 1 imperial.
     */
    public int weatherUnits() {
        return getInt(R.string.pref_key__weather_units, 0);
    }
}
