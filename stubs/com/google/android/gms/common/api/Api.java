// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// names an API that a client is built with.
package com.google.android.gms.common.api;

public class Api {
}
