/*
 * Holds the wearable data-item paths and the data-map keys for location and phone-battery data;
 * the private constructor prevents instances.
 */
package com.ixmelia.richface.bluemetal.common;

public class Constants {

    /**
     * Paths are compared with the data item's URI path, as in
     * PhoneBatteryConnectionManager.onDataChanged.
     */
    public static final String PATH_LOCATION = "/location";
    public static final String PATH_PHONE_BATTERY = "/phone_battery";

    public static final String KEY_LATITUDE = "lat";
    public static final String KEY_LONGITUDE = "lng";
    public static final String KEY_TIME = "time";
    public static final String KEY_PHONE_BATTERY_LEVEL = "level";
    public static final String KEY_PHONE_BATTERY_SCALE = "scale";
    public static final String KEY_PHONE_BATTERY_STATUS = "status";

    /** not instantiable. */
    private Constants() {
    }

}
