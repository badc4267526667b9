/*
 * Draws a radar chart: onDraw needs at least three type labels and a positive radius, strokes a
 * web of rings and spokes with labels, then fills one polygon per data set in list order, so later
 * sets cover earlier ones. Both outlines come from polygon, which places vertices through point.
 * The setters swap null for empty arrays and invalidate to redraw.
 */
package com.iflytek.component_cefrj.widget.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Radar chart: one axis per type, the first axis pointing up and the others clockwise, a web of
 * rings and one filled polygon per data set. Values run from 0 to {@link #MAX_VALUE}.
 */
public class RadarChart extends View {

    /**
     * Values are clamped to 0..100, so a value of 50 with a radius of 200 puts its vertex 100
     * pixels from the centre.
     */
    private static final float MAX_VALUE = 100f;
    /**
     * Ring k has radius radius*k/RINGS, so with radius 200 the rings sit at 50, 100, 150 and 200.
     */
    private static final int RINGS = 4;

    private ArrayList<IRadarData> dataList = new ArrayList<>();
    private String[] types = new String[0];

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by every data set; onDraw resets its shader and alpha before each fill.
     */
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LabelRender labelRender = new LabelRender();

    public RadarChart(Context context) {
        this(context, null);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#D6DEEA"));
        webPaint.setStrokeWidth(2f);
        dataPaint.setStyle(Paint.Style.FILL);
        dataPaint.setColor(Color.parseColor("#619BFB"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDataList(ArrayList<IRadarData> dataList) {
        // Keeps the caller's list itself, so later edits to it appear only on the next redraw.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        invalidate();
    }

    public void setTypes(String[] types) {
        this.types = types == null ? new String[0] : types;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = types.length;
        // Fewer than three axes cannot enclose an area.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves two text heights for labels: a 400 by 300 view with 36-pixel text gets 150 - 72 =
        // 78.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        for (int ring = 1; ring <= RINGS; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / RINGS, null, count), webPaint);
        }
        for (int i = 0; i < count; i++) {
            PointF end = point(cx, cy, radius, i, count);
            canvas.drawLine(cx, cy, end.x, end.y, webPaint);
            PointF label = point(cx, cy, radius + textPaint.getTextSize(), i, count);
            String type = types[i] == null ? "" : types[i];
            labelRender.draw(new String[]{type}, textPaint, canvas, label);
        }
        for (IRadarData data : dataList) {
            if (data.getValue() == null || data.getValue().isEmpty()) {
                continue;
            }
            // Set on every pass, even to null, so one set's shader never carries over to the next.
            dataPaint.setShader(data.getShader());
            dataPaint.setAlpha(data.getAlpha());
            canvas.drawPath(polygon(cx, cy, radius, data.getValue(), count), dataPaint);
        }
    }

    private Path polygon(float cx, float cy, float radius, ArrayList<Float> values, int count) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (values != null) {
                // Missing or null entries count as 0 and pull the vertex to the centre; entries
                // past count are ignored.
                float v = i < values.size() && values.get(i) != null ? values.get(i) : 0f;
                r = radius * Math.max(0f, Math.min(v, MAX_VALUE)) / MAX_VALUE;
            }
            PointF p = point(cx, cy, r, i, count);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        return path;
    }

    private PointF point(float cx, float cy, float r, int index, int count) {
        // Index 0 sits at -90 degrees, straight up because screen y grows downward, and rising
        // angles turn clockwise; with four axes index 1 lands at (cx + r, cy).
        double angle = -Math.PI / 2 + 2 * Math.PI * index / count;
        return new PointF(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)));
    }

    private static class LabelRender extends Render {
        void draw(String[] text, Paint paint, Canvas c, PointF p) {
            textCenter(text, paint, c, p, Paint.Align.CENTER);
        }
    }
}
