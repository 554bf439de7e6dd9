/*
 * Keeps the phone's battery readings in preferences and asks the face to redraw when they change.
 * Battery data arrives as wearable data items on the phone-battery path; for each one, the level,
 * scale and status are stored and a redraw is requested with the battery shown at once. On
 * connection, on connection failure, and when a request is made without a connection, the stored
 * values are reset to -1. requestBatteryDataMessage sends an empty message on the same path to
 * every connected node from a background thread.
 */
package com.ixmelia.richface.bluemetal.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

public class PhoneBatteryConnectionManager extends ConnectionManager {
    public PhoneBatteryConnectionManager(Context context, DrawEventListener callBackListener) {
        super(context, callBackListener);
        // Draws once at construction, before any connection outcome, so the face shows whatever
        // battery values are already stored.
        this.callBackListener.draw(false);
    }

    @Override
    protected void onConnectedManager(Bundle bundle) {
        // The stored values are cleared to -1 on connect, so old readings are not shown until a
        // new data item arrives.
        PreferencesUtil.storePhoneBatteryLevel(mContext, -1, -1, -1);
        this.callBackListener.draw(false);
    }

    @Override
    protected void onConnectionFailedManager(ConnectionResult connectionResult) {
        PreferencesUtil.storePhoneBatteryLevel(mContext, -1, -1, -1);
        this.callBackListener.draw(false);
    }

    @Override
    protected void onConnectionSuspendedManager(int cause) {

    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        // The buffer is valid only during this call, so the events are frozen into a list first.
        final List<DataEvent> events = FreezableUtils.freezeIterable(dataEvents);

        for (DataEvent event : events) {
            Uri uri = event.getDataItem().getUri();
            // Items with a null URI or a different path are skipped.
            final String path = uri != null ? uri.getPath() : null;
            if (Constants.PATH_PHONE_BATTERY.equals(path) ) {
                final DataMap map = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();

                // DataMap.getInt returns 0 for a missing key, so an item without these entries is
                // stored as zeros.
                int batteryLevel = map.getInt(Constants.KEY_PHONE_BATTERY_LEVEL);

                int batteryScale = map.getInt(Constants.KEY_PHONE_BATTERY_SCALE);
                int batteryStatus = map.getInt(Constants.KEY_PHONE_BATTERY_STATUS);

                PreferencesUtil.storePhoneBatteryLevel(mContext, batteryLevel, batteryScale, batteryStatus);
                this.callBackListener.draw(true);

            }
        }

    }

    public void requestBatteryDataMessage() {
        // await() blocks, so the connected nodes are queried and messaged on a background thread
        if (mGoogleApiClient.isConnected()) {
            Log.i("PhoneBatteryConnectionManager", "Requesting battery level data...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();
                    for (Node node : nodes.getNodes()) {
                        // The message carries no payload; the path alone tells the receiver what
                        // is being asked.
                        MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), Constants.PATH_PHONE_BATTERY, null).await();
                        if (result.getStatus().isSuccess()) {
                            Log.i("PhoneBatteryConnectionManager", "Success!! sent to: " + node.getDisplayName());
                        } else {
                            // Log an error
                            Log.e("PhoneBatteryConnectionManager ", "Error during sending message");
                        }
                    }
                }

            }).start();
        } else {
            Log.e("PhoneBatteryConnectionManager ", "client api is not connected. Clear buttery level data");
            // Without a connection, no request is sent and the stored readings are cleared
            // instead.
            PreferencesUtil.storePhoneBatteryLevel(mContext, -1, -1, -1);
        }

    }

}
