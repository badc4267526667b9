// Stand-in for haibin CalendarView's base day-grid view: paints, cell sizes, and taps on days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Colours and the 14sp text size are fixed in this stub, while the real view takes them from
 * CalendarView's XML attributes such as current_month_text_color and selected_theme_color.
 */
public abstract class BaseView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected Paint mCurDayTextPaint = textPaint(0xFF4A90E2);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectedPaint = fillPaint(0xFF4A90E2);
    protected Paint mSchemePaint = fillPaint(0xFFCAE2FF);

    CalendarView calendarView;
    final List<Calendar> items = new ArrayList<>();
    int rows = 1;
    private float downX, downY;

    public BaseView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint}) {
            p.setTextSize(textSize);
        }
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    /** Runs once the cell size is known, before drawing. */
    protected void onPreviewHook() {
    }

    /** Whether the day lies within the calendar's selectable range. */
    protected boolean isInRange(Calendar calendar) {
        return calendarView == null || calendarView.isInRange(calendar);
    }

    /** Whether the day is blocked from selection; no day is. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        // Always false in this stub; the real view asks the intercept listener set on its
        // CalendarView, when there is one.
        return false;
    }

    void setup(CalendarView calendarView, List<Calendar> days, int rows) {
        this.calendarView = calendarView;
        this.rows = rows;
        items.clear();
        items.addAll(days);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = calendarView != null ? calendarView.itemHeight : (int) (46 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(itemHeight * rows, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty() || getWidth() == 0) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar day = items.get(i);
            boolean hasScheme = calendarView != null && calendarView.hasScheme(day);
            boolean selected = calendarView != null && calendarView.isSelected(day);
            boolean pre = selected && calendarView.isSelected(CalendarView.shift(day, -1));
            boolean next = selected && calendarView.isSelected(CalendarView.shift(day, 1));
            drawCell(canvas, day, (i % 7) * mItemWidth, (i / 7) * mItemHeight, hasScheme, selected, pre, next);
        }
    }

    abstract void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean selected, boolean pre, boolean next);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < mItemWidth / 2f && Math.abs(event.getY() - downY) < mItemHeight / 2f
                        && mItemWidth > 0 && mItemHeight > 0) {
                    int col = Math.min(6, (int) (event.getX() / mItemWidth));
                    int index = (int) (event.getY() / mItemHeight) * 7 + col;
                    if (index >= 0 && index < items.size() && calendarView != null) calendarView.onDayClick(items.get(index));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
