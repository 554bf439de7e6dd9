/*
 * Feeds the device's speed from the fused location provider into preferences and asks the face to
 * redraw on each location update. Once the shared client connects, the last known location's speed
 * is stored and updates are requested at five-second intervals with balanced power accuracy. Each
 * update then stores the new speed and redraws. Suspension removes the updates if the client is
 * still connected. disconnect removes them, disconnects the client and stores -1 as the speed.
 * Wearable data changes are ignored.
 */
package com.ixmelia.richface.bluemetal.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.wearable.DataEventBuffer;

public class SpeedGPSConnectionManager extends ConnectionManager
        implements
        LocationListener {

    private static final String TAG = "SpeedGPSCM";

    private static final long FASTEST_INTERVAL_MS = 5000;
    private static final long UPDATE_INTERVAL_MS = 5000;
    /**
     * Stored on disconnect; unlike 0, it can never come from Location.getSpeed, which is not
     * negative.
     */
    private static final float DEFAULT_SPEED = -1f;

    private boolean hasGps;

    /**
     * Shadows the base class's mContext; both hold the same context once the constructor finishes.
     */
    private Context mContext;

    public SpeedGPSConnectionManager(Context context, DrawEventListener callBackListener) {
        super(context, callBackListener);
        mContext = context;
        // Must run after mContext is set, because the hasGps method reads the package manager
        // through that field.
        this.hasGps = this.hasGps();
        Log.d(TAG, "Init SpeedGSPConnectionManager");
    }

    @Override
    public void onConnectedManager(Bundle bundle) {
        // getLastLocation may return null; setLocationSpeed skips null, leaving the stored speed
        // unchanged.
        setLocationSpeed(LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient));
        requestLocationUpdate();
    }

    private void requestLocationUpdate() {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(UPDATE_INTERVAL_MS)
                .setFastestInterval(FASTEST_INTERVAL_MS);

        LocationServices.FusedLocationApi
                .requestLocationUpdates(mGoogleApiClient, locationRequest, this)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.getStatus().isSuccess()) {
                            Log.d(TAG, "Successfully requested location updates");
                        } else {
                            Log.e(TAG,
                                    "Failed in requesting location updates, "
                                            + "status code: "
                                            + status.getStatusCode() + ", message: " + status
                                            .getStatusMessage());
                        }
                    }
                });
    }

    private void setLocationSpeed(Location lastLocation) {
        if (lastLocation != null) {
            // Location.getSpeed is in metres per second and is 0 when the fix carries no speed.
            storeSpeed(lastLocation.getSpeed());
        }
    }

    @Override
    public void onConnectionFailedManager(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed(): connection to location client failed");
    }

    @Override
    protected void onConnectionSuspendedManager(int cause) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onConnectionSuspended(): connection to location client suspended");
        }
        // A suspended client is no longer connected, so updates are removed only through a
        // connected one; onConnectedManager requests them again on reconnection.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    private boolean hasGps() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    public void storeSpeed(float speed) {
        PreferencesUtil.saveSpeed(mContext, speed);
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e(TAG, "onLocationChanged(): store received speed ");
        setLocationSpeed(location);
        // Redraws after every update so the face picks up the speed just stored.
        callBackListener.draw(true);
    }

    public boolean isHasGps() {
        return hasGps;
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {

    }

    public void disconnect() {
        // Updates are removed before disconnecting, because the fused API needs the client it was
        // given.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        mGoogleApiClient.disconnect();
        storeSpeed(DEFAULT_SPEED);
    }
}
