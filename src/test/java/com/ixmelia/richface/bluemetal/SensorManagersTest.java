/*
 * Feeds Robolectric's shadow sensor and location managers to check the step, compass and speed
 * managers, and a face built with its own step counting. Each sensor is added to the shadow before
 * the code under test is built, so that it exists when that code looks it up; send then pushes one
 * event, its value in values[0], to every listener of that sensor. Results are read back from
 * PreferencesUtil, from callback values collected into lists, or from the managers' getters.
 */
package com.ixmelia.richface.bluemetal;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.ixmelia.richface.bluemetal.FaceHostExample.BitmapHolder;
import com.ixmelia.richface.bluemetal.common.CompassManager;
import com.ixmelia.richface.bluemetal.common.PreferencesUtil;
import com.ixmelia.richface.bluemetal.common.SpeedGPSConnectionManager;
import com.ixmelia.richface.bluemetal.common.StepCounterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 to 8: daily steps, compass and GPS speed, fed by Robolectric's sensors and locations. */
@RunWith(RobolectricTestRunner.class)
public class SensorManagersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);

    /**
     * Builds a sensor of the given type and registers it with the shadow manager, so a lookup by
     * that type finds it.
     */
    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, float value) {
        // Only values[0] carries data and the other two slots stay 0; the event reaches each
        // listener registered for this sensor.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{value, 0, 0}).build(), sensor);
    }

    @Test
    public void faceCountsTodaysSteps() {
        Sensor counter = addSensor(Sensor.TYPE_STEP_COUNTER);
        FaceHostExample.setTime("10:00:00");
        BitmapHolder holder = new BitmapHolder(320);
        FaceHostExample.createFace(holder);
        ShadowLooper.idleMainLooper();
        int frames = holder.frames;

        // The same three readings as the next test leave 21 steps in preferences and post at least
        // one new frame.
        send(counter, 5000);
        send(counter, 5030);
        send(counter, 5050);
        ShadowLooper.idleMainLooper();

        assertEquals(21f, PreferencesUtil.getLastStepCounts(app), 0);
        assertTrue(holder.frames > frames);
    }

    @Test
    public void stepsStartOverOnCounterRestartAndNewDay() {
        Sensor counter = addSensor(Sensor.TYPE_STEP_COUNTER);
        long now = FaceHostExample.setTime("10:00:00");
        List<Float> counts = new ArrayList<>();
        StepCounterManager steps = new StepCounterManager(app, counts::add);

        send(counter, 5000);
        send(counter, 5030);
        send(counter, 5050);
        send(counter, 40);
        send(counter, 60);
        // The expected counts read as: 0 for the first reading, 1 for the next, then each later
        // reading's rise over that second one plus 1, so 5050 − 5030 + 1 = 21; the drop to 40
        // gives 1, and 60 gives 60 − 40 + 1 = 21.
        assertEquals(Arrays.asList(0f, 1f, 21f, 1f, 21f), counts);
        assertEquals(21f, steps.getStepCount(), 0);

        // Backdating the stored last-count time by a day makes the next reading begin a new day,
        // so it counts 0.
        PreferencesUtil.storeLastStepCountTime(app, now - TimeUnit.DAYS.toMillis(1));
        send(counter, 80);
        assertEquals(0f, counts.get(counts.size() - 1), 0);

        send(counter, 90);
        // With the clock a day ahead and no new reading, getStepCount must report 0.
        SystemClock.setCurrentTimeMillis(now + TimeUnit.DAYS.toMillis(1));
        assertEquals(0f, steps.getStepCount(), 0);
    }

    @Test
    public void compassKeepsTheRoundedHeading() {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        CompassManager compass = new CompassManager(app);

        send(orientation, 123.6f);

        // The reading of 123.6 degrees is kept rounded to 124.
        assertEquals(124f, compass.getCurrentDegree(), 0);
    }

    @Test
    public void speedOfEachFixIsStoredUntilDisconnect() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // A fix at 2 m/s is already known before the manager is built.
        shadowOf(locationManager).simulateLocation(fix(2f, 0));
        List<Boolean> draws = new ArrayList<>();
        SpeedGPSConnectionManager gps = new SpeedGPSConnectionManager(app, draws::add);
        // A suspended client is not connected, like this one before it connects.
        gps.onConnectionSuspended(1);
        // After the looper runs, the known 2 is stored, yet no draw callback fires for it, as
        // draws later holds a single true.
        ShadowLooper.idleMainLooper();
        assertEquals(2f, PreferencesUtil.getSpeed(app), 0);

        // A later fix at 5 m/s, with time 5000 ms, stores 5 and brings the one draw callback.
        shadowOf(locationManager).simulateLocation(fix(5f, 5000));
        ShadowLooper.idleMainLooper();
        assertEquals(5f, PreferencesUtil.getSpeed(app), 0);
        assertEquals(Arrays.asList(true), draws);

        gps.disconnect();
        // Disconnecting resets the stored speed to -1.
        assertEquals(-1f, PreferencesUtil.getSpeed(app), 0);
    }

    /**
     * A GPS-provider location with the given speed in m/s and fix time in milliseconds.
     */
    private static Location fix(float speed, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setSpeed(speed);
        location.setTime(time);
        return location;
    }
}
