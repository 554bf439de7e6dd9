// Stand-in for the Wear support library's CanvasWatchFaceService (the library is not served): a plain
// host-side Engine that keeps the visible and ambient state the host sets and draws through the SurfaceHolder.
package android.support.wearable.watchface;

import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WallpaperService {

    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final int INTERRUPTION_FILTER_NONE = NotificationManager.INTERRUPTION_FILTER_NONE;

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WallpaperService.Engine {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private SurfaceHolder mHolder;
        private boolean mVisible;
        private boolean mAmbient;
        private boolean mDrawPosted;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            mHolder = holder;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
        }

        @Override
        public boolean isVisible() {
            return mVisible;
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            mAmbient = inAmbientMode;
        }

        public boolean isInAmbientMode() {
            return mAmbient;
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onTimeTick() {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        /**
         * The style is dropped here, unlike the Wear library's engine, which passes it on to the
         * system.
         */
        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
        }

        /** Posts one draw to the main looper; further calls before it runs add none. */
        public void invalidate() {
            if (!mDrawPosted) {
                mDrawPosted = true;
                mHandler.post(this::drawFrame);
            }
        }

        private void drawFrame() {
            mDrawPosted = false;
            Canvas canvas = mHolder.lockCanvas();
            onDraw(canvas, mHolder.getSurfaceFrame());
            mHolder.unlockCanvasAndPost(canvas);
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }
    }
}
