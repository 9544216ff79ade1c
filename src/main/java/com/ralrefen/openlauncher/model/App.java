/*
 * Holds an app's fixed identity: label, package name, activity class name and icon, all set once
 * in the constructor with no setters.
 */
package com.ralrefen.openlauncher.model;

import android.graphics.drawable.Drawable;

/**
 * A launchable app: its label, package, activity class and icon.
 */
public class App {
    private final String label;
    private final String packageName;
    /**
     * Together with packageName, it names the activity that Item.toIntent launches.
     */
    private final String className;
    private final Drawable icon;

    public App(String label, String packageName, String className, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.className = className;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public Drawable getIcon() {
        return icon;
    }
}
