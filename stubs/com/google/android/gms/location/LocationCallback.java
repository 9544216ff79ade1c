package com.google.android.gms.location;

/**
 * Stand-in (see LocationServices): receives location updates.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
