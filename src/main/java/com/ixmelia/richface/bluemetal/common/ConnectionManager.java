/*
 * Base for components that share one Google Play services client carrying the location and
 * wearable APIs. The constructor builds the client and starts connecting it, keeps the context and
 * a redraw listener for subclasses, and registers itself for wearable data changes. Connection
 * callbacks from the client are passed on to three abstract hooks, so each subclass decides what
 * the connected, failed and suspended states mean. Data changes reach the subclass's own
 * onDataChanged.
 */
package com.ixmelia.richface.bluemetal.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.Wearable;

public abstract class ConnectionManager implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        DataApi.DataListener
{

    private static final String TAG = "ConnectionManager";
    protected GoogleApiClient mGoogleApiClient;
    protected DrawEventListener callBackListener;
    protected Context mContext;

    protected ConnectionManager(Context context, DrawEventListener callBackListener) {
        // The client reports its connection outcome back to this object through the callback and
        // failure listener registered here.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // connect() only starts an asynchronous connection; the outcome arrives later through
        // onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
        mContext = context;
        this.callBackListener = callBackListener;

        Wearable.DataApi.addListener(mGoogleApiClient, this);
    }

    @Override
    public void onConnected(Bundle bundle) {
        onConnectedManager(bundle);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onConnectionSuspended(): connection to location client suspended");
        }
        onConnectionSuspendedManager(cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed(): connection to location client failed");
        onConnectionFailedManager(connectionResult);
    }

    /**
     * Subclass hooks, each called from the matching client callback above after any logging there.
     */
    protected abstract void onConnectedManager(Bundle bundle);
    protected abstract void onConnectionFailedManager(ConnectionResult connectionResult);
    protected abstract void onConnectionSuspendedManager(int cause);

}
