/*
 * Shows the summary of one word-study plan and routes to its practice, word list and edit screens.
 * The plan id arrives as an intent extra; initData observes the view model's planDetail and then
 * passes the id to setPlanId. Each successful result goes through handleResult, which caches the
 * entity and the values the click handlers read later, while a failed result is logged and
 * replaces the page with the error state. onRestart repeats setPlanId so the plan is requested
 * again when the user comes back to this screen.
 */
package com.iflytek.component_skillup.skillup.wordstudy.plan

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordstudyPlanPreviewBinding
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyPlanDetailEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.skillup.wordstudy.practice.SuWordStudyMeanPracticeActivity
import com.iflytek.component_skillup.skillup.wordstudy.practice.SuWordStudySpeakingPracticeActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseHtml

/**
 * 学习计划总览
 */
class SuWordStudyPlanPreviewActivity : BaseActivity() {

    companion object {
        private const val PLAN_ID = "plan_id"
        /**
         * Callers must pass the plan id here, since the screen reads it back under PLAN_ID and
         * falls back to 0 when it is absent.
         */
        fun startActivity(activity: Activity, planId: Int) {
            val intent =
                Intent(activity, SuWordStudyPlanPreviewActivity::class.java)
            intent.putExtra(PLAN_ID, planId)
            activity.startActivity(intent)
        }

        const val TAG = "SuWordStudyPlanPreviewActivity"
    }

    private lateinit var mViewModel: SuWordStudyViewModel

    private lateinit var mBinding: SuActivityWordstudyPlanPreviewBinding

    private var mData: SuWordStudyPlanDetailEntity? = null

    private var mPlanId: Int = 0

    private var mPlanName = ""

    /**
     * Starts at 1, so a practice tap before the first result opens speaking practice; handleResult
     * overwrites it with the plan's challenge_status.
     */
    private var mChallengeStatus = 1

    override fun onRestart() {
        super.onRestart()
        mViewModel.setPlanId(mPlanId)
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            SuInjectorUtils.provideWordStudyViewModelFactory()
        )[SuWordStudyViewModel::class.java]
        mPlanId = intent.getIntExtra(PLAN_ID, 0)
    }

    override fun initView() {
        useRightIconToolbar(R.drawable.bus_icon_wordstudy_edit) {
            editPlan()
        }
        showLoading()
        mBinding = SuActivityWordstudyPlanPreviewBinding.inflate(layoutInflater)
        // Reads mChallengeStatus and mPlanName at click time, so the choice follows the latest
        // result: status 1 opens speaking practice, and any other value opens the meaning practice
        // screen.
        mBinding.goPracticeBtn.setOnClickListener {
            if (mChallengeStatus == 1) {
                SuWordStudySpeakingPracticeActivity.startSuWordStudySpeakingPracticeActivity(
                    this,
                    mPlanId,
                    mPlanName
                )
            } else {
                SuWordStudyMeanPracticeActivity.startSuWordStudySpeakingPracticeActivity(
                    this,
                    mPlanId,
                    mPlanName
                )
            }
        }
        mBinding.goWordListBtn.setOnClickListener {
            SuWordStudyPlanWordsListActivity.startSuPlanWordsListActivity(this, mPlanId)
        }
    }

    override fun initData() {
        mViewModel.planDetail.observe(this) { pageData ->
            pageData.success?.let { data ->
                handleResult(data)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:" + pageData.error)
                showError()
            }
        }
        mViewModel.setPlanId(mPlanId)
    }

    private fun handleResult(successData: SuWordStudyPlanDetailEntity) {
        mData = successData
        mChallengeStatus = successData.challenge_status
        mPlanName = successData.plan_name
        setTopBarTitle(mPlanName)
        mBinding.currentTaskDetailTv.text = successData.today_plan_number.toString()
        // Builds the progress line as HTML, with the label and total in one color and the
        // completed count plus slash in another; for example, 3 completed of 10 renders as the
        // label followed by 3/10.
        val progressHtml = "<font color='#838996'>" +
                getString(R.string.su_wordstudy_progress_colon) +
                "</font><font color='#1c84fe'>" + successData.completed_number +
                "/</font><font color='#838996'>" + successData.total_number + "</font>"
        mBinding.progressTv.text = progressHtml.parseHtml()
        // The bar's max is set before its progress so that a completed count above the old max is
        // not clamped; with 0 of 20 the bar is empty.
        mBinding.studyWordsPb.max = successData.total_number
        mBinding.studyWordsPb.progress = successData.completed_number
        // A plan with task_study_number 0 shows the start label, and 1 or more shows the continue
        // label.
        mBinding.goPracticeBtn.text = if (successData.task_study_number < 1) {
            getString(R.string.su_wordstudy_exercise_startbutton)
        } else {
            getString(R.string.su_wordstudy_exercise_continuebutton)
        }
        showContent(mBinding.root)
    }

    private fun editPlan() {
        // Does nothing until a result has arrived, since the edit screen needs the cached name, id
        // and daily count.
        mData?.let {
            SuWordStudyPlanActivity.startActivity(
                this, 2, it.plan_name, it.plan_id, it.daily_number
            )
        }
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true

}
