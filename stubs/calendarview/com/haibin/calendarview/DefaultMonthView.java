// Stand-in for haibin CalendarView's default month view: a filled circle for selected days, a dot under days with a scheme.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Extends RangeMonthView here so that it can draw range bands, whereas the real library's
 * DefaultMonthView extends MonthView.
 */
class DefaultMonthView extends RangeMonthView {
    DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        int radius = Math.min(mItemWidth, mItemHeight) * 2 / 5;
        if (isSelectedPre) canvas.drawRect(x, y + mItemHeight / 2f - radius, x + mItemWidth / 2f, y + mItemHeight / 2f + radius, mSelectedPaint);
        if (isSelectedNext) canvas.drawRect(x + mItemWidth / 2f, y + mItemHeight / 2f - radius, x + mItemWidth, y + mItemHeight / 2f + radius, mSelectedPaint);
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                        : calendar.isCurrentMonth() && isInRange(calendar) ? (hasScheme ? mSchemeTextPaint : mCurMonthTextPaint) : mOtherMonthTextPaint);
    }
}
