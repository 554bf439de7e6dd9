/*
 * Draws four date texts in a fixed order, each through its own PaintText, and runs the same
 * drawing in ambient mode as in interactive mode.
 */
package com.ixmelia.richface.bluemetal.component;

import android.graphics.Canvas;

import com.ixmelia.richface.bluemetal.common.DrawableComponent;
import com.ixmelia.richface.bluemetal.common.PaintText;
import com.ixmelia.richface.bluemetal.common.TranslatePosition;

/**
 * The date strip; params are (day of month, weekday, month, year), each drawn with its own paint
 * at that paint's offset from the centre.
 */
public class MonthDateAndWeekDayDigitalComponent extends DrawableComponent {

    private PaintText[] paints;

    public MonthDateAndWeekDayDigitalComponent(PaintText datePaint, PaintText dayPaint, PaintText monthPaint, PaintText yearPaint, boolean useAmbientMode, boolean isRoundScreen) {
        super(useAmbientMode, TranslatePosition.getDefault(), isRoundScreen);
        // The array order decides which params slot each paint draws: params[0] goes to the date
        // paint, params[1] to the day paint, params[2] to the month paint and params[3] to the
        // year paint.
        paints = new PaintText[]{datePaint, dayPaint, monthPaint, yearPaint};
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        // params must hold at least four Strings: fewer throws ArrayIndexOutOfBoundsException, and
        // any other type throws ClassCastException.
        for (int i = 0; i < paints.length; i++) {
            paints[i].onDrawText(canvas, (String) params[i], centerX, centerY, isRoundScreen());
        }
    }

    @Override
    protected void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        drawComponentInteractiveMode(canvas, centerX, centerY, params);
    }
}
