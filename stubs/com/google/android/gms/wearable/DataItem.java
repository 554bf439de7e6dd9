// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// an item of the data layer: its uri's path is the path it was put at.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataItem {
    private final Uri mUri;
    final DataMap mDataMap;

    DataItem(PutDataRequest request) {
        mUri = new Uri.Builder().scheme("wear").path(request.mPath).build();
        mDataMap = request.mDataMap;
    }

    public Uri getUri() {
        return mUri;
    }
}
