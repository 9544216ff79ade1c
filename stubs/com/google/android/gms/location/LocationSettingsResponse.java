package com.google.android.gms.location;

/**
 * Stand-in (see LocationServices): the location settings are satisfied.
 */
public class LocationSettingsResponse {
}
