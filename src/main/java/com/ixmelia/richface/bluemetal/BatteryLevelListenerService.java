/*
 * Answers battery queries over the wearable data layer from a listener service. When a peer
 * connects, or a message arrives on the battery path, it reads the current battery broadcast. It
 * packs level, scale, status and a timestamp into a DataMap and hands that map to an AsyncTask.
 * The task looks up connected nodes and publishes the map as a data item on the battery path. A
 * peer disconnect publishes an empty map on the same path. One GoogleApiClient, connected in
 * onCreate and disconnected in onDestroy, is shared by every task.
 */
package com.ixmelia.richface.bluemetal;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

public class BatteryLevelListenerService extends WearableListenerService {

    private GoogleApiClient mGoogleApiClient;

    /**
     * Any extra absent from the intent is stored as -1. Level is relative to scale, so level 45
     * with scale 100 means 45 percent.
     */
    private DataMap addBatteryLevelData(Intent intent) {
        int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        DataMap configKeysToOthers = new DataMap();
        // The current time gives each put new content, since the data layer reports an item as
        // changed only when its data differs.
        configKeysToOthers.putLong(Constants.KEY_TIME, System.currentTimeMillis());
        configKeysToOthers.putInt(Constants.KEY_PHONE_BATTERY_LEVEL, batteryLevel);
        configKeysToOthers.putInt(Constants.KEY_PHONE_BATTERY_SCALE, batteryScale);
        configKeysToOthers.putInt(Constants.KEY_PHONE_BATTERY_STATUS, batteryStatus);

        return configKeysToOthers;

    }

    @Override
    public void onCreate() {
        super.onCreate();

        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(Wearable.API)
                .build();
        // connect() returns at once, and the tasks' blocking await() calls run against this same
        // client.
        mGoogleApiClient.connect();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);
    }

    @Override
    public void onPeerConnected(Node peer) {
        super.onPeerConnected(peer);
        Log.d("BatteryLevelListenerService", " onPeerConnected ");

        // Read the sticky battery broadcast without registering a receiver
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver registers nothing and just returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent batteryStatus = this.registerReceiver(null, ifilter);
        DataMap dataMap = addBatteryLevelData(batteryStatus);
        // Publishing runs off the main thread because sendData blocks on await().
        new SendToDataLayerThread(Constants.PATH_PHONE_BATTERY, dataMap).execute();

    }

    @Override
    public void onPeerDisconnected(Node peer) {
        super.onPeerDisconnected(peer);

        // The item on the battery path is replaced with one carrying no keys, so level, scale,
        // status and time are all absent.
        DataMap dataMap = new DataMap();
        new SendToDataLayerThread(Constants.PATH_PHONE_BATTERY, dataMap).execute();
    }

    /**
     * Copies every entry of dataMap into a put request for the path and blocks until the data
     * layer answers. Success or failure is only logged.
     */
    private void sendData(String path, DataMap dataMap){

        PutDataMapRequest putDMR = PutDataMapRequest.create(path);
        putDMR.getDataMap().putAll(dataMap);
        PutDataRequest request = putDMR.asPutDataRequest();
        DataApi.DataItemResult result = Wearable.DataApi.putDataItem(mGoogleApiClient, request)
                .await();

        if (result.getStatus().isSuccess()) {
            Log.d("BatteryLevelListenerService", "DataMap: " + dataMap + " sent to successfully");
        } else {
            Log.d("BatteryLevelListenerService", "ERROR: failed to send DataMap");
        }

    }


    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Only the battery path triggers a fresh reading, and the message payload is not read. Any
        // other path falls through to the base implementation.
        if( messageEvent.getPath().equals(Constants.PATH_PHONE_BATTERY)) {
            Log.d("BatteryLevelListenerService", " onMessageReceived ");

            // Read the sticky battery broadcast without registering a receiver
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = this.registerReceiver(null, ifilter);

            DataMap dataMap = addBatteryLevelData(batteryStatus);
            new SendToDataLayerThread(Constants.PATH_PHONE_BATTERY, dataMap).execute();
        } else {
            super.onMessageReceived(messageEvent);
        }
    }


    /**
     * Raw AsyncTask started with execute() and no arguments. Its result is always null.
     */
    class SendToDataLayerThread extends AsyncTask {
        String path;
        String data;
        private DataMap dataMap;

        // Constructor for sending data objects to the data layer
        SendToDataLayerThread(String p, DataMap data) {
            path = p;
            dataMap = data;
            Log.d("SendToDataLayerThread", "Init");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Blocks until the node list arrives. With no connected nodes the loop body never runs
            // and nothing is put.
            NodeApi.GetConnectedNodesResult nodes =
                    Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();
            Log.d("SendToDataLayerThread", "nodes: " + nodes );
            for (Node node : nodes.getNodes()) {
                Log.d("SendToDataLayerThread", "node" + node.getDisplayName());

                // Puts the item once per connected node, always on the battery path constant.
                sendData(Constants.PATH_PHONE_BATTERY, dataMap);
            }
            return null;
        }

    }

}
