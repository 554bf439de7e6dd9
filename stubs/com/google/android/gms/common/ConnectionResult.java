// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// why a connection failed.
package com.google.android.gms.common;

public class ConnectionResult {
}
