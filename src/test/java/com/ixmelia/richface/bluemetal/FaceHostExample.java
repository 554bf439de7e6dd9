package com.ixmelia.richface.bluemetal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.gms.wearable.Node;
import com.ixmelia.richface.bluemetal.common.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start: does the hosts' part and no more. As the phone's data-layer host it creates
 * BatteryLevelListenerService and tells it that the watch connected; as the Wear host it creates
 * AnalogRichFaceService, gives its Engine a SurfaceHolder over a bitmap, makes it visible (and
 * ambient when asked) and writes the frame drawn to target/face.png. Inputs, as -D properties:
 * face.time (HH:mm:ss today), face.size (320 round, 280 square), face.ambient, face.battery (the
 * watch's level) and face.phoneBattery (the phone's level).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceHostExample {

    /** The watch, as the phone's service sees it connect. */
    static final Node WATCH = new Node() {
        @Override
        public String getId() {
            return "watch";
        }

        @Override
        public String getDisplayName() {
            return "watch";
        }
    };

    @Test
    public void drawFace() throws Exception {
        String time = System.getProperty("face.time", "10:08:42");
        int size = Integer.getInteger("face.size", 320);
        boolean ambient = Boolean.getBoolean("face.ambient");
        int battery = Integer.getInteger("face.battery", 80);
        int phoneBattery = Integer.getInteger("face.phoneBattery", 45);

        setTime(time);
        // One process plays both devices: the phone reads its level before the watch's is sent.
        sendBattery(phoneBattery);
        BatteryLevelListenerService phone = Robolectric.setupService(BatteryLevelListenerService.class);
        BitmapHolder holder = new BitmapHolder(size);
        CanvasWatchFaceService.Engine face = createFace(holder);
        ShadowLooper.idleMainLooper();
        phone.onPeerConnected(WATCH);
        runUntil(() -> PreferencesUtil.getPhoneBatteryLevel(RuntimeEnvironment.getApplication()) == phoneBattery);

        sendBattery(battery);
        face.onAmbientModeChanged(ambient);
        face.onVisibilityChanged(true);
        ShadowLooper.idleMainLooper();

        File png = new File("target/face.png");
        try (OutputStream out = new FileOutputStream(png)) {
            holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("face at " + time + ", " + size + " px " + (size > 280 ? "round" : "square")
                + (ambient ? ", ambient" : "") + ", watch battery " + battery + ", phone battery "
                + PreferencesUtil.getPhoneBatteryLevel(RuntimeEnvironment.getApplication())
                + ", date " + holder.texts + ": " + png.getAbsolutePath());
    }

    /** Sets the framework clock to today at the time given (HH:mm:ss) in the default time zone. */
    static long setTime(String time) {
        long millis = LocalDate.now().atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        SystemClock.setCurrentTimeMillis(millis);
        return millis;
    }

    /** The system's sticky battery broadcast, at level out of 100. */
    static void sendBattery(int level) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    /** Creates the face service and its Engine on the holder. */
    static CanvasWatchFaceService.Engine createFace(SurfaceHolder holder) {
        CanvasWatchFaceService service = Robolectric.setupService(AnalogRichFaceService.class);
        CanvasWatchFaceService.Engine engine = service.onCreateEngine();
        engine.onCreate(holder);
        return engine;
    }

    /**
     * Runs the main looper, without moving the clock, until done holds or for a while, so the data
     * layer's background threads can hand their results to it.
     */
    static void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** A SurfaceHolder over a bitmap: each frame starts black; the texts drawn and the frames posted are kept. */
    static class BitmapHolder implements SurfaceHolder {
        final Bitmap bitmap;
        final List<String> texts = new ArrayList<>();
        int frames;

        BitmapHolder(int size) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        @Override
        public Canvas lockCanvas() {
            bitmap.eraseColor(Color.BLACK);
            texts.clear();
            return new Canvas(bitmap) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    texts.add(text);
                    super.drawText(text, x, y, paint);
                }
            };
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frames++;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }
    }
}
