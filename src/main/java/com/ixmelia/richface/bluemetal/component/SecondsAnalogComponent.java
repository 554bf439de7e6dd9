package com.ixmelia.richface.bluemetal.component;

import android.graphics.drawable.Drawable;

/**
 * Second hand; params are (seconds): 6 degrees a second, the turn the minute hand makes a minute.
 */
public class SecondsAnalogComponent extends MinuteAnalogComponent {

    public SecondsAnalogComponent(Drawable dInteractive, boolean useAmbientMode, Drawable dAmbient, boolean isRoundScreen) {
        super(dInteractive, useAmbientMode, dAmbient, isRoundScreen);
    }
}
