/*
 * Base for watch-face components that draw a Drawable centred at a point, with per-screen-shape
 * offsets and an optional ambient rendering. drawComponent picks the interactive or ambient path,
 * and subclasses implement both paths. drawInCanvas is the shared helper; it sets bounds from the
 * drawable's intrinsic size, with the height reduced by scaleSize.
 */
package com.ixmelia.richface.bluemetal.common;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public abstract class DrawableComponent implements IRichFaceComponent {

    private boolean useAmbientMode;

    private TranslatePosition translatePosition;

    private boolean roundScreen;

    /**
     * Pixels taken off the intrinsic height only; 0 draws at intrinsic size.
     */
    private int scaleSize = 0;

    public DrawableComponent(boolean isUseAmbientMode, TranslatePosition translatePosition, boolean roundScreen) {
        this.useAmbientMode = isUseAmbientMode;
        this.translatePosition = translatePosition;
        this.roundScreen = roundScreen;
    }

    protected void drawInCanvas(Canvas canvas,  Drawable drawable, int centerX, int centerY) {
        int widthImage = drawable.getIntrinsicWidth();

        // Example: intrinsic 41x100 with scaleSize 20 gives a height of 80 and bounds 40 wide,
        // because the integer halving drops the odd pixel; the width is never reduced.
        int heightImage = drawable.getIntrinsicHeight() - scaleSize;

        drawable.setBounds(
                centerX - (widthImage / 2),
                centerY - (heightImage / 2),
                centerX + (widthImage / 2),
                centerY + (heightImage / 2)
        );
        drawable.draw(canvas);
    }

    @Override
    public void drawComponent(Canvas canvas, int centerX, int centerY, boolean inAmbientMode, Object... params) {
        if (!inAmbientMode) {
            drawComponentInteractiveMode(canvas, centerX, centerY, params);
        } else {
            // In ambient mode, a component built without ambient support draws nothing at all.
            if (useAmbientMode) {
                drawComponentAmbientMode(canvas, centerX, centerY, params);
            }
        }
    }

    protected abstract void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params);

    protected abstract void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params);

    public boolean isUseAmbientMode() {
        return useAmbientMode;
    }

    public TranslatePosition getTranslatePosition() {
        return translatePosition;
    }

    public boolean isRoundScreen() {
        return roundScreen;
    }

    @Override
    public void setRoundScreen(boolean roundScreen) {
        this.roundScreen = roundScreen;
    }

    @Override
    public void setScaleSize(int scaleSize) {
        this.scaleSize = scaleSize;
    }
}
