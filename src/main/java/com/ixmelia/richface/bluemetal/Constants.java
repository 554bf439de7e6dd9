/*
 * Shared data-layer paths and DataMap key names for phone battery readings and for
 * latitude/longitude data. The private constructor keeps the class from being instantiated.
 */
package com.ixmelia.richface.bluemetal;

public class Constants {

    private Constants() {
    }

    public static final String PATH_PHONE_BATTERY = "/phone_battery";
    public static final String KEY_PHONE_BATTERY_LEVEL = "level";
    public static final String KEY_PHONE_BATTERY_SCALE = "scale";
    public static final String KEY_PHONE_BATTERY_STATUS = "status";
    public static final String KEY_TIME = "time";

    public static final String PATH_LOCATION = "/location";
    public static final String KEY_LATITUDE = "lat";
    public static final String KEY_LONGITUDE = "lng";

}
