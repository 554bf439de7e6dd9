// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// while created, the service is a connected node of the in-process data layer, and messages sent
// to its id reach onMessageReceived.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service implements Node {

    @Override
    public void onCreate() {
        super.onCreate();
        NodeApi.sServices.add(this);
    }

    @Override
    public void onDestroy() {
        NodeApi.sServices.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public String getId() {
        return Integer.toHexString(System.identityHashCode(this));
    }

    @Override
    public String getDisplayName() {
        return getClass().getSimpleName();
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onPeerConnected(Node peer) {
    }

    public void onPeerDisconnected(Node peer) {
    }
}
