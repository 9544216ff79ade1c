package com.google.android.gms.location;

/**
 * Stand-in (see LocationServices): the requests whose settings are checked.
 */
public class LocationSettingsRequest {
    public static class Builder {
        /**
         * Drops the request; the library keeps it.
         */
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
