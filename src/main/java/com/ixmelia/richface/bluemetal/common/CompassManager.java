/*
 * Tracks the device heading from the orientation sensor and keeps the latest reading for callers
 * to poll. The constructor registers this object at game rate when such a sensor exists. Each
 * sensor event rounds the first value to a whole degree and stores it, and getCurrentDegree
 * returns that stored value. onConnect and onDisconnect add and remove the registration.
 */
package com.ixmelia.richface.bluemetal.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class CompassManager implements SensorEventListener {

    private float currentDegree = 0f;
    private SensorManager mSensorManager;
    private Context mContext;

    public CompassManager (Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        this.mContext = context;
        if (mSensor != null) mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    private Sensor mSensor;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Math.round gives an int that is widened back to float, so a reading of 123.6 is stored
        // as 124.0.
        currentDegree  = Math.round(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onConnect() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void onDisconnect() {
        mSensorManager.unregisterListener(this);
    }

    public float getCurrentDegree() {
        return currentDegree;
    }
}
