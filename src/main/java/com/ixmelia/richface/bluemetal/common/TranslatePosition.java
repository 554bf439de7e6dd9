/*
 * Holds a pair of pixel offsets for each screen shape, round and square, and returns the pair
 * matching the shape asked for; components add these offsets to their drawing centre.
 */
package com.ixmelia.richface.bluemetal.common;

public class TranslatePosition {
    private int translateRoundX;
    private int translateRoundY;
    private int translateSquareX;
    private int translateSquareY;

    public TranslatePosition (int translateRoundX, int translateRoundY, int translateSquareX, int translateSquareY) {
        this.translateRoundX = translateRoundX;
        this.translateRoundY = translateRoundY;
        this.translateSquareX = translateSquareX;
        this.translateSquareY = translateSquareY;
    }

    public static TranslatePosition getDefault() {
        // All offsets are zero, so drawing stays at the given centre on both shapes.
        return new TranslatePosition(0, 0, 0, 0);
    }

    public int getTranslateX(boolean isRound){
        return isRound ? translateRoundX : translateSquareX;
    }
    public int getTranslateY(boolean isRound){
        return isRound ? translateRoundY : translateSquareY;
    }
}
