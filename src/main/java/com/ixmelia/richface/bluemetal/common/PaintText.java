/*
 * A Paint that draws text shifted by a per-screen-shape offset. The canvas is translated, drawn on
 * and then restored, so later drawing on the same canvas is not shifted.
 */
package com.ixmelia.richface.bluemetal.common;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PaintText extends Paint{
    private TranslatePosition translatePosition;

    public PaintText (TranslatePosition translatePosition) {
        this.translatePosition = translatePosition;
    }

    public void onDrawText(Canvas canvas, String text, int x, int y, boolean isRoundScreen) {
        canvas.save();
        canvas.translate(translatePosition.getTranslateX(isRoundScreen), translatePosition.getTranslateY(isRoundScreen));
        canvas.drawText(text, x, y, this);
        canvas.restore();
    }
}
