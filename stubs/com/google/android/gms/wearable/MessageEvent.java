// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// a message as its receiver gets it.
package com.google.android.gms.wearable;

public class MessageEvent {
    private final String mPath;

    MessageEvent(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
