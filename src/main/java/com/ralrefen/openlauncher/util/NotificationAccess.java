/*
 * Checks whether this app's package is among those whose notification listeners the user has
 * enabled.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user let this app's notification listener read notifications.
 */
public class NotificationAccess {
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
