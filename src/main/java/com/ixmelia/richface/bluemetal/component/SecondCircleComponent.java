package com.ixmelia.richface.bluemetal.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixmelia.richface.bluemetal.common.DrawableComponent;
import com.ixmelia.richface.bluemetal.common.TranslatePosition;

/**
 * A ring along the edge of the screen that fills clockwise from 12 o'clock, 6 degrees a second;
 * params are (seconds, width, height). Interactive mode only.
 */
public class SecondCircleComponent extends DrawableComponent {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SecondCircleComponent(boolean isRoundScreen, int color, int strokeWidth) {
        super(false, TranslatePosition.getDefault(), isRoundScreen);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        float inset = paint.getStrokeWidth() / 2;
        RectF ring = new RectF(inset, inset, (int) params[1] - inset, (int) params[2] - inset);
        canvas.drawArc(ring, -90, (int) params[0] * 6, false, paint);
    }

    @Override
    protected void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
    }
}
