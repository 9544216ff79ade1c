/*
 * Sends every message to Android's log under one tag, so filtering by that tag shows them all.
 */
package app.base.core.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "Launcher";

    /**
     * Logs at the same level as debug, so the two are interchangeable.
     */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }

    /**
     * Does exactly what the two-argument error does.
     */
    public static void exception(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
