/*
 * Draws the week row cells for the range-select calendar, matching the month view. Selected days
 * are shown as dots that join into bands, and days with a scheme are shown as rings. The week view
 * passes no y, so every shape is centred vertically on half the item height. onPreviewHook sets
 * the radius from the cell size before any draw call uses it.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.RangeWeekView
import kotlin.math.min

class CustomRangeWeekView(context: Context) : RangeWeekView(context) {

    private var mRadius = 0

    override fun onPreviewHook() {
        // The radius is two fifths of the smaller cell side. For example, a 90 by 120 cell gives
        // 90 / 5 * 2 = 36.
        mRadius = (min(mItemWidth.toDouble(), mItemHeight.toDouble()) / 5 * 2).toInt()
        mSchemePaint.style = Paint.Style.STROKE
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelectedPre: Boolean, isSelectedNext: Boolean): Boolean {
        val midX = x + mItemWidth / 2
        // A week row is a single line of cells, so the vertical centre is taken from the item
        // height alone.
        val midY = mItemHeight / 2

        // Same band rules as the month view: a full-width bar between selected neighbours, and a
        // half bar plus a circle at the end of a run.
        if (isSelectedPre) {//如果左边被选中
            if (isSelectedNext) {//如果两边都被选中
                canvas.drawRect(x.toFloat(), (midY - mRadius).toFloat(), (x + mItemWidth).toFloat(), (midY + mRadius).toFloat(), mSelectedPaint)
            } else {
                //如果左边选中,右边没选中
                canvas.drawRect(x.toFloat(), (midY - mRadius).toFloat(), midX.toFloat(), (midY + mRadius).toFloat(), mSelectedPaint)
                canvas.drawCircle(midX.toFloat(), midY.toFloat(), mRadius.toFloat(), mSelectedPaint)
            }
        } else {
            if (isSelectedNext) {//如果左边没选中,右边选中
                canvas.drawRect(midX.toFloat(), (midY - mRadius).toFloat(), (x + mItemWidth).toFloat(), (midY + mRadius).toFloat(), mSelectedPaint)
            }
            // A circle is drawn whenever the left neighbour is not selected, so a run starts with
            // a rounded cap or a lone day shows as a dot.
            canvas.drawCircle(midX.toFloat(), midY.toFloat(), mRadius.toFloat(), mSelectedPaint)

        }
        return false
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, isSelected: Boolean) {
        val midX = x + mItemWidth / 2
        val midY = mItemHeight / 2
        // mSchemePaint is used as currently configured. onPreviewHook sets it to stroke, so the
        // mark is a ring.
        canvas.drawCircle(midX.toFloat(), midY.toFloat(), mRadius.toFloat(), mSchemePaint)
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        // The baseline is used unchanged because the row has no vertical offset.
        val mTextBaseLine = mTextBaseLine
        val cx = x + mItemWidth / 2
        val isInRange = isInRange(calendar)
        // Days the calendar intercepts use the other-month paint unless they are selected or
        // today.
        val isEnable = !onCalendarIntercept(calendar)
        if (isSelected) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine, mSelectTextPaint)
        } else if (hasScheme) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine, if (calendar.isCurrentDay) mCurDayTextPaint
            else if (calendar.isCurrentMonth && isInRange && isEnable)
                mSchemeTextPaint
            else mOtherMonthTextPaint)
        } else {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine,
                    if (calendar.isCurrentDay) mCurDayTextPaint
                    else if (calendar.isCurrentMonth && isInRange && isEnable)
                        mCurMonthTextPaint
                    else mOtherMonthTextPaint)
        }
    }

}
