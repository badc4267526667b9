/*
 * Draws a rule-of-thirds grid over the camera view: two vertical and two horizontal lines that
 * divide the screen into nine cells. Spacing comes from the display size, not from the view's own
 * size, so the grid matches the screen when the view fills it.
 */
package com.iflytek.component_skillup.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.iflytek.library_common.utils.UIUtilsKt;

public class ReferenceLine extends View {

    private Paint mLinePaint;

    public ReferenceLine(Context context) {
        super(context);
        init();
    }

    public ReferenceLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferenceLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        // ARGB color string whose leading byte is the alpha, so the lines are translucent.
        mLinePaint.setColor(Color.parseColor("#45e0e0e0"));
        mLinePaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Display dimensions are used instead of getWidth and getHeight.
        int displayWidth = UIUtilsKt.getDisplayWidth();
        int displayHeight = UIUtilsKt.getDisplayHeight();
        int verticalDiff = displayWidth / 3;
        int horizontalDiff = displayHeight / 3;
        int verticalLines = 2;
        int lineNum = 0;
        // Example: a 1080x1920 display gets vertical lines at x 360 and 720 and horizontal lines
        // at y 640 and 1280. The cap of two stops a third line when a size isn't divisible by 3,
        // e.g. width 1081 would otherwise reach x 1080.
        for (int i = verticalDiff; i < displayWidth && lineNum < verticalLines; i += verticalDiff) {
            canvas.drawLine(i, 0, i, displayHeight, mLinePaint);
            lineNum++;
        }
        lineNum = 0;
        for (int i = horizontalDiff; i < displayHeight && lineNum < verticalLines; i+=horizontalDiff) {
            canvas.drawLine(0, i, displayWidth, i, mLinePaint);
            lineNum++;
        }
    }
}
