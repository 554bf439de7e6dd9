package com.ixmelia.richface.bluemetal.common;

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
}
