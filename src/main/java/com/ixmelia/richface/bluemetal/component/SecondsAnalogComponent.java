package com.ixmelia.richface.bluemetal.component;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixmelia.richface.bluemetal.common.DrawableAnalogComponent;
import com.ixmelia.richface.bluemetal.common.TranslatePosition;

/**
 * Second hand; params are (seconds): 6 degrees a second.
 */
public class SecondsAnalogComponent extends DrawableAnalogComponent {

    public SecondsAnalogComponent(Drawable dInteractive, boolean useAmbientMode, Drawable dAmbient, boolean isRoundScreen) {
        super(dInteractive, useAmbientMode, TranslatePosition.getDefault(), dAmbient, isRoundScreen);
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        drawRotated(canvas, getdInteractive(), centerX, centerY, (int) params[0] * 6);
    }

    @Override
    protected void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        drawRotated(canvas, getdAmbient(), centerX, centerY, (int) params[0] * 6);
    }
}
