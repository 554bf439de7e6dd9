package com.ixmelia.richface.bluemetal.component;

import android.graphics.Canvas;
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
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        drawRotated(canvas, getdInteractive(), centerX, centerY, (int) params[0] * 3.6f);
    }

    @Override
    protected void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        drawRotated(canvas, getdAmbient(), centerX, centerY, (int) params[0] * 3.6f);
    }
}
