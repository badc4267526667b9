/*
 * Draws the month grid cells for the range-select calendar. Selected days are shown as round dots
 * that join into a band across consecutive days, and days with a scheme are shown as rings.
 * onPreviewHook sizes the radius from the cell size before drawing, and each draw method centres
 * its shape in the cell at (x, y). onDrawText picks a text paint from the selection, scheme,
 * today, month, range and intercept state.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.RangeMonthView
import kotlin.math.min

class CustomRangeMonthView(context: Context) : RangeMonthView(context) {

    private var mRadius = 0

    override fun onPreviewHook() {
        // The radius is two fifths of the smaller cell side. For example, a 100 by 80 cell gives
        // 80 / 5 * 2 = 32.
        mRadius = (min(mItemWidth.toDouble(), mItemHeight.toDouble()) / 5 * 2).toInt()
        // Stroke style makes each scheme mark a ring rather than a filled disc.
        mSchemePaint.style = Paint.Style.STROKE
    }

    /**
     * The band is 2 * mRadius tall and centred on midY, so its edges line up with the circle. It
     * runs the full cell width when both neighbours are selected and half the width toward a
     * selected neighbour otherwise.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelectedPre: Boolean, isSelectedNext: Boolean): Boolean {
        val midX = x + mItemWidth / 2
        val midY = y + mItemHeight / 2

        if (isSelectedPre) {//如果左边被选中
            if (isSelectedNext) {//如果两边都被选中
                canvas.drawRect(x.toFloat(), (midY - mRadius).toFloat(), (x + mItemWidth).toFloat(), (midY + mRadius).toFloat(), mSelectedPaint)
            } else {
                //如果左边选中，右边没选中
                canvas.drawRect(x.toFloat(), (midY - mRadius).toFloat(), midX.toFloat(), (midY + mRadius).toFloat(), mSelectedPaint)
                // The right end of a run is a half-width band plus a circle, so the run ends in a
                // rounded cap.
                canvas.drawCircle(midX.toFloat(), midY.toFloat(), mRadius.toFloat(), mSelectedPaint)
            }
        } else {
            if (isSelectedNext) {//如果左边没选中，右边选中
                canvas.drawRect(midX.toFloat(), (midY - mRadius).toFloat(), (x + mItemWidth).toFloat(), (midY + mRadius).toFloat(), mSelectedPaint)
            }
            // A circle is drawn whenever the left neighbour is not selected. It serves as the
            // rounded left cap of a run or as a lone selected day.
            canvas.drawCircle(midX.toFloat(), midY.toFloat(), mRadius.toFloat(), mSelectedPaint)

        }
        return false
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int, isSelected: Boolean) {
        val midX = x + mItemWidth / 2
        val midY = y + mItemHeight / 2
        // The scheme ring colour is set on every draw, so the paint keeps this colour whatever it
        // was set to before.
        mSchemePaint.color = 0xffcae2ff.toInt() // 设置标记圆环颜色
        canvas.drawCircle(midX.toFloat(), midY.toFloat(), mRadius.toFloat(), mSchemePaint)
    }



    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val baselineY = mTextBaseLine + y
        val cx = x + mItemWidth / 2
        val isInRange = isInRange(calendar)
        // A day the calendar intercepts counts as disabled and falls through to the other-month
        // paint.
        val isEnable = !onCalendarIntercept(calendar)
        if (isSelected) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY, mSelectTextPaint)
        } else if (hasScheme) {
            // Today always uses the current-day paint. Otherwise the scheme paint is used only for
            // a day in the shown month that is in range and not intercepted.
            canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY,
                    if (calendar.isCurrentDay) mCurDayTextPaint
                    else if (calendar.isCurrentMonth && isInRange && isEnable)
                        mSchemeTextPaint
                    else mOtherMonthTextPaint)
        } else {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY,
                    if (calendar.isCurrentDay) mCurDayTextPaint
                    else if (calendar.isCurrentMonth && isInRange && isEnable)
                        mCurMonthTextPaint
                    else mOtherMonthTextPaint)
        }
    }
    
}
