package com.ixmelia.richface.bluemetal.common;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Holds one drawable per mode. Both getters return null when only the three-argument constructor
 * was used.
 */
public abstract class DrawableAnalogComponent extends DrawableComponent implements IRichFaceComponent {

    private Drawable dInteractive;
    private Drawable dAmbient;

    protected DrawableAnalogComponent(boolean useAmbientMode, TranslatePosition translatePosition, boolean isRoundScreen) {
        super(useAmbientMode, translatePosition, isRoundScreen);
    }

    public DrawableAnalogComponent(Drawable dInteractive, boolean useAmbientMode, TranslatePosition translatePosition, Drawable dAmbient, boolean isRoundScreen) {
        this(useAmbientMode, translatePosition, isRoundScreen);
        this.dInteractive = dInteractive;
        this.dAmbient = dAmbient;
    }

    public Drawable getdInteractive() {
        return dInteractive;
    }

    public Drawable getdAmbient() {
        return dAmbient;
    }

    /**
     * Turns the canvas by degrees, clockwise from 12 o'clock, about the centre moved by this
     * component's offset, and draws the drawable centred there.
     */
    protected void drawRotated(Canvas canvas, Drawable drawable, int centerX, int centerY, float degrees) {
        int x = centerX + getTranslatePosition().getTranslateX(isRoundScreen());
        int y = centerY + getTranslatePosition().getTranslateY(isRoundScreen());
        canvas.save();
        canvas.rotate(degrees, x, y);
        drawInCanvas(canvas, drawable, x, y);
        canvas.restore();
    }
}
