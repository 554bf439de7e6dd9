// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// a put item reaches, on the main looper, every listener added by a client of the same application.
package com.google.android.gms.wearable;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataApi {
    private static final Map<DataListener, GoogleApiClient> sListeners = new ConcurrentHashMap<>();

    public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
        sListeners.put(listener, client);
        return new PendingResult<>(Status.SUCCESS);
    }

    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        DataItem item = new DataItem(request);
        sListeners.forEach((listener, listenerClient) -> {
            if (NodeApi.sameApplication(listenerClient.getContext(), client)) {
                DataEventBuffer events = new DataEventBuffer(Collections.singletonList(new DataEvent(item)));
                new Handler(Looper.getMainLooper()).post(() -> listener.onDataChanged(events));
            }
        });
        return new PendingResult<>(new DataItemResult(Status.SUCCESS));
    }

    public interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    public static class DataItemResult {
        private final Status mStatus;

        DataItemResult(Status status) {
            mStatus = status;
        }

        public Status getStatus() {
            return mStatus;
        }
    }
}
