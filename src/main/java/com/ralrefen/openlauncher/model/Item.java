/*
 * Pairs an App with its launch intent, which is built once when the item is made. newAppItem is
 * the only way to make one, since the constructor is private.
 */
package com.ralrefen.openlauncher.model;

import android.content.ComponentName;
import android.content.Intent;

/**
 * A desktop item: an app with the intent that launches it.
 */
public class Item {
    private final App app;
    private final Intent intent;

    private Item(App app) {
        this.app = app;
        this.intent = toIntent(app);
    }

    public static Item newAppItem(App app) {
        return new Item(app);
    }

    /** The launch intent of an app; its component names the app in the visibility store. */
    public static Intent toIntent(App app) {
        // An explicit component plus MAIN and LAUNCHER, so the intent starts exactly that
        // activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(app.getPackageName(), app.getClassName()));
        return intent;
    }

    public App getApp() {
        return app;
    }

    public Intent getIntent() {
        return intent;
    }
}
