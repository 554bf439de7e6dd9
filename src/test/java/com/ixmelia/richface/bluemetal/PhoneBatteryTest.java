/*
 * Checks the phone battery level's path from BatteryLevelListenerService, over the data layer,
 * into PreferencesUtil and on to the face's lower small dial, 66 px left of and 33 px below the
 * centre. One test runs the face end to end with the phone service alive; one checks that the
 * stored level is reset to -1 while the face's client is not connected and when
 * PhoneBatteryConnectionManager's connection fails; one drives the phone side through peer
 * connect, disconnect and reconnect. runUntil gives the data layer's background threads time to
 * hand their results to the main looper.
 */
package com.ixmelia.richface.bluemetal;

import android.app.Application;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.google.android.gms.common.ConnectionResult;
import com.ixmelia.richface.bluemetal.FaceHostExample.BitmapHolder;
import com.ixmelia.richface.bluemetal.common.PhoneBatteryConnectionManager;
import com.ixmelia.richface.bluemetal.common.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.ixmelia.richface.bluemetal.AnalogRichFaceServiceTest.BG;
import static com.ixmelia.richface.bluemetal.AnalogRichFaceServiceTest.SMALL;
import static com.ixmelia.richface.bluemetal.AnalogRichFaceServiceTest.colorAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: the phone battery over the data layer, between the face and BatteryLevelListenerService. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBatteryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void faceAsksInSecondZeroAndDrawsThePhoneAnswer() {
        // The clock starts exactly on second 0, the second in which the face asks for the phone
        // level.
        FaceHostExample.setTime("02:20:00");
        // In one process the sticky broadcast at 45 is also the level the phone service reads as
        // its own.
        FaceHostExample.sendBattery(45);
        Robolectric.setupService(BatteryLevelListenerService.class);
        BitmapHolder holder = new BitmapHolder(320);
        CanvasWatchFaceService.Engine face = FaceHostExample.createFace(holder);
        ShadowLooper.idleMainLooper();
        face.onVisibilityChanged(true);
        FaceHostExample.runUntil(() -> PreferencesUtil.getPhoneBatteryLevel(app) == 45);
        // Past second 0 the face stops asking; the answers still on their way are let in.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A condition that never holds makes runUntil drain the looper for all 100 rounds of about
        // 10 ms each.
        FaceHostExample.runUntil(() -> false);

        assertEquals(45, PreferencesUtil.getPhoneBatteryLevel(app));
        // Level 45 puts the phone hand at 45 × 3.6 = 162 degrees on the lower small dial.
        assertEquals(SMALL, colorAt(holder.bitmap, 160 - 66, 160 + 33, 45 * 3.6, 15));
    }

    @Test
    public void unknownUntilConnectedAndOnFailure() {
        // A known level is stored before each step, so reading -1 afterwards shows that the step
        // reset it.
        PreferencesUtil.storePhoneBatteryLevel(app, 45, 100, 3);
        BitmapHolder holder = new BitmapHolder(320);
        FaceHostExample.createFace(holder);
        // Asked before its client connects, the face stores -1.
        assertEquals(-1, PreferencesUtil.getPhoneBatteryLevel(app));

        PreferencesUtil.storePhoneBatteryLevel(app, 45, 100, 3);
        // After the looper runs, the level is -1 again and the lower dial shows only background at
        // 162 degrees.
        ShadowLooper.idleMainLooper();
        assertEquals(-1, PreferencesUtil.getPhoneBatteryLevel(app));
        assertEquals(BG, colorAt(holder.bitmap, 160 - 66, 160 + 33, 45 * 3.6, 15));

        PreferencesUtil.storePhoneBatteryLevel(app, 45, 100, 3);
        // A fresh manager with a no-op draw callback must store -1 when its connection fails.
        new PhoneBatteryConnectionManager(app, immediate -> { }).onConnectionFailed(new ConnectionResult());
        assertEquals(-1, PreferencesUtil.getPhoneBatteryLevel(app));
    }

    @Test
    public void phonePushesOnPeerConnectedAndClearsOnPeerDisconnected() {
        FaceHostExample.sendBattery(45);
        BatteryLevelListenerService phone = Robolectric.setupService(BatteryLevelListenerService.class);
        // Collects every boolean the manager passes to its draw callback; a true is expected once
        // the phone's level arrives.
        List<Boolean> draws = new ArrayList<>();
        new PhoneBatteryConnectionManager(app, draws::add);
        ShadowLooper.idleMainLooper();

        // onPeerConnected makes the phone send its level, which the manager on the watch side
        // stores.
        phone.onPeerConnected(FaceHostExample.WATCH);
        FaceHostExample.runUntil(() -> PreferencesUtil.getPhoneBatteryLevel(app) == 45);
        assertEquals(45, PreferencesUtil.getPhoneBatteryLevel(app));
        assertTrue(draws.contains(true));

        phone.onPeerDisconnected(FaceHostExample.WATCH);
        // The wait is for any change from 45, since after a disconnect the level reads 0 and not
        // -1.
        FaceHostExample.runUntil(() -> PreferencesUtil.getPhoneBatteryLevel(app) != 45);
        // The empty map holds no battery keys, and a missing key reads as 0.
        assertEquals(0, PreferencesUtil.getPhoneBatteryLevel(app));

        // The phone's client outlives the peer, so a peer that connects again is sent the level.
        phone.onPeerConnected(FaceHostExample.WATCH);
        FaceHostExample.runUntil(() -> PreferencesUtil.getPhoneBatteryLevel(app) == 45);
        assertEquals(45, PreferencesUtil.getPhoneBatteryLevel(app));
    }
}
