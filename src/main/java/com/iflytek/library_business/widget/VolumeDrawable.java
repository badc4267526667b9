/*
 * While running, a tick every 60 ms pushes a level derived from the latest setVolume value onto
 * the front of mLevels and trims the list to the number of bars that fit the bounds. draw renders
 * index 0 as the rightmost bar and older levels further left, each a round-capped vertical line
 * centred on the bounds and never shorter than minHeight. start and stop schedule and unschedule
 * the tick through the Drawable callback, so ticks need an attached callback such as a View to
 * run. Sizes are dp converted with the system density.
 */
package com.iflytek.library_business.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音音量波形：一排竖线，最新的音量从右侧进入并向左滚动。
 * 线宽、最小高度、间距以 dp 给出；音量取 0~100。
 */
public class VolumeDrawable extends Drawable implements Animatable {

    private static final long FRAME_DELAY = 60L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity = Resources.getSystem().getDisplayMetrics().density;
    private final List<Float> mLevels = new ArrayList<>();

    private int lineWidth = 3;
    private int minHeight = 2;
    private int stepWidth = 6;
    private int normalColor = 0xFF3D7EFF;
    private int volume = 0;
    private boolean mRunning = false;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            // the newest bar follows the current volume, with a little jitter so the wave moves
            float base = volume / 100f;
            // Jitter lies in 0.7..1.0, so volume 50 yields a level from 0.35 to 0.5 of the bounds'
            // height.
            float jitter = (float) (Math.random() * 0.3f + 0.7f);
            mLevels.add(0, Math.min(1f, base * jitter));
            int max = maxBars();
            while (mLevels.size() > max && !mLevels.isEmpty()) {
                mLevels.remove(mLevels.size() - 1);
            }
            invalidateSelf();
            // Rescheduling itself keeps one chain of ticks alive until stop clears mRunning and
            // removes it.
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    };

    public VolumeDrawable() {
        mPaint.setStyle(Paint.Style.FILL);
        // Round caps extend each line by half the stroke width past both ends.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(normalColor);
    }

    private int maxBars() {
        Rect b = getBounds();
        float step = (stepWidth) * mDensity;
        // Before bounds are set, or with a non-positive step, 64 levels are kept.
        if (step <= 0 || b.width() <= 0) return 64;
        // Width 300 px at density 2 makes the step 12 px, giving 25 + 1 = 26 bars.
        return (int) (b.width() / step) + 1;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) return;
        float lw = lineWidth * mDensity;
        float step = stepWidth * mDensity;
        float minH = minHeight * mDensity;
        float centerY = b.exactCenterY();
        mPaint.setStrokeWidth(lw);
        int bars = maxBars();
        for (int i = 0; i < bars; i++) {
            // Bars step left from half a line width inside the right edge; the first one past the
            // left edge ends the loop.
            float x = b.right - lw / 2f - i * step;
            if (x < b.left) break;
            float level = i < mLevels.size() ? mLevels.get(i) : 0f;
            // Level 0.5 in 40 px tall bounds draws a 20 px line; bars without a level yet use
            // minHeight.
            float h = Math.max(minH, level * b.height());
            canvas.drawLine(x, centerY - h / 2f, x, centerY + h / 2f, mPaint);
        }
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidateSelf();
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        invalidateSelf();
    }

    public int getStepWidth() {
        return stepWidth;
    }

    public void setStepWidth(int stepWidth) {
        this.stepWidth = stepWidth;
        invalidateSelf();
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        mPaint.setColor(normalColor);
        invalidateSelf();
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Values outside 0~100 are clamped.
     */
    public void setVolume(int volume) {
        // Nothing is redrawn here; the next tick reads the new value.
        this.volume = Math.max(0, Math.min(100, volume));
    }

    /**
     * Clears the wave back to flat bars and the volume to 0.
     */
    public void reset() {
        mLevels.clear();
        volume = 0;
        invalidateSelf();
    }

    @Override
    public void start() {
        // Repeated start calls do not stack extra tick chains.
        if (mRunning) return;
        mRunning = true;
        scheduleSelf(mTick, SystemClock.uptimeMillis() + FRAME_DELAY);
    }

    @Override
    public void stop() {
        if (!mRunning) return;
        mRunning = false;
        unscheduleSelf(mTick);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
