package com.ixmelia.richface.bluemetal.component;

import android.graphics.drawable.Drawable;

import com.ixmelia.richface.bluemetal.common.DrawableAnalogComponent;
import com.ixmelia.richface.bluemetal.common.TranslatePosition;

/**
 * Hour hand; params are (hours, minutes): 30 degrees an hour, moving on by half a degree a minute.
 */
public class HourAnalogComponent extends DrawableAnalogComponent {

    public HourAnalogComponent(Drawable dInteractive, boolean useAmbientMode, Drawable dAmbient, boolean isRoundScreen) {
        super(dInteractive, useAmbientMode, TranslatePosition.getDefault(), dAmbient, isRoundScreen);
    }

    @Override
    protected float getDegrees(Object... params) {
        return (int) params[0] % 12 * 30 + (int) params[1] / 2f;
    }
}
