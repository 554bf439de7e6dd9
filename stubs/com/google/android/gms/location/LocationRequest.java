// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// how often fixes are wanted; the interval is handed on to Android's LocationManager.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long mInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /** LocationManager takes one interval, so the priority and the fastest interval go no further. */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    long getInterval() {
        return mInterval;
    }
}
