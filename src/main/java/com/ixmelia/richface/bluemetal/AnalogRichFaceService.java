/*
 * Draws an analog watch face: the service hands out an Engine that, on each redraw, refreshes the
 * time, asks for phone battery data once a minute and then draws a seconds circle, a scaled
 * background, two battery gauges, a 24-hour dial, the date text and the hour, minute and second
 * hands, in that order. A Handler message loop redraws every second only while the face is visible
 * and not ambient; in ambient mode the platform's time tick drives redraws. Receivers for time
 * zone and watch battery changes are registered when the face becomes visible and removed when it
 * is hidden, guarded by one shared flag. Phone battery and step count updates arrive through the
 * listener interfaces, which only store data and request a redraw.
 */
package com.ixmelia.richface.bluemetal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.text.format.Time;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import com.ixmelia.richface.bluemetal.common.CountStepListener;
import com.ixmelia.richface.bluemetal.common.DrawEventListener;
import com.ixmelia.richface.bluemetal.common.IRichFaceComponent;
import com.ixmelia.richface.bluemetal.common.PaintText;
import com.ixmelia.richface.bluemetal.common.PhoneBatteryConnectionManager;
import com.ixmelia.richface.bluemetal.common.PreferencesUtil;
import com.ixmelia.richface.bluemetal.common.StepCounterManager;
import com.ixmelia.richface.bluemetal.common.TranslatePosition;
import com.ixmelia.richface.bluemetal.component.BackgroundComponent;
import com.ixmelia.richface.bluemetal.component.BatteryAnalogComponent;
import com.ixmelia.richface.bluemetal.component.BatteryAnalogComponentTel;
import com.ixmelia.richface.bluemetal.component.Hour24AnalogComponent;
import com.ixmelia.richface.bluemetal.component.HourAnalogComponent;
import com.ixmelia.richface.bluemetal.component.MinuteAnalogComponent;
import com.ixmelia.richface.bluemetal.component.MonthDateAndWeekDayDigitalComponent;
import com.ixmelia.richface.bluemetal.component.SecondCircleComponent;
import com.ixmelia.richface.bluemetal.component.SecondsAnalogComponent;
import com.ixmelia.richface.bluemetal.component.SpeedDigitalComponent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AnalogRichFaceService extends CanvasWatchFaceService {
    private static final String TAG = "AnalogRichFaceService";

    /**
     * Period in seconds for phone battery requests; onDraw asks only when the current second
     * modulo this is zero, and since seconds run 0 to 59 that is only at second 0.
     */
    private static final int DELAYED_SECONDS = 60;

    /**
     * Update rate in milliseconds for interactive mode. We update once a second to advance the
     * second hand.
     */
    private static final long INTERACTIVE_UPDATE_RATE_MS = TimeUnit.SECONDS.toMillis(1);

    @Override
    public Engine onCreateEngine() {
        // Each call builds a fresh Engine, so all drawing state and receivers belong to that
        // engine.
        return new Engine();
    }

    /**
     * Engine owns every component and paint, receives phone battery redraw requests as a
     * DrawEventListener and step counts as a CountStepListener, and each onDraw pulls the latest
     * values into the components.
     */
    private class Engine extends CanvasWatchFaceService.Engine implements DrawEventListener, CountStepListener {

        /**
         * Handle updating the time periodically in interactive mode.
         */
        final Handler mUpdateTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Only MSG_UPDATE_TIME is handled; other message codes are ignored.
                switch (msg.what) {
                    case MSG_UPDATE_TIME:
                        if (Log.isLoggable(TAG, Log.VERBOSE)) {
                            Log.v(TAG, "updating time");
                        }
                        // The redraw is requested before the timer check, so the last pending tick
                        // still draws once even when the timer is about to stop.
                        invalidate();
                        if (shouldTimerBeRunning()) {
                            long timeMs = System.currentTimeMillis();
                            // The delay lands the next tick on the next whole second: at 12.250 s
                            // the remainder is 250 ms, so the delay is 750 ms; exactly on a
                            // boundary the remainder is 0 and the delay is a full 1000 ms, never
                            // zero.
                            long delayMs = INTERACTIVE_UPDATE_RATE_MS
                                    - (timeMs % INTERACTIVE_UPDATE_RATE_MS);
                            mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs);
                        }
                        break;
                }
            }
        };

        /**
         * Watch battery level from the ACTION_BATTERY_CHANGED "level" extra; it stays 0 until the
         * first broadcast arrives after the receiver is registered.
         */
        int mBattery;
        /**
         * Shared clock for every getCurrent method; it is refreshed at the start of each onDraw
         * and whenever visibility or the time zone changes.
         */
        Time mTime;

        PaintText mPaintMonth;
        PaintText mPaintYear;
        PaintText mPaintDate;
        PaintText mDateDay;
        PaintText mPaintBattery;
        PaintText mPaintBatteryTel;

        boolean mLowBitAmbient;
        /**
         * True only while the interruption filter is NONE; a change triggers a redraw.
         */
        boolean mMute;

        /**
         * Last flag passed through the draw callback from the phone battery side.
         */
        private boolean immediateShowBattery;

        /**
         * Original bitmaps are kept unscaled; the Scaled fields are cached copies rebuilt in
         * onDraw only when the surface size changes.
         */
        Bitmap mBackgroundBitmap;
        Bitmap mBackgroundScaledBitmap;
        Bitmap mBackgroundBitmapAmbient;
        Bitmap mBackgroundScaledBitmapAmbient;

        /**
         * Set from the window insets, then overwritten on every draw from the surface width, and
         * pushed into each component before it draws.
         */
        boolean mIsRound;

        PaintText mHourDigitalPaint;
        PaintText mMinuteDigitalPaint;
        PaintText mSpeedDigitalPaint;
        PaintText mSpeedDigitalPaintKmh;
        PaintText mHourFormatPaint;

        /**
         * Latest count delivered by storeStepCounts; it starts at zero.
         */
        float stepCount = 0;
        /**
         * Phone battery level read from preferences in onDraw; -1 means nothing has been read yet.
         */
        int batteryLevel = -1;

        IRichFaceComponent monthDateAndWeekDayDigitalComponent;
        IRichFaceComponent speedDigitalComponent;

        IRichFaceComponent hourAnalogComponent;
        IRichFaceComponent minuteAnalogComponent;
        IRichFaceComponent secondAnalogComponent;

        IRichFaceComponent batteryAnalogComponent;
        IRichFaceComponent batteryAnalogComponentTel;
        IRichFaceComponent batteryDigitalComponent;
        IRichFaceComponent batteryDigitalComponentTel;

        IRichFaceComponent hour24AnalogComponent;

        PhoneBatteryConnectionManager phoneBatteryConnectionManager;

        IRichFaceComponent secondCircleComponent;

        /**
         * One flag covers both the time zone and the battery receiver, so they are always
         * registered and unregistered together.
         */
        boolean mRegisteredTimeZoneReceiver = false;

        /**
         * Height of the bottom system inset from the last window insets.
         */
        int mChinSize;

        @Override
        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);

            mIsRound = insets.isRound();
            mChinSize = insets.getSystemWindowInsetBottom();
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onCreate");
            }
            super.onCreate(holder);

            mTime = new Time();

            // The face draws its own time, so the system time overlay is turned off.
            setWatchFaceStyle(new WatchFaceStyle.Builder(AnalogRichFaceService.this)
                    .setCardPeekMode(WatchFaceStyle.PEEK_MODE_VARIABLE)
                    .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                    .setShowSystemUiTime(false)
                    .build());
            Resources resources = AnalogRichFaceService.this.getResources();

            // Both backgrounds are cast to BitmapDrawable, so the bg and bg_dim resources must be
            // bitmaps or the cast throws.
            Drawable backgroundDrawable = resources.getDrawable(R.drawable.bg);
            mBackgroundBitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
            Drawable backgroundDrawableAmbient = resources.getDrawable(R.drawable.bg_dim);
            mBackgroundBitmapAmbient = ((BitmapDrawable) backgroundDrawableAmbient).getBitmap();

            // Each text paint gets a TranslatePosition, then an opaque color, anti-aliasing, a
            // size and a font loaded from the app assets.
            mPaintMonth = new PaintText(new TranslatePosition(-44, 78, -44, 69));
            mPaintMonth.setARGB(255, 0, 0, 0);
            mPaintMonth.setAntiAlias(true);
            mPaintMonth.setTextSize(11f);
            mPaintMonth.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_bold.ttf"));

            mPaintYear = new PaintText(new TranslatePosition(19, 78, 19, 69));
            mPaintYear.setARGB(255, 0, 0, 0);
            mPaintYear.setAntiAlias(true);
            mPaintYear.setTextSize(11f);
            mPaintYear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_bold.ttf"));

            mPaintDate = new PaintText(new TranslatePosition(-21, 78, -21, 69));
            mPaintDate.setARGB(255, 0, 0, 0);
            mPaintDate.setAntiAlias(true);
            mPaintDate.setTextSize(11f);
            mPaintDate.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_bold.ttf"));

            mDateDay = new PaintText(new TranslatePosition(-5, 78, -5, 69));
            mDateDay.setARGB(255, 0, 0, 0);
            mDateDay.setAntiAlias(true);
            mDateDay.setTextSize(11f);
            mDateDay.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_bold.ttf"));

            mPaintBattery = new PaintText(new TranslatePosition(-34, 122, -34, 102));
            mPaintBattery.setARGB(255, 255, 255, 255);
            mPaintBattery.setAntiAlias(true);
            mPaintBattery.setTextSize(12.0f);
            mPaintBattery.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf"));

            mPaintBatteryTel = new PaintText(new TranslatePosition(15, 122, 15, 102));
            mPaintBatteryTel.setARGB(255, 255, 255, 255);
            mPaintBatteryTel.setAntiAlias(true);
            mPaintBatteryTel.setTextSize(12.0f);
            mPaintBatteryTel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf"));

            mHourDigitalPaint = new PaintText(new TranslatePosition(-80, 10, -80, 10));
            mHourDigitalPaint.setARGB(255, 255, 255, 255);
            mHourDigitalPaint.setAntiAlias(true);
            mHourDigitalPaint.setTextSize(80.0f);
            mHourDigitalPaint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_bold.ttf"));

            mMinuteDigitalPaint = new PaintText(new TranslatePosition(14, -14, 14, -14));
            mMinuteDigitalPaint.setARGB(255, 255, 255, 255);
            mMinuteDigitalPaint.setAntiAlias(true);
            mMinuteDigitalPaint.setTextSize(40.0f);
            mMinuteDigitalPaint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf"));

            mHourFormatPaint = new PaintText(new TranslatePosition(70, -14, 70, -14));
			//3FADE5
            mHourFormatPaint.setARGB(255, 63, 173, 229);
            // Opaque blue is used for this paint, unlike the white and black of the others.
            mHourFormatPaint.setAntiAlias(true);
            mHourFormatPaint.setTextSize(14.0f);
            mHourFormatPaint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf"));

            mSpeedDigitalPaint = new PaintText(new TranslatePosition(-12, 50, -12, 46));
            mSpeedDigitalPaint.setARGB(255, 255, 255, 255);
            mSpeedDigitalPaint.setAntiAlias(true);
            mSpeedDigitalPaint.setTextSize(18.0f);
            mSpeedDigitalPaint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_bold.ttf"));

            mSpeedDigitalPaintKmh = new PaintText(new TranslatePosition(0, 92, 0, 88));
            mSpeedDigitalPaintKmh.setARGB(255, 255, 255, 255);
            mSpeedDigitalPaintKmh.setAntiAlias(true);
            mSpeedDigitalPaintKmh.setTextSize(16.0f);
            mSpeedDigitalPaintKmh.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_bold.ttf"));

            // Components get their paints and drawables once here; per-frame values such as round
            // shape and scale are supplied again before each draw.
            monthDateAndWeekDayDigitalComponent = new MonthDateAndWeekDayDigitalComponent(
                    mPaintDate, mDateDay, mPaintMonth, mPaintYear, false, mIsRound);

            speedDigitalComponent = new SpeedDigitalComponent(
                    mSpeedDigitalPaint, false, mIsRound);

            hourAnalogComponent = new HourAnalogComponent(
                    resources.getDrawable(R.drawable.hour), true,
                    resources.getDrawable(R.drawable.hour_dim),
                    mIsRound);

            minuteAnalogComponent = new MinuteAnalogComponent(
                    resources.getDrawable(R.drawable.minute), true,
                    resources.getDrawable(R.drawable.minute_dim),
                    mIsRound);

            // The same second-hand drawable is passed for both states, so the hand looks the same
            // in ambient mode.
            secondAnalogComponent = new SecondsAnalogComponent(
                    resources.getDrawable(R.drawable.second), false,
                    resources.getDrawable(R.drawable.second),
                    mIsRound);

            // Watch and phone battery gauges share the same drawable and differ only in their
            // TranslatePosition.
            batteryAnalogComponent = new BatteryAnalogComponent(
                    resources.getDrawable(R.drawable.small), false,
                    new TranslatePosition(-66, -26, -59, -21), null, mIsRound);

            batteryAnalogComponentTel = new BatteryAnalogComponentTel(
                    resources.getDrawable(R.drawable.small), false,
                    new TranslatePosition(-66, 33, -59, 27), null, mIsRound);

            hour24AnalogComponent = new Hour24AnalogComponent(
                    resources.getDrawable(R.drawable.hour24), false,
                    resources.getDrawable(R.drawable.hour24),
                    mIsRound);

            // The manager gets this engine as its listener; one battery request is sent at
            // creation, and later ones come from onDraw at second 0.
            phoneBatteryConnectionManager = new PhoneBatteryConnectionManager(AnalogRichFaceService.this, this);
            phoneBatteryConnectionManager.requestBatteryDataMessage();
            // The step manager is not kept in a field; it reports counts back through
            // storeStepCounts on this engine.
            new StepCounterManager(AnalogRichFaceService.this, this);

            // The seconds circle is built with a fixed red color and the value 20.
            secondCircleComponent = new SecondCircleComponent(mIsRound, Color.parseColor("#D90000"), 20);
        }

        @Override
        public void onDestroy() {
            // Pending ticks are dropped first so the handler cannot call invalidate on a destroyed
            // engine.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            super.onDestroy();
        }


        @Override
        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            // A missing key counts as not low-bit ambient.
            mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onPropertiesChanged: low-bit ambient = " + mLowBitAmbient);
            }
        }


        @Override
        public void onTimeTick() {
            super.onTimeTick();
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onTimeTick: ambient = " + isInAmbientMode());
            }
            // Redraw on each platform time tick; this keeps the face current in ambient mode,
            // where the one-second handler loop is stopped.
            invalidate();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onAmbientModeChanged: " + inAmbientMode);
            }
            // Redraw for the new mode, then start or stop the per-second timer, since
            // shouldTimerBeRunning depends on ambient mode.
            invalidate();
            updateTimer();
        }

        @Override
        public void onInterruptionFilterChanged(int interruptionFilter) {
            super.onInterruptionFilterChanged(interruptionFilter);
            // Only INTERRUPTION_FILTER_NONE counts as muted; the face is redrawn only when the
            // state actually flips.
            boolean mute = (interruptionFilter == INTERRUPTION_FILTER_NONE);
            if (mMute != mute) {
                mMute = mute;
                invalidate();
            }
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            // Time is refreshed before anything reads it, so every component in this frame sees
            // the same moment.
            mTime.setToNow();

            // DRAWING STARTS

            int width = bounds.width();
            int height = bounds.height();

            // In interactive mode this fires once a minute; a frame that does not land on second 0
            // sends no request.
            if (mTime.second % DELAYED_SECONDS == 0) {
                phoneBatteryConnectionManager.requestBatteryDataMessage();
            }
            // The level is read from preferences on every frame, separately from the request
            // above, so it shows whatever value was stored last.
            batteryLevel = PreferencesUtil.getPhoneBatteryLevel(AnalogRichFaceService.this);

            int x = width / 2;
            int y = height / 2;

            // Screen shape follows width alone: a 320 px surface counts as round, while 280 px or
            // less does not.
            mIsRound = width > 280;

            // Scale offset from a 320 px reference height: 320 gives 0, 280 gives 40, and any
            // height above 320 gives a negative value.
            int scaleSize = 320 - height;

            // SECOND CIRCLE
            secondCircleComponent.setRoundScreen(mIsRound);
            secondCircleComponent.setScaleSize(scaleSize);
            secondCircleComponent.drawComponent(canvas, x, y, isInAmbientMode(), getCurrentSeconds(), width, height);

            // BACKGROUND
            if (!isInAmbientMode()) {
                // The scaled copy is rebuilt only when missing or when its size no longer matches,
                // so each mode pays the scaling cost once per surface size.
                if (mBackgroundScaledBitmap == null
                        || mBackgroundScaledBitmap.getWidth() != width
                        || mBackgroundScaledBitmap.getHeight() != height) {
                    mBackgroundScaledBitmap = Bitmap.createScaledBitmap(mBackgroundBitmap, width, height, true /* filter */);
                }
            } else {
                if (mBackgroundScaledBitmapAmbient == null ||
                        mBackgroundScaledBitmapAmbient.getWidth() != width ||
                        mBackgroundScaledBitmapAmbient.getHeight() != height) {
                    mBackgroundScaledBitmapAmbient = Bitmap.createScaledBitmap(mBackgroundBitmapAmbient, width, height, true /* filter */);
                }
            }

            // Both cached bitmaps are passed; the one for the mode not yet drawn can still be
            // null.
            BackgroundComponent.drawInCanvas(canvas, isInAmbientMode(), mBackgroundScaledBitmap, mBackgroundScaledBitmapAmbient, 0, 0);

            // COMPONENTS

            batteryAnalogComponent.setRoundScreen(mIsRound);
            // Battery gauges use a fixed scale of 3 rather than the height-based scaleSize.
            batteryAnalogComponent.setScaleSize(3);
            batteryAnalogComponent.drawComponent(canvas, x, y, isInAmbientMode(), mBattery);

            batteryAnalogComponentTel.setRoundScreen(mIsRound);
            batteryAnalogComponentTel.setScaleSize(3);
            // The phone gauge gets batteryLevel, which is -1 until a level has been stored in
            // preferences.
            batteryAnalogComponentTel.drawComponent(canvas, x, y, isInAmbientMode(), batteryLevel);

            hour24AnalogComponent.setRoundScreen(mIsRound);
            // The 24-hour dial uses a fixed scale of 1.
            hour24AnalogComponent.setScaleSize(1);
            hour24AnalogComponent.drawComponent(canvas, x, y, isInAmbientMode(), getCurrentHours(), getCurrentMinutes());

            // The weekday comes from a new Calendar in the default locale and zone, not from
            // mTime, and is upper-cased.
            SimpleDateFormat weekdayFormat = new SimpleDateFormat("E");
            Calendar calendar = Calendar.getInstance();
            String weekdayText = weekdayFormat.format(calendar.getTime());
            weekdayText = weekdayText.toUpperCase();

            // A second Calendar supplies the month abbreviation, also upper-cased; the year passed
            // below still comes from mTime.
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
            String monthName = monthFormat.format(cal.getTime()).toUpperCase();

            monthDateAndWeekDayDigitalComponent.setRoundScreen(mIsRound);
            monthDateAndWeekDayDigitalComponent.setScaleSize(scaleSize);
            // The day of month is passed zero-padded and the year as a plain decimal string.
            monthDateAndWeekDayDigitalComponent.drawComponent(canvas, x, y, isInAmbientMode(), getCurrentMonthDayAsString(), weekdayText, monthName, String.valueOf(getCurrentYear()));

            hourAnalogComponent.setRoundScreen(mIsRound);
            hourAnalogComponent.setScaleSize(scaleSize);
            hourAnalogComponent.drawComponent(canvas, x, y, isInAmbientMode(), getCurrentHours(), getCurrentMinutes());

            minuteAnalogComponent.setRoundScreen(mIsRound);
            minuteAnalogComponent.setScaleSize(scaleSize);
            minuteAnalogComponent.drawComponent(canvas, x, y, isInAmbientMode(), getCurrentMinutes());

            secondAnalogComponent.setRoundScreen(mIsRound);
            secondAnalogComponent.setScaleSize(scaleSize);
            secondAnalogComponent.drawComponent(canvas, x, y, isInAmbientMode(), getCurrentSeconds());

            // DRAWING ENDS
        }

        /**
         * Starts the {@link #mUpdateTimeHandler} timer if it should be running and isn't currently
         * or stops it if it shouldn't be running but currently is.
         */
        private void updateTimer() {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "updateTimer");
            }
            // Clearing pending ticks first keeps at most one MSG_UPDATE_TIME queued after this
            // call.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            if (shouldTimerBeRunning()) {
                // The first tick is sent with no delay; the handler then aligns later ticks to
                // whole seconds.
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }

        /**
         * Returns whether the {@link #mUpdateTimeHandler} timer should be running. The timer should
         * only run when we're visible and in interactive mode.
         */
        private boolean shouldTimerBeRunning() {
            return isVisible() && !isInAmbientMode();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onVisibilityChanged: " + visible);
            }

            // Receivers are only needed while the face is shown; registerReceiver and
            // unregisterReceiver ignore repeat calls through the flag.
            if (visible) {
                registerReceiver();
                // Update time zone in case it changed while we weren't visible.
                mTime.clear(TimeZone.getDefault().getID());
                mTime.setToNow();
            } else {
                unregisterReceiver();
            }

            // Whether the timer should be running depends on whether we're visible (as well as
            // whether we're in ambient mode), so we may need to start or stop the timer.
            updateTimer();
        }

        final BroadcastReceiver mTimeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The new zone ID comes from the intent's "time-zone" extra; clear resets mTime to
                // that zone before setToNow.
                mTime.clear(intent.getStringExtra("time-zone"));
                mTime.setToNow();
            }
        };

        final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "level" extra gives 0.
                mBattery = intent.getIntExtra("level", 0);
            }
        };

        private void registerReceiver() {
            // Returns early if already registered, so both receivers are never registered twice.
            if (mRegisteredTimeZoneReceiver) {
                return;
            }
            mRegisteredTimeZoneReceiver = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            AnalogRichFaceService.this.registerReceiver(mTimeZoneReceiver, filter);
            IntentFilter batfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            AnalogRichFaceService.this.registerReceiver(mBatInfoReceiver, batfilter);

        }

        private void unregisterReceiver() {
            // Returns early if nothing is registered, so unregistering a receiver that was never
            // added cannot happen through this path.
            if (!mRegisteredTimeZoneReceiver) {
                return;
            }
            mRegisteredTimeZoneReceiver = false;
            AnalogRichFaceService.this.unregisterReceiver(mTimeZoneReceiver);
            AnalogRichFaceService.this.unregisterReceiver(mBatInfoReceiver);

        }

        /**
         * Single message code used by the timer handler, updateTimer and onDestroy.
         */
        static final int MSG_UPDATE_TIME = 0;

         public int getCurrentHours(){
            return mTime.hour;
        }

        public int getCurrentMinutes() {
            return mTime.minute;
        }

        public int getCurrentSeconds() {
            return mTime.second;
        }

        public int getCurrentDay() {
            return mTime.weekDay;
        }

        public int getCurrentMonthDay() {
            return mTime.monthDay;
        }

        /**
         * Pads single-digit days: 7 becomes "07", while 15 stays "15".
         */
        public String getCurrentMonthDayAsString() {
            int day = mTime.monthDay;
            String dayText;
            if (day < 10) {
               dayText = "0" + day;
            } else {
                dayText = String.valueOf(day);
            }
            return dayText;
        }

        /**
         * Reads the 12-hour clock from a new Calendar: at 13:05 the "hh" pattern gives "01" and
         * the result is 1; at midnight it gives 12.
         */
        private int getFormattedCurrentHours() {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat hourFormat = new SimpleDateFormat("hh");
            String hourText = hourFormat.format(calendar.getTime());
            return Integer.valueOf(hourText);
        }

        private String getHourFormat() {
            // The value comes from a new Calendar, not from mTime.
            return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
        }

        public int getCurrentMonth(){
            // Time.month runs 0 to 11.
            return mTime.month;
        }

        public int getCurrentYear(){
            return mTime.year;
        }

        @Override
        public void draw(boolean immediateShowBattery) {
            this.immediateShowBattery = immediateShowBattery;
            invalidate();
        }

        @Override
        public void storeStepCounts(float stepCounts) {
            stepCount = stepCounts;
            invalidate();
        }
    }
}
