// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// what DataApi.putDataItem writes.
package com.google.android.gms.wearable;

public class PutDataRequest {
    final String mPath;
    final DataMap mDataMap;

    PutDataRequest(String path, DataMap dataMap) {
        mPath = path;
        mDataMap = dataMap;
    }
}
