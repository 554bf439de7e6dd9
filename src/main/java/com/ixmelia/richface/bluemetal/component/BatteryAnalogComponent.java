package com.ixmelia.richface.bluemetal.component;

import android.graphics.drawable.Drawable;

import com.ixmelia.richface.bluemetal.common.DrawableAnalogComponent;
import com.ixmelia.richface.bluemetal.common.TranslatePosition;

/**
 * Battery hand on its own dial at the centre plus the offset; params are (level): 3.6 degrees a
 * percent, so 100 is a full turn.
 */
public class BatteryAnalogComponent extends DrawableAnalogComponent {

    public BatteryAnalogComponent(Drawable dInteractive, boolean useAmbientMode, TranslatePosition translatePosition, Drawable dAmbient, boolean isRoundScreen) {
        super(dInteractive, useAmbientMode, translatePosition, dAmbient, isRoundScreen);
    }

    @Override
    protected float getDegrees(Object... params) {
        return (int) params[0] * 3.6f;
    }
}
