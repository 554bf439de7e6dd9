/*
 * Draws a drawable rotated about its position, as for an analog hand, using the interactive or
 * ambient drawable according to the mode the base class dispatches. Subclasses supply only the
 * angle for the frame's params. Both drawing paths shift the centre by the component's
 * TranslatePosition for the current screen shape, rotate the canvas about that point, and draw the
 * drawable centred there with the size rules of the base class.
 */
package com.ixmelia.richface.bluemetal.common;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public abstract class DrawableAnalogComponent extends DrawableComponent implements IRichFaceComponent {

    private Drawable dInteractive;
    private Drawable dAmbient;

    protected DrawableAnalogComponent(boolean useAmbientMode, TranslatePosition translatePosition, boolean isRoundScreen) {
        super(useAmbientMode, translatePosition, isRoundScreen);
    }

    /**
     * Chains to the protected constructor for mode, offset and shape, then keeps the two drawables
     * used by the two drawing paths.
     */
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
     * The angle to draw at, in degrees clockwise from 12 o'clock, for the params of the frame.
     */
    protected abstract float getDegrees(Object... params);

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... params) {
        drawRotated(canvas, getdInteractive(), centerX, centerY, getDegrees(params));
    }

    @Override
    protected void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... params) {
        drawRotated(canvas, getdAmbient(), centerX, centerY, getDegrees(params));
    }

    /**
     * Turns the canvas by degrees, clockwise from 12 o'clock, about the centre moved by this
     * component's offset, and draws the drawable centred there.
     */
    private void drawRotated(Canvas canvas, Drawable drawable, int centerX, int centerY, float degrees) {
        int x = centerX + getTranslatePosition().getTranslateX(isRoundScreen());
        int y = centerY + getTranslatePosition().getTranslateY(isRoundScreen());
        // save and restore confine the rotation to this drawable, so components drawn after it use
        // the unrotated canvas.
        canvas.save();
        // Rotating about the shifted centre keeps the drawable's middle fixed; for example, 90
        // degrees turns an upright hand to point at 3 o'clock.
        canvas.rotate(degrees, x, y);
        drawInCanvas(canvas, drawable, x, y);
        canvas.restore();
    }
}
