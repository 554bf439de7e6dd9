// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// the connected nodes are the created WearableListenerServices of the client's application; a client
// that is not connected reaches none.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NodeApi {
    static final List<WearableListenerService> sServices = new CopyOnWriteArrayList<>();

    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        return new PendingResult<>(new GetConnectedNodesResult(new ArrayList<>(nodesOf(client))));
    }

    /** One application is one device's world: its clients and services reach only each other. */
    static boolean sameApplication(Context context, GoogleApiClient client) {
        return context.getApplicationContext() == client.getContext().getApplicationContext();
    }

    static List<WearableListenerService> nodesOf(GoogleApiClient client) {
        List<WearableListenerService> nodes = new ArrayList<>();
        if (!client.isConnected()) {
            return nodes;
        }
        for (WearableListenerService service : sServices) {
            if (sameApplication(service, client)) {
                nodes.add(service);
            }
        }
        return nodes;
    }

    public static class GetConnectedNodesResult {
        private final List<Node> mNodes;

        GetConnectedNodesResult(List<Node> nodes) {
            mNodes = nodes;
        }

        public List<Node> getNodes() {
            return mNodes;
        }
    }
}
