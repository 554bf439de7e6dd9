/*
 * Contract for face components: draw at a centre in either mode, and adjust to the screen shape
 * and scale.
 */
package com.ixmelia.richface.bluemetal.common;

import android.graphics.Canvas;

public interface IRichFaceComponent {
    void drawComponent(Canvas canvas, int centerX, int centerY, boolean inAmbientMode, Object... params);
    void setRoundScreen(boolean roundScreen);
    void setScaleSize(int scaleSize);
}
