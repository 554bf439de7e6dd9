// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// hands on to Android's LocationManager (GPS provider) of the client's context; like the real API, it
// needs a connected client.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> mListeners = new ConcurrentHashMap<>();

    public Location getLastLocation(GoogleApiClient client) {
        return locationManager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        android.location.LocationListener gpsListener = listener::onLocationChanged;
        mListeners.put(listener, gpsListener);
        // Only GPS fixes come back here, at the request's interval. The fused provider in Play
        // services instead draws on GPS, Wi-Fi and cell sources as the request's priority asks.
        locationManager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, gpsListener, Looper.getMainLooper());
        return new PendingResult<>(Status.SUCCESS);
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        LocationManager locationManager = locationManager(client);
        android.location.LocationListener gpsListener = mListeners.remove(listener);
        if (gpsListener != null) {
            locationManager.removeUpdates(gpsListener);
        }
        return new PendingResult<>(Status.SUCCESS);
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
