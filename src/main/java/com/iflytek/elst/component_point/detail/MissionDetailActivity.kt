package com.iflytek.elst.component_point.detail

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.iflytek.elst.component_point.R
import com.iflytek.elst.component_point.databinding.PointActivityMissionDetailBinding
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_common.net.failWithToast
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.toStringCompat

/**
 * 月度详情
 */
class MissionDetailActivity :
    BaseBindingActivity<PointActivityMissionDetailBinding>() {

    /**
     * Position of the shown month within dateBeans. setPageDate sets it, and the picker uses it to
     * open on that month; indexOfFirst yields -1 when no entry matches.
     */
    private var selectIndex = 0

    private val detailAdapter by lazy {
        MissionDetailAdapter()
    }

    /**
     * Month options for the picker. They are cleared and refilled on each successful displayMonth
     * result, and the picker is built with this same list instance.
     */
    val dateBeans: ArrayList<DatePicker.DateBean> = arrayListOf()

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return false
    }

    private val viewModel by viewModels<MissionDetailViewModel>()

    /**
     * Display text of the month now on screen; updateCurrentDate compares against it to skip
     * reloading when the same month is picked again.
     */
    private var lastSelectedDate = ""

    /**
     * Built on first use by showDatePicker. Picking a month routes to updateCurrentDate, and
     * dismissing turns the arrow back from 180 to 0 degrees.
     */
    private val datePicker by lazy {
        DatePicker(this, dateBeans).apply {

            setActionListener {
                updateCurrentDate(it)
            }
            setOnDismissListener {
                rotateArrow(0f)
            }
        }
    }

    fun updateCurrentDate(dateBean: DatePicker.DateBean) {
        // Re-picking the month already shown ends here, so no second detail request is made.
        if (lastSelectedDate == dateBean.dateDisplay) return

        // The header label and selectIndex are updated before the load, so the header names the
        // requested month even before its data arrives.
        setPageDate(dateBean.dateDisplay)
        LogFactory.i(TAG, "updateCurrentDate+=?>$dateBean")

        loadDetail(dateBean.dateUse)
    }

    override fun initView() {
        // Retry restarts from the month list, because every detail date is taken from that list.
        setRetryClick {
            loadMonthData()
        }

        val params = mBinding.missionReturnRoot.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
        // Both the arrow and the date text open the picker.
        multipleClickEvents(mBinding.arrowIv, mBinding.detailDate) {
            showDatePicker()
        }

        mBinding.missionReturnRoot.setOnClickListener {
            finishCurrent()
        }

        mBinding.detailMissionRv.adapter = detailAdapter
        mBinding.detailMissionRv.layoutManager =
            LinearLayoutManager(this@MissionDetailActivity, LinearLayoutManager.VERTICAL, false)
        mBinding.detailMissionRv.itemAnimator = null

        // extend the header background under the status bar
        mBinding.headerBg.updateLayoutParams {
            height += statusBarHeight
        }

    }

    override fun initData() {
        // On success, the last entry becomes the initial selection: its key is displayed and its
        // value is sent as the date to load. An empty list shows the empty state, and no detail is
        // requested.
        viewModel.displayMonth.observe(this) {
            it.success { dates ->
                dateBeans.clear()
                dateBeans.addAll(dates.items.map { entry ->
                    DatePicker.DateBean(
                        entry.key,
                        entry.value
                    )
                })
                if (dates.items.isNotEmpty()) {
                    dates.items.last().apply {
                        setPageDate(key)
                        loadDetail(value)
                    }
                } else {
                    showEmpty()
                }

            }
            it.failWithToast(true) {
                showError()
            }
        }
        loadMonthData()

        // Each successful detail result is rendered by showMonthContent; a failure switches the
        // page to its error state.
        viewModel.detailData.observe(this) {
            it.success { data ->
                showMonthContent(data)
            }
            it.failWithToast {
                showError()
            }
        }
    }

    /**
     * Keeps lastSelectedDate, the header text and selectIndex in step. Matching is by dateDisplay
     * text, so a date absent from dateBeans leaves selectIndex at -1.
     */
    fun setPageDate(date: String) {
        lastSelectedDate = date
        mBinding.detailDate.text = date
        selectIndex = dateBeans.indexOfFirst {
            it.dateDisplay == date
        }
    }

    fun showMonthContent(data: MissionMonthEntityWrapper) {
        // The label is directly followed by the total; a totalPoint of 35 appends "35" to the
        // label text.
        val text = R.string.point_points_earned.toStringCompat + data.totalPoint
        mBinding.detailScoreTv.text = text
        // With no contents, the list is hidden and the empty container shows its own text on a
        // white rounded background. showContent runs after either branch.
        if (data.contents.isNotEmpty()) {
            mBinding.emptyContainer.root.isVisible = false
            mBinding.detailMissionRv.isVisible = true
            detailAdapter.setList(data.contents)
        } else {
            mBinding.emptyContainer.root.isVisible = true
            mBinding.emptyContainer.emptyText.text = R.string.point_points_earned_empty.getString()
            mBinding.emptyContainer.root.setBackgroundResource(R.drawable.common_rect_white_radius_10)
            mBinding.detailMissionRv.isVisible = false

        }
        showContent()
    }

    private fun loadMonthData() {
        viewModel.load()
    }

    fun loadDetail(selectedDate: String) {
        // Only writes the date into the view model; what appears on screen comes back through the
        // detailData observer set up in initData.
        viewModel.date.value = selectedDate
    }

    private fun showDatePicker() {
        datePicker.show(selectIndex)
        // The 180-degree turn marks the picker as open, and the dismiss listener reverses it.
        rotateArrow(180f)
    }

    fun rotateArrow(value: Float) {
        // Animates over 400 ms from the arrow's current rotation to the given angle.
        mBinding.arrowIv.animate().rotation(value)
            .setDuration(400L)
            .start()
    }

}
