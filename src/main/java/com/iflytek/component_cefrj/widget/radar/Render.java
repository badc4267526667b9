/*
 * Gives subclasses a helper that draws several text lines as one block stacked around a point,
 * with a chosen horizontal alignment.
 */
package com.iflytek.component_cefrj.widget.radar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public abstract class Render {


    protected void textCenter(String text[], Paint paint, Canvas c, PointF p, Paint.Align align) {
        paint.setTextAlign(align);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float top = fm.top;
        float bottom = fm.bottom;
        int num = text.length;
        // diff is the last line's baseline offset from p.y; line i sits (num - i - 1) full line
        // heights above it. An empty array draws nothing.
        float diff = ((-top + bottom) * (num - 1) + (-fm.ascent + fm.descent)) / 2 - bottom;
        for (int i = 0; i < num; i++) {
            c.drawText(text[i], p.x, p.y + diff - (-top + bottom) * (num - i - 1), paint);
        }
    }

}
