/*
 * Lets the user pick an end date for a word study plan that arrives as a JSON string in the
 * launching Intent, preview how many words a day that plan needs, and then create it. The parsed
 * configuration is held in one field: the date dialog writes its end date, and both buttons pass
 * that same object to the view model. Results come back through two observed LiveData streams set
 * up in initData. A successful preview fills in the daily count, and a successful creation closes
 * the earlier plan screens before opening the plan list.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.TimeUtils
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanConfigureEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanPreviewApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.calendar.CalendarRangeDialog
import com.iflytek.component_skillup.databinding.SuActivityWordStudyNewPlanBinding
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar

class SuWordStudyNewPlanActivity : BaseBindingActivity<SuActivityWordStudyNewPlanBinding>() {

    companion object {
        private const val PLAN_INFO = "plan_info"

        /**
         * Callers pass the plan configuration already serialized to JSON, and initParams parses it
         * back into an entity.
         */
        fun startActivity(activity: Activity, planInfo: String) {
            activity.startActivity(
                Intent(activity, SuWordStudyNewPlanActivity::class.java).apply {
                    putExtra(PLAN_INFO, planInfo)
                }
            )
        }
    }

    private lateinit var planConfigure: WordStudyPlanConfigureEntity
    private val mViewModel: SuWordStudyPlanViewModel by viewModels()

    override fun initParams() {
        super.initParams()
        // A missing extra is parsed as an empty string. Any parse failure leaves planConfigure
        // uninitialized and shows the error state.
        try {
            val planInfo = this.intent.getStringExtra(PLAN_INFO)
            planConfigure =
                (planInfo ?: "").parseJson<WordStudyPlanConfigureEntity>(WordStudyPlanConfigureEntity::class.java)
        } catch (e: Throwable) {
            showError()
        }
    }

    override fun initView() {
        super.initView()
        setTopBarTitle(R.string.su_wordstudy)

        mBinding.planDateRoot.onClick {
            showCalendarDialog()
        }
        mBinding.calculateTv.onClick {
            // A preview request needs an end date, so a blank date stops here with a tip instead
            // of calling the view model.
            if (planConfigure.end_date.isBlank()) {
                toast(R.string.su_word_study_plan_end_date_empty_tip)
                return@onClick
            }
            mViewModel.setPlanConfigure(planConfigure)
        }
        mBinding.startStudyTv.onClick {
            mViewModel.newWordStudyPlan(planConfigure)
        }

        // This isInitialized check is what keeps the content hidden when initParams could not
        // parse the configuration.
        if (::planConfigure.isInitialized) showContent(mBinding.root) else showError()
    }

    override fun initData() {
        super.initData()
        mViewModel.planEveryDayWord.observe(this) {
            it.success {
                handleResult(it)
            }
            // Any failure other than type 2 is reported as a network problem.
            it.fail {
                // error type 2 shows no network toast
                if (it.errorType == 2) return@fail
                toast(R.string.base_str_check_net)
            }
        }
        mViewModel.newPlanResult.observe(this) {
            it.success {
                jumpAction()
            }
            it.fail {
                if (it.errorType == 2) return@fail
                toast(R.string.base_str_check_net)
            }
        }
    }

    /**
     * 处理学习计划预览
     */
    private fun handleResult(entity: WordStudyPlanPreviewApiEntity) {
        // Only the daily word number from the preview is shown, and the result group stays hidden
        // until the first successful preview.
        mBinding.resultTv.text = "${entity.daily_word_number}"
        mBinding.calculateResultGroup.visibility = View.VISIBLE
    }

    private fun showCalendarDialog() {
        // The selectable range runs from today to the same day six months later.
        val minCalendar = Calendar.getInstance()
        val maxCalendar = Calendar.getInstance()
        maxCalendar.add(Calendar.MONTH, 6)

        val minDate = com.haibin.calendarview.Calendar().apply {
            year = minCalendar.get(Calendar.YEAR)
            // java.util.Calendar counts months from 0, so one is added for the dialog's date type;
            // for example, MONTH 5 is stored as 6.
            month = minCalendar.get(Calendar.MONTH) + 1
            day = minCalendar.get(Calendar.DAY_OF_MONTH)
        }
        val maxDate = com.haibin.calendarview.Calendar().apply {
            year = maxCalendar.get(Calendar.YEAR)
            month = maxCalendar.get(Calendar.MONTH) + 1
            day = maxCalendar.get(Calendar.DAY_OF_MONTH)
        }

        CalendarRangeDialog.showSingleCalendarDialog(
            this.supportFragmentManager,
            minDate,
            maxDate
        ) {
            // The chosen day is stored as yyyy/MM/dd. That same string goes into the configuration
            // sent to the view model and into the label.
            val date = TimeUtils.millis2String(
                it!!.timeInMillis, SimpleDateFormat("yyyy/MM/dd")
            )

            planConfigure.end_date = date
            mBinding.dateEndTv.text = date
            mBinding.calculateTv.isEnabled = date.isNotBlank()
        }
    }

    /**
     * 开启计划完成跳转
     */
    private fun jumpAction() {
        // The earlier screens of the plan flow are closed by class name, including any existing
        // plan list, so that a fresh list is opened on top.
        ActivityController.finishActivityByName("SuWordStudySelectTypeActivity")
        ActivityController.finishActivityByName("SuWordStudyPlanConfigureActivity")
        ActivityController.finishActivityByName("SuWordStudyPlanListActivity")
        SuWordStudyPlanListActivity.startActivity(this)
        finishCurrent()
    }

    override fun keepScreenOn(): Boolean = false
    override fun showTopBar(): Boolean = true
}
