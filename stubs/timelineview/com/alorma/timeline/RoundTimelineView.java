// Stand-in for alorma's RoundTimelineView: one row's piece of a vertical timeline, a line down the middle of the view with a round indicator; the type says where the line runs, the style how.
package com.alorma.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RoundTimelineView extends View {
    /** First row: indicator, line from it downwards. */
    public static final int TYPE_START = 0;
    /** Indicator with the line running through it. */
    public static final int TYPE_MIDDLE = 1;
    /** The line alone, running through the row. */
    public static final int TYPE_LINE = 2;
    public static final int STYLE_LINEAR = 0;
    public static final int STYLE_DASHED = 1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int timelineType = TYPE_MIDDLE;

    public RoundTimelineView(Context context) {
        this(context, null);
    }

    public RoundTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFD8D8D8);
        linePaint.setStrokeWidth(2 * density);
        indicatorPaint.setColor(0xFF4A90E2);
    }

    public void setTimelineType(int type) {
        timelineType = type;
        invalidate();
    }

    public void setTimelineStyle(int style) {
        linePaint.setPathEffect(style == STYLE_DASHED ? new DashPathEffect(new float[]{4 * density, 4 * density}, 0) : null);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float radius = 6 * density;
        float cy = getPaddingTop() + radius * 2;
        float top = timelineType == TYPE_START ? cy : 0;
        canvas.drawLine(cx, top, cx, getHeight(), linePaint);
        if (timelineType != TYPE_LINE) canvas.drawCircle(cx, cy, radius, indicatorPaint);
    }
}
