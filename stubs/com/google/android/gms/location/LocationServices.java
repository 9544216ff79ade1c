package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Google Play services location (no Play services on the host): the members the
 * app calls, handing on to the platform's LocationManager.
 */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
