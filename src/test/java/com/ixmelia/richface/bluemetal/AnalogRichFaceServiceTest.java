/*
 * Drives the face through FaceHostExample's host helpers at a fixed clock time and checks each
 * frame by sampling pixels along radii from a centre, against the placeholder art's colours.
 * showFace sets the time and the sticky battery broadcast before the engine is created, then sets
 * ambient mode and visibility and drains the main looper, so a frame is in the holder. The tests
 * cover the interactive frame, the ambient frame and its redraw schedule, a square 280 px screen,
 * and the per-second redraw with receivers that follow visibility.
 */
package com.ixmelia.richface.bluemetal;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.ixmelia.richface.bluemetal.FaceHostExample.BitmapHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 4: the face as the Wear host drives it, read from the pixels of its frames. */
@RunWith(RobolectricTestRunner.class)
public class AnalogRichFaceServiceTest {

    // The colours of the placeholder art in src/main/res/drawable.
    static final int BLACK = 0xFF000000;
    /**
     * Expected ARGB colours; the _DIM values are the ones the ambient test expects in place of the
     * full-colour ones.
     */
    static final int RING = 0xFFD90000;
    static final int BG = 0xFFE6ECF2;
    static final int BG_DIM = 0xFF404040;
    static final int HOUR = 0xFF1A3A8C;
    static final int HOUR_DIM = 0xFFC0C0C0;
    static final int MINUTE = 0xFF2E7D32;
    static final int MINUTE_DIM = 0xFFE0E0E0;
    static final int SECOND = 0xFFFF8F00;
    static final int HOUR24 = 0xFF7B1FA2;
    static final int SMALL = 0xFF00838F;

    /** The pixel at radius r from (x, y), degrees clockwise from 12 o'clock. */
    static int colorAt(Bitmap bitmap, int x, int y, double degrees, double r) {
        double angle = Math.toRadians(degrees);
        // Screen y grows downward, so 12 o'clock lies at y minus r: at 90 degrees and r 150 from
        // (160, 160) the sample is (310, 160).
        return bitmap.getPixel((int) Math.round(x + r * Math.sin(angle)), (int) Math.round(y - r * Math.cos(angle)));
    }

    /** A visible face at 02:20:30 today with the watch battery at 25 (the hand at 90 degrees). */
    static CanvasWatchFaceService.Engine showFace(BitmapHolder holder, boolean ambient) {
        // Clock and battery are set before the engine exists, so both are in place from its first
        // frame on.
        FaceHostExample.setTime("02:20:30");
        FaceHostExample.sendBattery(25);
        CanvasWatchFaceService.Engine face = FaceHostExample.createFace(holder);
        face.onAmbientModeChanged(ambient);
        face.onVisibilityChanged(true);
        // Runs the work posted to the main looper, so the frame that follows visibility lands in
        // the holder.
        ShadowLooper.idleMainLooper();
        return face;
    }

    @Test
    public void interactiveFaceDrawsRingHandsDateAndWatchBattery() {
        BitmapHolder holder = new BitmapHolder(320);
        showFace(holder, false);
        Bitmap frame = holder.bitmap;

        // At 30 seconds the ring sweeps 30 × 6 = 180 degrees from 12 o'clock, so 90 degrees lies
        // on it and 270 is outside and keeps the black the holder clears each frame to.
        assertEquals(RING, colorAt(frame, 160, 160, 90, 150));
        assertEquals(BLACK, colorAt(frame, 160, 160, 270, 150));
        assertEquals(BG, colorAt(frame, 160, 160, 300, 100));
        // At 02:20:30 the hour hand sits at 2 × 30 + 20 / 2 = 70 degrees, the minute hand at 20 ×
        // 6 = 120 and the second hand at 30 × 6 = 180.
        assertEquals(HOUR, colorAt(frame, 160, 160, 70, 50));
        assertEquals(MINUTE, colorAt(frame, 160, 160, 120, 100));
        assertEquals(SECOND, colorAt(frame, 160, 160, 180, 115));
        // The 24-hour hand sits at 2 × 15 + 20 / 4 = 35 degrees, and battery 25 puts the watch
        // hand at 25 × 3.6 = 90 degrees on the small dial 66 px left of and 26 px above the
        // centre.
        assertEquals(HOUR24, colorAt(frame, 160, 160, 35, 125));
        assertEquals(SMALL, colorAt(frame, 160 - 66, 160 - 26, 90, 15));
        // The phone's level is unknown (-1) until the phone answers: no phone hand.
        assertEquals(BG, colorAt(frame, 160 - 66, 160 + 33, 0, 15));

        LocalDate today = LocalDate.now();
        // The texts are compared in draw order and as an exact list, so any further drawText in
        // the frame would fail this: two-digit day, upper-cased short weekday and month in the
        // default locale, then the year.
        assertEquals(Arrays.asList(
                String.format("%02d", today.getDayOfMonth()),
                today.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()).toUpperCase(),
                today.getMonth().getDisplayName(TextStyle.SHORT, Locale.getDefault()).toUpperCase(),
                String.valueOf(today.getYear())), holder.texts);
    }

    @Test
    public void ambientDrawsOnlyTheDimHandsAndRedrawsOnTimeTicks() {
        BitmapHolder holder = new BitmapHolder(320);
        CanvasWatchFaceService.Engine face = showFace(holder, true);
        Bitmap frame = holder.bitmap;

        // Ambient frame: dim background and dim hour and minute hands, with no ring, second hand,
        // 24-hour hand or battery hand at the angles checked above.
        assertEquals(BG_DIM, colorAt(frame, 160, 160, 300, 100));
        assertEquals(HOUR_DIM, colorAt(frame, 160, 160, 70, 50));
        assertEquals(MINUTE_DIM, colorAt(frame, 160, 160, 120, 100));
        assertEquals(BLACK, colorAt(frame, 160, 160, 90, 150));
        assertEquals(BG_DIM, colorAt(frame, 160, 160, 180, 115));
        assertEquals(BG_DIM, colorAt(frame, 160, 160, 35, 125));
        assertEquals(BG_DIM, colorAt(frame, 160 - 66, 160 - 26, 90, 15));
        // An empty list shows that no drawText reached the canvas in ambient mode.
        assertEquals(Collections.emptyList(), holder.texts);

        // Three seconds of looper time add no frame in ambient mode; onTimeTick then adds exactly
        // one.
        int frames = holder.frames;
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(frames, holder.frames);
        face.onTimeTick();
        ShadowLooper.idleMainLooper();
        assertEquals(frames + 1, holder.frames);
    }

    @Test
    public void squareScreenTakesSquareOffsetsAndShorterHands() {
        // A 280 px holder is the square screen throughout these tests, against 320 px for round.
        BitmapHolder holder = new BitmapHolder(280);
        showFace(holder, false);
        Bitmap frame = holder.bitmap;

        // The small dial moves to 59 px left of and 21 px above the centre, so the round-screen
        // spot no longer shows it.
        assertEquals(SMALL, colorAt(frame, 140 - 59, 140 - 21, 90, 15));
        assertNotEquals(SMALL, colorAt(frame, 140 - 66, 140 - 26, 90, 15));
        // The minute hand reaches 124 px on 320; 280 shrinks it by 40/320 to 108.
        assertEquals(MINUTE, colorAt(frame, 140, 140, 120, 100));
        // 100 px falls within the shortened 108 px minute hand, and 115 px lies beyond it, on the
        // background.
        assertEquals(BG, colorAt(frame, 140, 140, 120, 115));
    }

    @Test
    public void visibleFaceRedrawsEachSecondAndFollowsTimeZone() {
        Application app = RuntimeEnvironment.getApplication();
        long now = FaceHostExample.setTime("02:20:30");
        BitmapHolder holder = new BitmapHolder(320);
        CanvasWatchFaceService.Engine face = FaceHostExample.createFace(holder);
        Intent timeZoneChanged = new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Tokyo");
        Intent batteryChanged = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // No time-zone receiver is registered before the face becomes visible.
        assertFalse(shadowOf(app).hasReceiverForIntent(timeZoneChanged));

        face.onVisibilityChanged(true);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).hasReceiverForIntent(timeZoneChanged));
        assertTrue(shadowOf(app).hasReceiverForIntent(batteryChanged));
        // While visible and interactive, each second of looper time adds one frame, so 3 seconds
        // give exactly 3.
        int frames = holder.frames;
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(frames + 3, holder.frames);

        // The "time-zone" extra names the new zone, and the frame after one more second must place
        // the hour hand for the same instant in Tokyo time.
        app.sendBroadcast(timeZoneChanged);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ZonedDateTime tokyo = Instant.ofEpochMilli(now).atZone(ZoneId.of("Asia/Tokyo"));
        // The same hour-hand formula as above, here with Tokyo's hour and minute.
        assertEquals(HOUR, colorAt(holder.bitmap, 160, 160, tokyo.getHour() % 12 * 30 + tokyo.getMinute() / 2.0, 50));

        // Once hidden, the face drops both receivers and stops the per-second frames.
        face.onVisibilityChanged(false);
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(app).hasReceiverForIntent(timeZoneChanged));
        assertFalse(shadowOf(app).hasReceiverForIntent(batteryChanged));
        frames = holder.frames;
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(frames, holder.frames);
    }
}
