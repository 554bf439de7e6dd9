// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// a changed data item.
package com.google.android.gms.wearable;

public class DataEvent {
    private final DataItem mDataItem;

    DataEvent(DataItem dataItem) {
        mDataItem = dataItem;
    }

    public DataItem getDataItem() {
        return mDataItem;
    }
}
