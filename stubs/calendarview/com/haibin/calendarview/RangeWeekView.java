// Stand-in for haibin CalendarView's RangeWeekView: the one-row (week) form of RangeMonthView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeWeekView extends BaseView {
    public RangeWeekView(Context context) {
        super(context);
    }

    /** Returns true to have the scheme mark drawn over the selection as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean selected, boolean pre, boolean next) {
        if (selected) {
            if (onDrawSelected(canvas, calendar, x, hasScheme, pre, next) && hasScheme) onDrawScheme(canvas, calendar, x, true);
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, false);
        }
        onDrawText(canvas, calendar, x, hasScheme, selected);
    }
}
