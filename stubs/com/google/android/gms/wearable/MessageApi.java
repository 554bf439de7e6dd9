// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// hands a message to the node's service on the main looper; an unknown node fails.
package com.google.android.gms.wearable;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class MessageApi {

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        for (WearableListenerService node : NodeApi.nodesOf(client)) {
            if (node.getId().equals(nodeId)) {
                MessageEvent event = new MessageEvent(path);
                new Handler(Looper.getMainLooper()).post(() -> node.onMessageReceived(event));
                return new PendingResult<>(new SendMessageResult(Status.SUCCESS));
            }
        }
        return new PendingResult<>(new SendMessageResult(new Status(1, "node " + nodeId + " is not connected")));
    }

    public static class SendMessageResult {
        private final Status mStatus;

        SendMessageResult(Status status) {
            mStatus = status;
        }

        public Status getStatus() {
            return mStatus;
        }
    }
}
