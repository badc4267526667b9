/*
 * Shows a month calendar in a dialog and returns either a start and end date or a single date. The
 * companion functions build the dialog, set its mode, bounds and callback through the public
 * setters, and then show it. onViewCreated reads those fields once, so the setters must run before
 * the view is created. updateCurrentMonthStatus keeps the title and the previous and next buttons
 * in step as the visible month changes. The chosen dates reach the caller through the stored
 * listener after the dialog dismisses itself.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuLayoutWordStudyCalendarRangeBinding
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseDialogFragment

class CalendarRangeDialog : BaseDialogFragment() {

    companion object {

        /**
         * 展示日历选择对话框
         *
         * @param fragmentManager 用于弹出对话框
         * @param rangeStart 选定日期范围下限
         * @param rangeEnd 选定日期范围上限
         * @param rangeSelectedListener 日期选定监听
         */
        fun showCalendarDialog(
            fragmentManager: FragmentManager,
            rangeStart: Calendar? = null,
            rangeEnd: Calendar? = null,
            rangeSelectedListener: ((start: Calendar?, end: Calendar?) -> Unit)
        ) {
            // Range mode: the first tap records the start, and the second tap returns both dates
            // through rangeSelectedListener.
            val dialog = CalendarRangeDialog().apply {
                setCalendarMode(true)
                setSelectedDateRange(rangeStart, rangeEnd)
                setRangeSelectedListener(rangeSelectedListener)
            }
            dialog.show(fragmentManager)
        }

        /**
         * 展示日历选择对话框
         *
         * @param fragmentManager 用于弹出对话框
         * @param rangeStart 选定日期范围下限
         * @param rangeEnd 选定日期范围上限
         * @param singleSelectedListener 日期选定监听
         */
        fun showSingleCalendarDialog(
            fragmentManager: FragmentManager,
            rangeStart: Calendar? = null,
            rangeEnd: Calendar? = null,
            singleSelectedListener: ((selected: Calendar?) -> Unit)
        ) {
            // Single mode: the first tap returns that date through singleSelectedListener and
            // closes the dialog.
            val dialog = CalendarRangeDialog().apply {
                setCalendarMode(false)
                setSelectedDateRange(rangeStart, rangeEnd)
                setSingleSelectedListener(singleSelectedListener)
            }
            dialog.show(fragmentManager)
        }
    }

    private val mBinding by lazy { SuLayoutWordStudyCalendarRangeBinding.inflate(layoutInflater) }
    /**
     * Lazy, and it needs an attached activity. It is first read when onViewCreated updates the
     * month title.
     */
    private val mMonthList by lazy {
        requireActivity().resources.getStringArray(R.array.su_calendar_month_array)
    }

    private var mRangeStart: Calendar? = null
    private var mRangeEnd: Calendar? = null
    /**
     * The start date tapped in the current session. The end callback needs it.
     */
    private var mSelectedStart: Calendar? = null
    private var mIsRangeMode = true
    private var mRangeSelectListener: ((start: Calendar?, end: Calendar?) -> Unit)? = null
    private var mSingleSelectListener: ((selected: Calendar?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = this@CalendarRangeDialog

        mBinding.apply {
            // Tapping the root view closes the dialog without calling any listener.
            dialogRoot.onClick { dialog.dismissAllowingStateLoss() }

            lastMonthBtn.setOnClickListener {
                calendarView.scrollToPre(true)
            }
            nextMonthBtn.setOnClickListener {
                calendarView.scrollToNext(true)
            }
            calendarView.apply {
                // 选择模式
                if (dialog.mIsRangeMode) {
                    setSelectRangeMode()
                } else {
                    setSelectSingleMode()
                }
                // 选择范围
                val start = dialog.mRangeStart
                val end = dialog.mRangeEnd
                // Bounds are applied only when both ends are given. With one end or none, the
                // calendar is left without a range.
                if (start != null && end != null) {
                    setRange(start.year, start.month, start.day, end.year, end.month, end.day)
                }
                scrollToCurrent()
                // The first update is called directly because the month change listener is
                // attached only afterwards.
                updateCurrentMonthStatus(curYear, curMonth)
                setOnMonthChangeListener { year, month ->
                    dialog.updateCurrentMonthStatus(year, month)
                }
                setOnCalendarRangeSelectListener(object : CalendarView.OnCalendarRangeSelectListener{
                    override fun onCalendarSelectOutOfRange(calendar: Calendar?) {}

                    override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {}

                    override fun onCalendarRangeSelect(calendar: Calendar, isEnd: Boolean) {
                        // If no start has been recorded, an end tap does nothing and the dialog
                        // stays open.
                        if (isEnd) {
                            // 选择范围时的结束日期，将之前的开始日期与当前结束一起返回
                            dialog.mSelectedStart?.let {
                                // The dialog is dismissed before the listener runs.
                                dialog.dismiss()
                                dialog.mRangeSelectListener?.invoke(it, calendar)
                            }
                        } else {
                            // 选择范围或者单个时的开始日期，更新记录的开始用于后续返回
                            dialog.mSelectedStart = calendar
                            // 非范围选择时，当前选择日期直接返回，关闭对话框
                            if (!dialog.mIsRangeMode) {
                                dialog.dismiss()
                                dialog.mSingleSelectListener?.invoke(calendar)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * 更新当前月份状态
     */
    private fun updateCurrentMonthStatus(year: Int, month: Int) {
        // 当前月份
        mBinding.currentMonthTv.text = "${mMonthList.getOrNull(month - 1) ?: ""} $year"

        // 设置的范围不为空时，根据当前月份显示/隐藏前月和后月按钮
        mRangeStart?.let {
            // Example: with the start in month 3 of year Y, showing month 4 of year Y keeps the
            // previous button visible. Showing month 3 of year Y hides it. A later year always
            // keeps it visible.
            val isValidLast = year > it.year || (year == it.year && month > it.month)
            mBinding.lastMonthBtn.visibility = if (isValidLast) View.VISIBLE else View.GONE
        }
        mRangeEnd?.let {
            // This mirrors the start check: the next button is hidden once the shown month reaches
            // the end month or passes it.
            val isValidNext = year < it.year || (year == it.year && month < it.month)
            mBinding.nextMonthBtn.visibility = if (isValidNext) View.VISIBLE else View.GONE
        }
    }

    /**
     * 设定选择模式，是否范围选择
     */
    fun setCalendarMode(isRangeMode: Boolean = true) {
        // The mode is read only in onViewCreated, so a later change does not affect a view that
        // has already been built.
        mIsRangeMode = isRangeMode
    }

    /**
     * 设置范围选定监听回调
     */
    fun setRangeSelectedListener(action: (start: Calendar?, end: Calendar?) -> Unit) {
        mRangeSelectListener = action
    }

    /**
     * 设定选择范围
     */
    fun setSelectedDateRange(rangeStart: Calendar? = null, rangeEnd: Calendar? = null) {
        mRangeStart = rangeStart
        mRangeEnd = rangeEnd
    }

    /**
     * 设置单日点选监听回调
     */
    fun setSingleSelectedListener(action: (selected: Calendar?) -> Unit) {
        mSingleSelectListener = action
    }

}
