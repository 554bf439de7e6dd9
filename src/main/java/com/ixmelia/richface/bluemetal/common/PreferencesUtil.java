/*
 * Reads and writes the face's shared state in the app's default SharedPreferences: a GPS-recording
 * flag, the latest speed, the phone battery level, scale and status, and the step counter's last
 * time, daily count and raw sensor total. Each getter falls back to a default when nothing is
 * stored: 0 for the speed and both step counts, and -1 for the battery level and the last step
 * time. Speed, battery and flag writes use apply, which persists in the background. Step writes
 * use commit, which writes synchronously before returning.
 */
package com.ixmelia.richface.bluemetal.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class PreferencesUtil {

    /**
     * The keys are private, so every access to these entries goes through the methods below.
     */
    private static final String PREFS_KEY_SAVE_GPS = "saveGpsLocation";
    private static final String PREFS_KEY_SPEED = "speed";
    private static final String PREFS_KEY_PHONE_BATTERY_LEVEL = "phone_battery_level";
    private static final String PREFS_KEY_PHONE_BATTERY_SCALE = "phone_battery_scale";
    private static final String PREFS_KEY_PHONE_BATTERY_STATUS = "phone_battery_status";
    private static final String PREFS_KEY_STEP_COUNT_LAST_TIME = "step_count_last_time";
    private static final String PREFS_KEY_STEP_COUNT = "step_counts";
    private static final String PREFS_KEY_TOTAL_STEP_COUNT = "total_step_counts";

    public static void saveGpsRecordingStatusToPreferences(final Context context, final boolean isGpsRecordingOn) {
        // get shared preference
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // save preference
        prefs.edit().putBoolean(PREFS_KEY_SAVE_GPS, isGpsRecordingOn).apply();
    }

    public static void saveSpeed(final Context context, float speed) {
        // get shared preference
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // save preference
        prefs.edit().putFloat(PREFS_KEY_SPEED, speed).apply();
    }

    public static float getSpeed(final Context context){
        // A -1 stored by SpeedGPSConnectionManager.disconnect is returned as is; 0 means either
        // nothing was stored or a stored speed of 0.
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(PREFS_KEY_SPEED, 0f);
    }

    public static void storePhoneBatteryLevel(Context context, int batteryLevel, int batteryScale, int batteryStatus) {
        // get shared preference
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // save preference
        prefs.edit().putInt(PREFS_KEY_PHONE_BATTERY_LEVEL, batteryLevel).apply();
        prefs.edit().putInt(PREFS_KEY_PHONE_BATTERY_SCALE, batteryScale).apply();
        prefs.edit().putInt(PREFS_KEY_PHONE_BATTERY_STATUS, batteryStatus).apply();
        Log.d("PreferencesUtil", "store battery level " + batteryLevel);
    }

    public static int getPhoneBatteryLevel(Context context) {
        // -1 is both the default and the value stored when the connection is reset, so callers
        // cannot tell the two apart.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREFS_KEY_PHONE_BATTERY_LEVEL, -1);
    }

    public static void storeLastStepCountTime(Context context, long currentTime) {
        // get shared preference
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // save preference
        prefs.edit().putLong(PREFS_KEY_STEP_COUNT_LAST_TIME, currentTime).commit();
        Log.d("PreferencesUtil", "store step counts last time");
    }

    public static void storeLastStepCounts(Context context, float totalStepCount) {
        // get shared preference
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // save preference
        prefs.edit().putFloat(PREFS_KEY_STEP_COUNT, totalStepCount).commit();
        Log.d("PreferencesUtil", "store step counts: " + totalStepCount);
    }

    public static void storeLastTotalStepCounts(Context context, float totalStepCount) {
        // get shared preference
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // save preference
        prefs.edit().putFloat(PREFS_KEY_TOTAL_STEP_COUNT, totalStepCount).commit();
        Log.d("PreferencesUtil", "store step counts: " + totalStepCount);
    }

    public static long getLastStepCountTime(Context context){
        // -1 means no time was stored; read back as milliseconds, it never matches today's year
        // and day, so the step counter's same-day check fails and the count resets.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(PREFS_KEY_STEP_COUNT_LAST_TIME, -1);
    }

    public static float getLastStepCounts(Context context){
        // The daily count so far; it is 0 both before any write and after a reset.
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(PREFS_KEY_STEP_COUNT, 0);
    }

    public static float getLastTotalStepCounts(Context context){
        // The raw cumulative value last reported by the step sensor, used as the baseline for the
        // next difference.
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(PREFS_KEY_TOTAL_STEP_COUNT, 0);
    }
}
