/*
 * Keeps a visibility flag for each app in a private SharedPreferences file. The key is the
 * flattened component name of the app's launch intent and the value is a Visibility ordinal.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralrefen.openlauncher.model.Item;

import app.base.core.BaseApp;

/**
 * Which apps the desktop shows: a visibility (AppVisibilityState.Visibility) per app, stored by
 * its launch component.
 */
public class AppVisibilityStore {
    private static final AppVisibilityStore INSTANCE = new AppVisibilityStore();

    public static AppVisibilityStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApp.instance().getSharedPreferences("app_visibility", Context.MODE_PRIVATE);
    }

    public int getVisibility(Intent intent) {
        // The intent must carry an explicit component. An app that was never set reads as
        // Visible's ordinal, so every app shows by default.
        return prefs().getInt(intent.getComponent().flattenToString(), AppVisibilityState.Visibility.Visible.ordinal());
    }

    public int getVisibility(Item item) {
        return getVisibility(item.getIntent());
    }

    public void setVisibility(Item item, int visibility) {
        // apply writes to disk asynchronously, but a following getVisibility already sees the new
        // value.
        prefs().edit().putInt(item.getIntent().getComponent().flattenToString(), visibility).apply();
    }
}
