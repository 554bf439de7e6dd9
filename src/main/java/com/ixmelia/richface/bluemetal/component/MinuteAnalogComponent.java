/*
 * Turns a whole-minute count into a hand angle for the inherited drawable rotation;
 * SecondsAnalogComponent adds no code and feeds seconds through this same slot.
 */
package com.ixmelia.richface.bluemetal.component;

import android.graphics.drawable.Drawable;

import com.ixmelia.richface.bluemetal.common.DrawableAnalogComponent;
import com.ixmelia.richface.bluemetal.common.TranslatePosition;

/**
 * Minute hand; params are (minutes): 6 degrees a minute.
 */
public class MinuteAnalogComponent extends DrawableAnalogComponent {

    public MinuteAnalogComponent(Drawable dInteractive, boolean useAmbientMode, Drawable dAmbient, boolean isRoundScreen) {
        super(dInteractive, useAmbientMode, TranslatePosition.getDefault(), dAmbient, isRoundScreen);
    }

    @Override
    protected float getDegrees(Object... params) {
        // 20 minutes gives 120 degrees, and 60 gives 360, a full turn; params[0] must be a boxed
        // Integer, or the cast throws.
        return (int) params[0] * 6;
    }
}
