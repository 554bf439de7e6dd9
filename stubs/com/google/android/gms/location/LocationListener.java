// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// receives fused location fixes.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
