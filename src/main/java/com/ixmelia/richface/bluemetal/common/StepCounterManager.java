/*
 * Turns the step-counter sensor's running total since boot into a count for the current day. The
 * count is kept in preferences, so it survives a new instance of this class. Each sensor event
 * works out the daily count from the stored last time, daily count and sensor total, stores all
 * three, and hands the count to the listener. getStepCount resets the count to 0 when the stored
 * time is not today, and resetStepCounter clears the count and stamps the current time.
 */
package com.ixmelia.richface.bluemetal.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.Calendar;

public class StepCounterManager implements SensorEventListener {

    private static final String TAG = "StepCounterManager";

    private CountStepListener mCountStepListener;

    private SensorManager mSensorManager;
    private Context mContext;
    /**
     * Held in memory; getStepCount returns this field and does not read the stored count.
     */
    private float stepCount = 0;
    private Calendar mLastUpdateTime;
    private Calendar mUpdateTime;

    public StepCounterManager(Context context, CountStepListener countStepListener) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        mCountStepListener = countStepListener;
        mContext = context;
        if (mSensor != null) mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        mLastUpdateTime = Calendar.getInstance();
        mUpdateTime = Calendar.getInstance();
    }

    private Sensor mSensor;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The sensor reports its total as a float, and stepCount must be recomputed before the
        // listener reads it.
        calculateDailySteps(event.values[0]);
        mCountStepListener.storeStepCounts(stepCount);
        Log.d(TAG, "sensor event: " + event.accuracy + " = " +  stepCount);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.d(TAG, "accuracy changed: " + accuracy);
    }

    public void onConnect() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void onDisconnect() {
        mSensorManager.unregisterListener(this);
    }

    public float getStepCount() {
        // A stored time of -1, or one from an earlier day, fails the same-day check and resets the
        // count.
        mLastUpdateTime.setTimeInMillis(PreferencesUtil.getLastStepCountTime(mContext));
        mUpdateTime.setTimeInMillis(System.currentTimeMillis());
        if (!isSameDay(mLastUpdateTime, mUpdateTime)) resetStepCounter();
        return stepCount;
    }

    public void resetStepCounter() {
        stepCount = 0;
        PreferencesUtil.storeLastStepCountTime(mContext, System.currentTimeMillis());
        PreferencesUtil.storeLastStepCounts(mContext, stepCount);
    }

    private void calculateDailySteps(float totalSteps) {
        mLastUpdateTime.setTimeInMillis(PreferencesUtil.getLastStepCountTime(mContext));
        mUpdateTime.setTimeInMillis(System.currentTimeMillis());
        if (isSameDay(mLastUpdateTime, mUpdateTime)) {
            float prevStepValue = PreferencesUtil.getLastStepCounts(mContext);
            float prevTotalStepValue = PreferencesUtil.getLastTotalStepCounts(mContext);
            // A total below the stored baseline means the sensor restarted from zero, for example
            // 40 after a stored 5000 following a reboot.
            if (totalSteps < prevTotalStepValue) {
                resetStepCounter();
                prevStepValue = 0;
            }

            // A previous count of 0, as on the first event after a reset, sets the count to 1
            // instead of adding the difference.
            if (prevStepValue == 0) {
                stepCount = 1;
            } else {
                // Example: a stored count of 120 and a baseline of 5000, with a new total of 5030,
                // gives 150.
                stepCount = prevStepValue + (totalSteps - prevTotalStepValue);
            }
        } else {
            // On a new day the count becomes 0, and this event's total becomes the baseline stored
            // below.
            resetStepCounter();
        }
        PreferencesUtil.storeLastStepCountTime(mContext, System.currentTimeMillis());
        PreferencesUtil.storeLastStepCounts(mContext, stepCount);
        // Storing the raw total on every event means the next event adds only the steps taken
        // since this one.
        PreferencesUtil.storeLastTotalStepCounts(mContext, totalSteps);
    }

    private boolean isSameDay(Calendar lastUpdateTime, Calendar updateTime) {
        // Compares the calendar year and day of year in the default time zone, so local midnight
        // starts a new day.
        return lastUpdateTime.get(Calendar.YEAR) == updateTime.get(Calendar.YEAR) &&
                lastUpdateTime.get(Calendar.DAY_OF_YEAR) == updateTime.get(Calendar.DAY_OF_YEAR);
    }
}
