/*
 * Shows the user's study report: overall and weekly practice totals and a histogram, a month
 * calendar marking days with activity, and two detail entries for the selected day. On startup the
 * current date is picked, the ViewModel LiveData is observed, and a successful base-info result
 * fills the statistics and then requests the selected month. Each month response marks the
 * calendar, is cached under a year-plus-month key, and re-evaluates the selected day. Selecting a
 * day or changing the month reads that cache first. The day's counts go back through ViewModel
 * LiveData, whose observers restyle the two entries.
 */
package com.iflytek.component_skillup.skillup.studyreport

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.widget.DatePicker
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.haibin.calendarview.CalendarView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityStudyreportBinding
import com.iflytek.component_skillup.skillup.studyreport.detail.StudyReportExerciseDetailActivity
import com.iflytek.component_skillup.skillup.studyreport.detail.StudyReportHomeworkDetailActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.utils.zeroPrefixConvert
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.widget.CommonLoadingDialog
import java.util.Calendar

/**
 * Acts as its own listener for the date picker dialog and for the calendar's day selection and
 * month paging, so all date state lives in the fields below.
 */
class SuStudyReportActivity : BaseActivity(), DatePickerDialog.OnDateSetListener,
    CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    companion object {
        const val ORIGINAL_DATE = "original_date"
        const val FORMAT_DATE = "format_date"
        fun startSuStudyReportActivity(activity: Activity) {
            val intent = Intent(activity, SuStudyReportActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Key is year and month appended as text, e.g. 2020 and 3 give "20203". The value is the whole
     * list from one month response.
     */
    private val mCacheMonthDataMap = mutableMapOf<String, List<StudyReportSpecificMonthEntity>>()
    private var isLoadingCalendarData = false

    private lateinit var mViewModel: SuStudyReportViewModel

    /**
     * These defaults are placeholders; setCalendar overwrites all four with today's date before
     * any request is made. Month and day are 1-based; week is 0 for Sunday through 6 for Saturday.
     */
    private var mSelectedYear = 2020
    private var mSelectedMonth = 1
    private var mSelectedDay = 1
    private var mSelectedWeek = 0

    private lateinit var mCalendar: Calendar

    private val mBinding: SuActivityStudyreportBinding by lazy {
        SuActivityStudyreportBinding.inflate(layoutInflater)
    }

    private val mLoadingDialog: CommonLoadingDialog by lazy {
        CommonLoadingDialog()
    }

    private val MONTH_EN_LIST = mutableListOf<String>(
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    )

    /**
     * Runs before initView, which needs mViewModel, because setCalendar calls initData and that
     * registers observers on it.
     */
    override fun initParams() {
        val factory: ViewModelProvider.Factory = SuInjectorUtils.provideStudyReportViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(
            SuStudyReportViewModel::class.java
        )
    }

    override fun initView() {
        setTopBarTitle(R.string.su_str_study_report_title)
        setTopBarBg(R.color.su_study_report_toolbar)

        // The page starts in the loading state and stays there until a month response succeeds and
        // calls showContent.
        showLoading()
        setCalendar()

        mBinding.daPickLl.onClick {
            // 显示日期选择框
            showDatePickerDialog()
        }
        // Opens the exercise detail for the selected day, passing both the display date and the
        // dash-separated date. Taps are ignored while the selected day has no training count.
        mBinding.studyReportExeCl.onClick {
            if (!mIsExeTabCanClick) return@onClick
            val originalDateStr = getOriginalDateString()
            val formatDateStr = getFormatDateString()
            StudyReportExerciseDetailActivity.startActivity(
                this,
                formatDateStr,
                originalDateStr
            )
        }

        // The homework detail only receives the dash-separated date. Taps are ignored while the
        // selected day has no task count.
        mBinding.studyReportHwCl.onClick {
            if (!mIsTaskTabCanClick) return@onClick
            val originalDateStr = getOriginalDateString()
            StudyReportHomeworkDetailActivity.startActivity(this, originalDateStr)
        }
        mBinding.calendarCv.setOnCalendarSelectListener(this)
        mBinding.calendarCv.setOnMonthChangeListener(this)
    }


    override fun initData() {
        isLoadingCalendarData = false
        // 获取base data
        mViewModel.baseInfo.observe(this, Observer {
            when (it) {
                is KResult.Success -> {
                    setBaseData(it.data)
                }
                else -> showError(showReturnBtn = true)
            }
        })
        // Every month response closes the loading dialog, whether it succeeded or not.
        mViewModel.monthInfo.observe(this, Observer {
            // 关闭loading dialog
            dismissLoadingView()
            val success = it.success
            if (null != success) {
                var calendarSchemeMap = HashMap<String, com.haibin.calendarview.Calendar>()
                // Each day entry adds one calendar mark. The whole list is stored under every
                // entry's own year+month key, so all keys from one response share the same list.
                success.forEach { specificMonthEntity ->
                    generateSchemeCalendar(calendarSchemeMap, specificMonthEntity)
                    StringBuilder().apply {
                        append(specificMonthEntity.year)
                        append(specificMonthEntity.month)
                    }.run {
                        // key = [year][month], value = 该月的数据
                        mCacheMonthDataMap[this.toString()] = success
                    }
                }
                mBinding.calendarCv.setSchemeDate(calendarSchemeMap)
                // Re-checks the selected day after the cache changes, so a day chosen before its
                // month arrived now shows its counts.
                checkIfHasGrade()
                showContent(mBinding.root)
            } else {
                showError()
            }
        })
        // These four observers are the only places that update the two entries. checkIfHasGrade
        // and its helpers write to the LiveData, not to the views.
        mViewModel.exeRootVisible.observe(this, Observer {
            mBinding.studyReportExeCl.setBackgroundResource(if (it) R.drawable.su_bg_studyreport_exe else R.drawable.su_bg_studyreport_tabgo_unable)
        })
        mViewModel.exeCountStr.observe(this, Observer {
            mBinding.exeCountTv.text = it
        })
        mViewModel.hwRootVisible.observe(this, Observer {
            mBinding.studyReportHwCl.setBackgroundResource(if (it) R.drawable.su_bg_studyreport_homework else R.drawable.su_bg_studyreport_tabgo_unable)
        })
        mViewModel.hwCountStr.observe(this, Observer {
            mBinding.hwCountTv.text = it
        })
    }

    /**
     * Fills the summary numbers from the base-info entity. It then starts the first month request,
     * so calendar data always loads after the base info.
     */
    private fun setBaseData(data: StudyReportUserEntityV2) {
        // 头像
        SharedPreferenceStorage.userAvatarUrl.run {
            // A missing stored avatar URL is passed to the image loader as an empty string.
            val avatarUrl = this ?: ""
            loadImageWithUrl(this@SuStudyReportActivity, avatarUrl, mBinding.srUserAvatar)
        }
        // 答题次数
        mBinding.answeredCount.text = data.exercise_count.toString()
        // 录音时长
        mBinding.recordCount.text = "${data.record_duration}"
        // cefrj 等级
        mBinding.cefrjLevel.text = data.top_cerf_level
        // 连续学习天数
        mBinding.continuousStudyDays.text = "${data.keep_study_days}"

        // The weekly blocks are only filled when their groups are present. Otherwise those views
        // keep their layout text.
        data.week_exercise_count?.let {
            mBinding.thisWeekProblemCount.text = "${it.curr_week_exercise_count}"
            mBinding.lastWeekProblemCount.text = "${it.pre_week_exercise_count}"
            mBinding.personalBestProblemCount.text = "${it.best_week_exercise_count}"
        }

        data.week_record_duration?.let {
            mBinding.thisWeekRecordCount.text = "${it.curr_week_record_duration}"
            mBinding.lastWeekRecordCount.text = "${it.pre_week_record_duration}"
            mBinding.personalBestRecordCount.text = "${it.best_week_record_duration}"
        }

        mBinding.histogram.setHistogramData(data.convertToHistogram())

        // Requests the month chosen in setCalendar, normally the current one.
        fetchSpecificMonthData(mSelectedYear, mSelectedMonth)
    }

    private fun fetchSpecificMonthData(year: Int, month: Int) {
        isLoadingCalendarData = true
        mViewModel.fetchSpecificMonthInfo(year, month)
    }

    /**
     * Adds one marked day to schemeMap, keyed by the Calendar's own toString. The library
     * calendar's month is taken as given, 1-based like the entity's.
     */
    private fun generateSchemeCalendar(
        schemeMap: HashMap<String, com.haibin.calendarview.Calendar>,
        monthEntity: StudyReportSpecificMonthEntity
    ) {
        var day = monthEntity.day
        var year = monthEntity.year
        var month = monthEntity.month
        getSchemeCalendar(year, month, day).run {
            schemeMap[this.toString()] = getSchemeCalendar(year, month, day)
        }
    }

    /**
     * 生成指定年月日的日历
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): com.haibin.calendarview.Calendar {
        return com.haibin.calendarview.Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
        }
    }

    /**
     * Looks up the cached list for the selected year+month and keeps entries whose day matches. No
     * cache entry or no match resets both entries; otherwise the first match is shown, e.g. two
     * entries for day 5 show only the earlier one.
     */
    private fun checkIfHasGrade() {
        // 判断该天是否有做题
        StringBuilder().run {
            append(mSelectedYear)
            append(mSelectedMonth)
        }.run {
            // key = [year][month], 按 day 过滤
            var gradeList =
                mCacheMonthDataMap[this.toString()]?.filter { it.day == mSelectedDay }
            if (null == gradeList || gradeList.isEmpty()) {
                // 没有做题
                setDefaultGradeRoot()
            } else {
                showGradeView(gradeList[0])
            }
        }
    }

    /**
     * Shows "0" plus the unit in both entries and blocks taps on both. postValue hands the values
     * to the main thread, so the views change after this method returns.
     */
    private fun setDefaultGradeRoot() {
        mViewModel.exeRootVisible.postValue(false)
        mViewModel.hwRootVisible.postValue(false)
        mViewModel.exeCountStr.postValue("0" + getString(R.string.su_study_report_question_unit))
        mViewModel.hwCountStr.postValue("0" + getString(R.string.su_study_report_question_unit))
        mIsExeTabCanClick = false
        mIsTaskTabCanClick = false
    }

    /**
     * Each entry is enabled and restyled only when its count is above zero. The count text is the
     * number plus the unit string, e.g. 3 gives "3" plus the unit.
     */
    private fun showGradeView(entity: StudyReportSpecificMonthEntity) {
        val trainCount = entity.trainCount
        mIsExeTabCanClick = trainCount > 0
        mViewModel.exeRootVisible.postValue(trainCount > 0)
        StringBuilder().apply {
            append(trainCount)
            append(getString(R.string.su_study_report_question_unit))
        }.run {
            mViewModel.exeCountStr.postValue(this.toString())
        }

        val taskCount = entity.taskCount
        mIsTaskTabCanClick = taskCount > 0
        mViewModel.hwRootVisible.postValue(taskCount > 0)
        StringBuilder().apply {
            append(taskCount)
            append(getString(R.string.su_study_report_question_unit))
        }.run {
            mViewModel.hwCountStr.postValue(this.toString())
        }

    }

    /**
     * Calendar.MONTH is 0-based, so March (2) is stored as 3. DAY_OF_WEEK runs 1 for Sunday to 7
     * for Saturday, so it is stored 0..6 to match getFormatDateString.
     */
    private fun setCalendar() {
        mCalendar = Calendar.getInstance()
        mSelectedYear = mCalendar.get(Calendar.YEAR)
        mSelectedMonth = mCalendar.get(Calendar.MONTH) + 1
        mSelectedDay = mCalendar.get(Calendar.DAY_OF_MONTH)
        mSelectedWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1
        setSelectedDate(mSelectedYear, mSelectedMonth)
        // 请求数据
        initData()
    }

    /**
     * Header text is the English month name, a space, then the year, e.g. month 3 of 2020 gives
     * "March 2020".
     */
    private fun setSelectedDate(year: Int, month: Int) {
        val str = StringBuilder().apply {
            append(translateNum2EnMonth(month))
            append(" ")
            append(year)
        }.toString()
        mBinding.currentDateTv.text = str
    }

    private fun translateNum2EnMonth(numMonth: Int): String {
        // Month 13 or above yields empty text. Months 1..12 map to list indices 0..11.
        if (numMonth > MONTH_EN_LIST.size) {
            return ""
        }
        return MONTH_EN_LIST[numMonth - 1]
    }

    /**
     * 显示日期选择器
     */
    private fun showDatePickerDialog() {
        // DatePickerDialog takes a 0-based month, so the stored 1-based month is reduced by one.
        val datePickerDialog =
            DatePickerDialog(
                this,
                this,
                mSelectedYear,
                mSelectedMonth - 1,
                mSelectedDay
            )
        datePickerDialog.show()
    }

    /**
     * The picker reports a 0-based month, converted back to 1-based. The weekday is not
     * recalculated here. Only onCalendarSelect sets mSelectedWeek.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        LogFactory.i("$TAG", "year:$year month:$month dayOfMonth:$dayOfMonth")
        mSelectedYear = year
        mSelectedMonth = month + 1
        mSelectedDay = dayOfMonth
        // 滚动到指定的日期
        mBinding.calendarCv.scrollToCalendar(
            mSelectedYear,
            mSelectedMonth,
            mSelectedDay
        )
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

    }

    /**
     * Copies the chosen day into all date fields, including the weekday used by the detail title,
     * then updates the header and the entries for that day.
     */
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        LogFactory.i("$TAG", "select day: ${calendar.day} isClick:$isClick")
        mSelectedDay = calendar.day
        mSelectedWeek = calendar.week
        // month year
        mSelectedMonth = calendar.month
        mSelectedYear = calendar.year
        setSelectedDate(mSelectedYear, mSelectedMonth)

        checkIfHasGrade()
    }

    /**
     * 日历加载的月份变化
     */
    override fun onMonthChange(year: Int, month: Int) {
        LogFactory.i("$TAG", "onMonthChange: month:$month")
        StringBuilder().apply {
            append(year)
            append(month)
        }.run {
            if (!checkIfCachedData(this.toString())) {
                // 需要重新拉取数据
                loadingMoreSpecificMonthData(year, month)
            }
        }
    }

    /**
     * Returns true and repaints the calendar marks when the key exists. It does not re-check the
     * selected day; only the monthInfo observer and onCalendarSelect do that.
     */
    private fun checkIfCachedData(key: String): Boolean {
        if (mCacheMonthDataMap.containsKey(key)) {
            // cached
            var it = mCacheMonthDataMap[key]
            val calendarSchemeMap = HashMap<String, com.haibin.calendarview.Calendar>()
            it?.forEach { specificMonthEntity ->
                generateSchemeCalendar(calendarSchemeMap, specificMonthEntity)
            }
            mBinding.calendarCv.setSchemeDate(calendarSchemeMap)
            return true
        }
        return false
    }

    /**
     * Unlike the first month request, this one shows a dialog over content that is already
     * visible.
     */
    private fun loadingMoreSpecificMonthData(year: Int, month: Int) {
        showLoadingView()
        fetchSpecificMonthData(year, month)
    }

    private fun showLoadingView() {
        mLoadingDialog.show(supportFragmentManager, "loading dialog")
    }

    private fun dismissLoadingView() {
        // SafetyDialogFragment.dismiss dismisses allowing state loss, so this runs after state is saved, as
        // in onDestroy or a late response, and ignores a dialog that was never shown (the first month).
        mLoadingDialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading dialog left open when a month request had not yet answered.
        dismissLoadingView()
    }

    /**
     * Start as true and are switched by setDefaultGradeRoot and showGradeView according to the
     * selected day's counts.
     */
    private var mIsExeTabCanClick = true

    private var mIsTaskTabCanClick = true

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    /**
     * 获取日期
     */
    private fun getFormatDateString(): String {
        val weekStr = when (mSelectedWeek) {
            0 -> "日"
            1 -> "月"
            2 -> "火"
            3 -> "水"
            4 -> "木"
            5 -> "金"
            6 -> "土"
            else -> ""
        }
        return StringBuilder().apply {
            append(mSelectedYear)
            append("年")
            append(mSelectedMonth)
            append("月")
            append(mSelectedDay)
            append("日")
            append("（$weekStr）")
        }.toString()
    }

    /**
     * Joins year, month and day with dashes. Only the day goes through zeroPrefixConvert; the
     * month is appended as a plain number, e.g. 3 stays "3".
     */
    private fun getOriginalDateString(): String {
        return StringBuilder().apply {
            append(mSelectedYear)
            append("-")
            append(mSelectedMonth)
            append("-")
            append(mSelectedDay.zeroPrefixConvert())
        }.toString()
    }
}
