/*
 * Keeps the running application in a static field, so helpers without a Context can still reach
 * resources and preferences.
 */
package app.base.core;

import android.app.Application;

/**
 * The maker's base application: holds the running instance for the helpers that have no
 * Context of their own.
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    public static BaseApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so instance() returns null until the application's onCreate has run.
        instance = this;
    }
}
