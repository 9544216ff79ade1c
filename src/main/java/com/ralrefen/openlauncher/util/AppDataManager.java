/*
 * Lists launchable activities by asking the PackageManager for every activity that matches a MAIN
 * intent in the LAUNCHER category. Each match is wrapped as an App holding its label, package,
 * activity class name and icon. Nothing is cached: getInstance builds a new object each time, and
 * getApps, getAllItems and getAppByPackage each run a fresh query.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The launchable apps, read from the PackageManager on each call.
 */
public class AppDataManager {
    private final Context context;

    private AppDataManager(Context context) {
        // Keeping the application context stops this object from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static AppDataManager getInstance(Context context) {
        return new AppDataManager(context);
    }

    public List<App> getApps() {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<App> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            // An app with two launcher activities yields two entries that share a package name.
            apps.add(new App(String.valueOf(info.loadLabel(pm)), info.activityInfo.packageName,
                    info.activityInfo.name, info.loadIcon(pm)));
        }
        return apps;
    }

    /** The desktop's items: every launchable app. */
    public List<App> getAllItems() {
        return getApps();
    }

    /**
     * Returns the first entry whose package matches, in query order, and null when none matches.
     * The whole icon list is loaded even for one lookup.
     */
    public App getAppByPackage(String packageName) {
        for (App app : getApps()) {
            if (app.getPackageName().equals(packageName)) {
                return app;
            }
        }
        return null;
    }
}
