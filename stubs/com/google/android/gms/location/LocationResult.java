package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/**
 * Stand-in (see LocationServices): a batch of locations, newest last.
 */
public class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
