// Stand-in for the Play services client (its library needs the Play services app and a paired device):
// copies a buffer's items so they outlive it.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public class FreezableUtils {

    public static <E> ArrayList<E> freezeIterable(Iterable<E> iterable) {
        ArrayList<E> frozen = new ArrayList<>();
        for (E item : iterable) {
            frozen.add(item);
        }
        return frozen;
    }
}
