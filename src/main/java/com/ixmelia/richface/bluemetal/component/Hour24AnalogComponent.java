package com.ixmelia.richface.bluemetal.component;

import android.graphics.drawable.Drawable;

import com.ixmelia.richface.bluemetal.common.DrawableAnalogComponent;
import com.ixmelia.richface.bluemetal.common.TranslatePosition;

/**
 * 24-hour hand, once round a day; params are (hours, minutes): 15 degrees an hour, a quarter of a degree a minute.
 */
public class Hour24AnalogComponent extends DrawableAnalogComponent {

    public Hour24AnalogComponent(Drawable dInteractive, boolean useAmbientMode, Drawable dAmbient, boolean isRoundScreen) {
        super(dInteractive, useAmbientMode, TranslatePosition.getDefault(), dAmbient, isRoundScreen);
    }

    @Override
    protected float getDegrees(Object... params) {
        return (int) params[0] * 15 + (int) params[1] / 4f;
    }
}
