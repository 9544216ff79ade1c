package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Which apps the launcher's shortcuts open.
 */
public class AppVisibilityState {
    /** Whether the desktop shows an app. */
    public enum Visibility {
        Visible, Gone
    }

    /** The default app's package for each shortcut category, "" where none is installed. */
    private static final String[] CATEGORIES = {Intent.CATEGORY_APP_BROWSER, Intent.CATEGORY_APP_CALENDAR,
            Intent.CATEGORY_APP_CONTACTS, Intent.CATEGORY_APP_EMAIL, Intent.CATEGORY_APP_GALLERY,
            Intent.CATEGORY_APP_MAPS, Intent.CATEGORY_APP_MESSAGING, Intent.CATEGORY_APP_MUSIC,
            Intent.CATEGORY_APP_MARKET, Intent.CATEGORY_APP_FILES, Intent.CATEGORY_APP_WEATHER,
            Intent.CATEGORY_APP_CALCULATOR};
    public static List<String> packageNames = new ArrayList<>();

    /** Resolves packageNames from the PackageManager; index 11 is the calculator. */
    public static void loadPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        for (String category : CATEGORIES) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category);
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
            names.add(found.isEmpty() ? "" : found.get(0).activityInfo.packageName);
        }
        packageNames = names;
    }
}
