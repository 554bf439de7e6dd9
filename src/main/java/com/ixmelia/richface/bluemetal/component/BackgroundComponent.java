package com.ixmelia.richface.bluemetal.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws the background bitmap of the current mode with its top-left corner at (left, top).
 */
public class BackgroundComponent {

    public static void drawInCanvas(Canvas canvas, boolean inAmbientMode, Bitmap interactiveBitmap, Bitmap ambientBitmap, int left, int top) {
        canvas.drawBitmap(inAmbientMode ? ambientBitmap : interactiveBitmap, left, top, null);
    }
}
