// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// receives a call's result.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
