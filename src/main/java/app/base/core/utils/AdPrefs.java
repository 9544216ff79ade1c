/*
 * Reads and writes a few flags in one private SharedPreferences file, fetched afresh on every call
 * through BaseApp.instance(). Because of that fetch, nothing here may be called before the
 * application's onCreate. Writes use apply, which changes the in-memory values at once and saves
 * to disk later.
 */
package app.base.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;

import app.base.core.BaseApp;

/**
 * The maker's preferences: the chosen font, the premium state and the touch button switch.
 * Nothing in the app marks premium; only the billing service would.
 */
public class AdPrefs {
    /**
     * Public so other code can open the same file and use the same premium key.
     */
    public static final String PREFS = "ad_prefs";
    public static final String KEY_PREMIUM = "premium";
    private static final String KEY_FONT = "font";
    private static final String KEY_FAVORITE_FONTS = "favorite_fonts";
    private static final String KEY_TOUCH_ENABLED = "touch_enabled";

    /**
     * Fetched per call; Android caches one object per file name, so repeated calls share the same
     * values.
     */
    private static SharedPreferences prefs() {
        return BaseApp.instance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getFont() {
        return prefs().getString(KEY_FONT, "");
    }

    public static String getFontName() {
        return getFont();
    }

    public static void setFont(String font) {
        prefs().edit().putString(KEY_FONT, font).apply();
    }

    public static boolean isFavoriteFont(String font) {
        // The favorite set is never written here; with the empty default, a missing set gives
        // false for every font.
        return prefs().getStringSet(KEY_FAVORITE_FONTS, Collections.<String>emptySet()).contains(font);
    }

    public static boolean isPremium() {
        return prefs().getBoolean(KEY_PREMIUM, false);
    }

    public static boolean isTouchEnabled() {
        return prefs().getBoolean(KEY_TOUCH_ENABLED, false);
    }

    public static void setTouchEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_TOUCH_ENABLED, enabled).apply();
    }
}
