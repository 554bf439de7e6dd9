/*
 * Writes one value as text through a single PaintText, and runs the same text draw in ambient mode
 * as in interactive mode.
 */
package com.ixmelia.richface.bluemetal.component;

import android.graphics.Canvas;

import com.ixmelia.richface.bluemetal.common.DrawableComponent;
import com.ixmelia.richface.bluemetal.common.PaintText;
import com.ixmelia.richface.bluemetal.common.TranslatePosition;

/**
 * The speed as text; params are (speed).
 */
public class SpeedDigitalComponent extends DrawableComponent {

    private PaintText paint;

    public SpeedDigitalComponent(PaintText paint, boolean useAmbientMode, boolean isRoundScreen) {
        super(useAmbientMode, TranslatePosition.getDefault(), isRoundScreen);
        this.paint = paint;
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // String.valueOf(Object) takes any boxed number, so an Integer or a Float prints as is,
        // and a null params[0] prints as "null".
        paint.onDrawText(canvas, String.valueOf(params[0]), centerX, centerY, isRoundScreen());
    }

    @Override
    protected void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // Ambient mode calls the interactive path unchanged, so the speed text is drawn the same
        // way in both modes.
        drawComponentInteractiveMode(canvas, centerX, centerY, params);
    }
}
