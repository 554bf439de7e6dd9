// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// a connected device of the data layer.
package com.google.android.gms.wearable;

public interface Node {
    String getId();

    String getDisplayName();
}
