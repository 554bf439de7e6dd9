/*
 * Declares an empty public class holding no fields or methods.
 */
package com.ixmelia.richface.bluemetal.common;

public class BitmapScaleUtill {

}
