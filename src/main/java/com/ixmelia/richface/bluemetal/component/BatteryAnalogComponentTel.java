package com.ixmelia.richface.bluemetal.component;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixmelia.richface.bluemetal.common.TranslatePosition;

/**
 * The phone's battery hand: drawn like the watch's, and not at all while the phone level is
 * unknown (below 0).
 */
public class BatteryAnalogComponentTel extends BatteryAnalogComponent {

    public BatteryAnalogComponentTel(Drawable dInteractive, boolean useAmbientMode, TranslatePosition translatePosition, Drawable dAmbient, boolean isRoundScreen) {
        super(dInteractive, useAmbientMode, translatePosition, dAmbient, isRoundScreen);
    }

    @Override
    public void drawComponent(Canvas canvas, int centerX, int centerY, boolean inAmbientMode, Object... params) {
        if ((int) params[0] >= 0) {
            super.drawComponent(canvas, centerX, centerY, inAmbientMode, params);
        }
    }
}
