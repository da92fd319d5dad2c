/*
 * Stand-in for Google Play services' ad request, part of an ad service that can't be had here
 * (see AdView).
 */
package com.google.android.gms.ads;

import android.location.Location;

import com.google.android.gms.ads.mediation.NetworkExtras;

public final class AdRequest {

    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private final int gender;
    private final Location location;

    private AdRequest(Builder b) {
        gender = b.gender;
        location = b.location;
    }

    @Override
    public String toString() {
        return "AdRequest(gender " + gender + ", location " + location + ")";
    }

    public static final class Builder {
        private int gender = GENDER_UNKNOWN;
        private Location location;

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        /**
         * The extras are dropped here, while the real builder passes them on to the ad network's
         * mediation adapter.
         */
        public Builder addNetworkExtras(NetworkExtras extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
