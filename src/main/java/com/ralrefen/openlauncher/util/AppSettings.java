/*
 * Stores the launcher's settings in the private SharedPreferences file "app_settings", reached
 * through BaseApp's application instance on each read and write. One shared instance wraps typed
 * get and put helpers. Each public getter fixes its key and the default returned while that key is
 * absent, and each setter writes with apply(). Some getters are aliases that read another
 * setting's key. The touch button's slot actions, apps and position use keys built by adding a
 * number to a fixed prefix.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ios.iphone.ios13.launcherios13.R;

import app.base.core.BaseApp;

/**
 * The launcher's settings, kept in SharedPreferences. A value that the screens read under two
 * names is stored under one key.
 */
public class AppSettings {
    /**
     * Created eagerly. It keeps no fields of its own, so every caller reads and writes the same
     * preferences file.
     */
    private static final AppSettings INSTANCE = new AppSettings();

    /** The labels of the touch button's custom actions 0..9. */
    private static final int[] TOUCH_ACTION_LABELS = {R.string.settings_touch_custom_action_none,
            R.string.settings_touch_custom_action_open_menu, R.string.touch_panel_home,
            R.string.settings_touch_custom_action_back, R.string.touch_panel_recent,
            R.string.touch_panel_notification, R.string.pref_title__control_center,
            R.string.touch_panel_devices_power, R.string.touch_panel_devices_screenshot,
            R.string.touch_panel_devices_lock};
    /** Single tap opens the touch panel, double tap goes home, long press does nothing. */
    private static final int[] TOUCH_DEFAULT_ACTIONS = {1, 2, 0};

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Alias of getInstance; both return the same object.
     */
    public static AppSettings get() {
        return getInstance();
    }

    /**
     * Looked up on every call rather than kept in a field. The framework hands back the same
     * SharedPreferences object for a given name, so all helpers share one in-memory store.
     */
    private SharedPreferences prefs() {
        return BaseApp.instance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    private boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // read right after a setter already sees the new value, but a process killed before the
        // write finishes can lose it.
        prefs().edit().putBoolean(key, value).apply();
    }

    private int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    private void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private String getString(String key) {
        // A missing key reads as the empty string, never null, and getWeatherBaseUrl relies on
        // this.
        return prefs().getString(key, "");
    }

    private void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean isDesktopFullscreen() {
        // Default false. isFullScreenWallpaper reads this same key.
        return getBoolean("desktop_fullscreen", false);
    }

    public void setDesktopFullscreen(boolean value) {
        putBoolean("desktop_fullscreen", value);
    }

    public boolean isDesktopShowIndicator() {
        return getBoolean("desktop_show_indicator", true);
    }

    public void setDesktopShowIndicator(boolean value) {
        putBoolean("desktop_show_indicator", value);
    }

    public boolean isDesktopShowLabel() {
        return getBoolean("desktop_show_label", true);
    }

    public void setDesktopShowLabel(boolean value) {
        putBoolean("desktop_show_label", value);
    }

    public boolean isSearchContacts() {
        return getBoolean("search_contacts", false);
    }

    public void setSearchContacts(boolean value) {
        putBoolean("search_contacts", value);
    }

    public boolean isDockShowLabel() {
        return getBoolean("dock_show_label", false);
    }

    public void setDockShowLabel(boolean value) {
        putBoolean("dock_show_label", value);
    }

    public boolean isSearchBar() {
        return getBoolean("search_bar", true);
    }

    public void setSearchBar(boolean value) {
        putBoolean("search_bar", value);
    }

    public boolean isTimeFormat24h() {
        return getBoolean("time_format_24h", true);
    }

    public void setTimeFormat24h(boolean value) {
        putBoolean("time_format_24h", value);
    }

    public boolean isBatteryPercent() {
        // isBatteryPercentVisible reads this same key.
        return getBoolean("battery_percent", true);
    }

    public void setBatteryPercent(boolean value) {
        putBoolean("battery_percent", value);
    }

    public boolean isAudioRecorder() {
        // isRecordAudio reads this same key.
        return getBoolean("audio_recorder", false);
    }

    public void setAudioRecorder(boolean value) {
        putBoolean("audio_recorder", value);
    }

    public boolean isSwipeSearchBar() {
        return getBoolean("swipe_search_bar", true);
    }

    public void setSwipeSearchBar(boolean value) {
        putBoolean("swipe_search_bar", value);
    }

    public boolean isSwipeControlCenter() {
        return getBoolean("swipe_control_center", true);
    }

    public void setSwipeControlCenter(boolean value) {
        putBoolean("swipe_control_center", value);
    }

    public boolean isSwipeNotificationCenter() {
        return getBoolean("swipe_notification_center", true);
    }

    public void setSwipeNotificationCenter(boolean value) {
        putBoolean("swipe_notification_center", value);
    }

    public boolean isTouchAnimation() {
        return getBoolean("touch_animation", true);
    }

    public void setTouchAnimation(boolean value) {
        putBoolean("touch_animation", value);
    }

    public boolean isTouchMoveToEdge() {
        return getBoolean("touch_move_to_edge", true);
    }

    public void setTouchMoveToEdge(boolean value) {
        putBoolean("touch_move_to_edge", value);
    }

    public boolean isTouchSavePosition() {
        return getBoolean("touch_save_position", true);
    }

    public void setTouchSavePosition(boolean value) {
        putBoolean("touch_save_position", value);
    }

    public boolean isHomeBarEnabled() {
        return getBoolean("home_bar_enabled", false);
    }

    public void setHomeBarEnabled(boolean value) {
        putBoolean("home_bar_enabled", value);
    }

    public boolean isHomeBarVibrate() {
        return getBoolean("home_bar_vibrate", false);
    }

    public void setHomeBarVibrate(boolean value) {
        putBoolean("home_bar_vibrate", value);
    }

    public boolean isHomeBarShadow() {
        return getBoolean("home_bar_shadow", false);
    }

    public void setHomeBarShadow(boolean value) {
        putBoolean("home_bar_shadow", value);
    }

    public boolean isLockScreenEnable() {
        return getBoolean("lock_screen_enable", false);
    }

    public void setLockScreenEnable(boolean value) {
        putBoolean("lock_screen_enable", value);
    }

    public boolean isLockScreenSecurity() {
        // setEnablePassCode writes this same key.
        return getBoolean("lock_screen_security", false);
    }

    public void setLockScreenSecurity(boolean value) {
        putBoolean("lock_screen_security", value);
    }

    public boolean isPin4Digit() {
        return getBoolean("pin_4_digit", true);
    }

    public void setPin4Digit(boolean value) {
        putBoolean("pin_4_digit", value);
    }

    public boolean isAppLockPin4Digit() {
        return getBoolean("app_lock_pin_4_digit", true);
    }

    public void setAppLockPin4Digit(boolean value) {
        putBoolean("app_lock_pin_4_digit", value);
    }

    public boolean isNotificationCenterEnable() {
        return getBoolean("notification_center_enable", true);
    }

    public void setNotificationCenterEnable(boolean value) {
        putBoolean("notification_center_enable", value);
    }

    public boolean isNotificationManager() {
        return getBoolean("notification_manager", false);
    }

    public void setNotificationManager(boolean value) {
        putBoolean("notification_manager", value);
    }

    public boolean isControlCenterEnabled() {
        return getBoolean("control_center_enabled", true);
    }

    public void setControlCenterEnabled(boolean value) {
        putBoolean("control_center_enabled", value);
    }

    public void setSettingsChanged(boolean value) {
        putBoolean("settings_changed", value);
    }

    public void setIconSizeChanged(boolean value) {
        putBoolean("icon_size_changed", value);
    }

    public void setFontChanged(boolean value) {
        putBoolean("font_changed", value);
    }

    public void setWeatherUnitsChanged(boolean value) {
        putBoolean("weather_units_changed", value);
    }

    public void setNeedReloadApps(boolean value) {
        putBoolean("need_reload_apps", value);
    }

    public void setNeedReloadDock(boolean value) {
        putBoolean("need_reload_dock", value);
    }

    public int getDesktopColumnCount() {
        // With the defaults, the desktop grid is 4 columns by 6 rows, which is 24 cells.
        return getInt("desktop_column_count", 4);
    }

    public void setDesktopColumnCount(int value) {
        putInt("desktop_column_count", value);
    }

    public int getDesktopRowCount() {
        return getInt("desktop_row_count", 6);
    }

    public void setDesktopRowCount(int value) {
        putInt("desktop_row_count", value);
    }

    public int getDesktopBackgroundColor() {
        // The default is an ARGB colour: white with alpha 0x66, which is 102 of 255, about 40%
        // opaque.
        return getInt("desktop_background_color", 0x66FFFFFF);
    }

    public void setDesktopBackgroundColor(int value) {
        putInt("desktop_background_color", value);
    }

    public int getDockSize() {
        return getInt("dock_size", 4);
    }

    public void setDockSize(int value) {
        putInt("dock_size", value);
    }

    public int getDockBackgroundColor() {
        // Same translucent white default as the desktop background.
        return getInt("dock_background_color", 0x66FFFFFF);
    }

    public void setDockBackgroundColor(int value) {
        putInt("dock_background_color", value);
    }

    public int getIconSize() {
        return getInt("icon_size", 100);
    }

    public void setIconSize(int value) {
        putInt("icon_size", value);
    }

    public int getHomeBarStyle() {
        return getInt("home_bar_style", 0);
    }

    public void setHomeBarStyle(int value) {
        putInt("home_bar_style", value);
    }

    public int getHomeBarShowTime() {
        return getInt("home_bar_show_time", 0);
    }

    public void setHomeBarShowTime(int value) {
        putInt("home_bar_show_time", value);
    }

    public int getWeatherDelayTime() {
        return getInt("weather_delay_time", 60);
    }

    public void setWeatherDelayTime(int value) {
        putInt("weather_delay_time", value);
    }

    public int getWeatherUnits() {
        return getInt("weather_units", 0);
    }

    public void setWeatherUnits(int value) {
        putInt("weather_units", value);
    }

    public int getPageTransformerIndex() {
        return getInt("page_transformer_index", 0);
    }

    public void setPageTransformerIndex(int value) {
        putInt("page_transformer_index", value);
    }

    public void setWallpaperPosition(int value) {
        putInt("wallpaper_position", value);
    }

    public String getPassCode() {
        // Returns the empty string until a pass code is stored.
        return getString("pass_code");
    }

    public void setPassCode(String value) {
        putString("pass_code", value);
    }

    public void setCategoryPassCode(String value) {
        putString("category_pass_code", value);
    }

    public void setAppLockPass(String value) {
        putString("app_lock_pass", value);
    }

    public String getLocationLastLat() {
        // Coordinates are kept as strings and read back as stored; the getter gives the empty
        // string until one is written.
        return getString("location_last_lat");
    }

    public void locationLastLat(String value) {
        putString("location_last_lat", value);
    }

    public String getLocationLastLong() {
        return getString("location_last_long");
    }

    public void locationLastLong(String value) {
        putString("location_last_long", value);
    }

    public void setCategoryPassCodeType(int type) {
        putInt("category_pass_code_type", type);
    }

    public void setAppLockType(int type) {
        putInt("app_lock_type", type);
    }

    /** 0 PIN, 1 pattern; -1 while no pass code was stored. */
    public int getLockScreenSecurityType() {
        return getInt("pass_code_type", -1);
    }

    /**
     * Writes the key that getLockScreenSecurityType reads.
     */
    public void setPassCodeType(int type) {
        putInt("pass_code_type", type);
    }

    /**
     * Writes lock_screen_security, the same key that setLockScreenSecurity writes.
     */
    public void setEnablePassCode(boolean enabled) {
        setLockScreenSecurity(enabled);
    }

    /**
     * Alias of isBatteryPercent: both names share the battery_percent key and its default of true.
     */
    public boolean isBatteryPercentVisible() {
        return isBatteryPercent();
    }

    /**
     * Alias of isAudioRecorder, sharing the audio_recorder key and its default of false.
     */
    public boolean isRecordAudio() {
        return isAudioRecorder();
    }

    /**
     * Alias of isDesktopFullscreen, sharing the desktop_fullscreen key and its default of false.
     */
    public boolean isFullScreenWallpaper() {
        return isDesktopFullscreen();
    }

    /**
     * slot indexes TOUCH_DEFAULT_ACTIONS before the lookup, so only slots 0 to 2 are valid, even
     * when a value is stored. With no stored value, slot 1 gives action 2 (home) and slot 2 gives
     * action 0 (none).
     */
    public int getTouchCustomAction(int slot) {
        return getInt("touch_custom_action_" + slot, TOUCH_DEFAULT_ACTIONS[slot]);
    }

    public void setTouchCustomAction(int slot, int action) {
        // The action is stored without a range check. It has to stay within 0 to 9, because
        // getTouchActionLabel uses it as an index into TOUCH_ACTION_LABELS.
        putInt("touch_custom_action_" + slot, action);
    }

    public String getTouchActionLabel(int slot) {
        // Maps slot to action number, then to a label string. With the defaults, slot 0 gives
        // action 1, which is the open-menu label.
        return BaseApp.instance().getString(TOUCH_ACTION_LABELS[getTouchCustomAction(slot)]);
    }

    /** The weather service's address, ending in '/'; the default points at this machine. */
    public String getWeatherBaseUrl() {
        String url = getString("weather_base_url");
        // A missing or empty stored value falls back to the string resource, so storing an empty
        // string restores the default address.
        return url.isEmpty() ? BaseApp.instance().getString(R.string.weather_base_url) : url;
    }

    /** The apps that the app lock guards, by package. */
    public boolean isAppLocked(String packageName) {
        // A missing set reads as empty, so no package is locked until setAppLocked adds it.
        return prefs().getStringSet("locked_apps", java.util.Collections.<String>emptySet()).contains(packageName);
    }

    public void setAppLocked(String packageName, boolean locked) {
        // The set from getStringSet should not be modified in place, so it is copied first. Saving
        // a new set object also makes the change get stored.
        java.util.Set<String> apps = new java.util.HashSet<>(prefs().getStringSet("locked_apps", java.util.Collections.<String>emptySet()));
        if (locked) {
            apps.add(packageName);
        } else {
            apps.remove(packageName);
        }
        // Adding a package that is already locked, or removing one that is not, leaves the set
        // unchanged.
        prefs().edit().putStringSet("locked_apps", apps).apply();
    }

    /** Where the touch button was left, -1 before it was moved. */
    public int getTouchX() {
        // getTouchX and getTouchY both return -1 until setTouchPosition stores a place.
        return getInt("touch_x", -1);
    }

    public int getTouchY() {
        return getInt("touch_y", -1);
    }

    public void setTouchPosition(int x, int y) {
        // Both coordinates go into one edit, so a reader never sees a new x paired with an old y.
        prefs().edit().putInt("touch_x", x).putInt("touch_y", y).apply();
    }

    public String getTouchApp(int position) {
        // position picks the key, so position 2 reads touch_app_2. The result is the empty string
        // when no app was set for that position.
        return getString("touch_app_" + position);
    }

    public void setTouchApp(int position, String app) {
        putString("touch_app_" + position, app);
    }
}
