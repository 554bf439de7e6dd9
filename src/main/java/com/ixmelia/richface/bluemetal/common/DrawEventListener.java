/*
 * Redraw callback; the managers pass true after new battery or location data arrives.
 */
package com.ixmelia.richface.bluemetal.common;

public interface DrawEventListener {
    void draw(boolean immediateShowBattery);
}
