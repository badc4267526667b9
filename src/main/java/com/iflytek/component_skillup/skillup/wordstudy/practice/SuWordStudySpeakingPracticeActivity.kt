/*
 * Hosts the word-study speaking practice screen for one plan and routes the learner to the meaning
 * practice screen. Plan id and name come in through intent extras written by the companion
 * starter. The activity places SuWordStudySpeakingPracticeFragment in the shared container and
 * gets its SuWordStudyViewModel from the injector factory. Two view-model LiveData streams decide
 * whether the right-hand test title shows and which finished-action dialog type (1 or 2) pops up.
 * The test title and the dialog's go-testing action both start SuWordStudyMeanPracticeActivity and
 * then call finishCurrent.
 */
package com.iflytek.component_skillup.skillup.wordstudy.practice

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.toast

class SuWordStudySpeakingPracticeActivity : BaseActivity() {

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    /**
     * Stays 0 when the launching intent carries no PLAN_ID extra.
     */
    private var mPlanId: Int = 0

    private var mPlanName: String = ""

    private lateinit var mBinding: BusActivityCommonContainerBinding
    /**
     * Assigned in initParams, so initParams must run before initData reads it.
     */
    internal lateinit var mViewModel: SuWordStudyViewModel

    companion object {

        private const val PLAN_ID = "plan_id"
        private const val PLAN_NAME = "plan_name"

        /**
         * Writes the extras under the same keys that initParams reads back.
         */
        fun startSuWordStudySpeakingPracticeActivity(
            activity: Activity,
            planId: Int,
            planName: String
        ) {
            val intent =
                Intent(activity, SuWordStudySpeakingPracticeActivity::class.java).apply {
                    putExtra(PLAN_ID, planId)
                    putExtra(PLAN_NAME, planName)
                }
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mPlanId = intent.getIntExtra(PLAN_ID, 0)
        mPlanName = intent.getStringExtra(PLAN_NAME) ?: ""
        // The provider scopes the view model to this activity, so the same instance is returned
        // across configuration changes.
        mViewModel = ViewModelProvider(this, SuInjectorUtils.provideWordStudyViewModelFactory())
            .get(SuWordStudyViewModel::class.java)
    }

    override fun initView() {
        setTopBarTitle(mPlanName)
        setRightTitle(R.string.bus_str_test)
        setRightTitleClickEvent {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.busCommonContainer)
            // The is check also fails when the container holds no fragment, so a null fragment
            // goes straight to the else branch.
            if (currentFragment is SuWordStudySpeakingPracticeFragment && currentFragment.isRecording()) {
                toast(R.string.su_recording_status_tip)
            } else {
                SuWordStudyMeanPracticeActivity.startSuWordStudySpeakingPracticeActivity(
                    this@SuWordStudySpeakingPracticeActivity,
                    mPlanId,
                    mPlanName
                )
                finishCurrent()
            }
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater).apply {
            supportFragmentManager.inTransaction {
                replace(
                    R.id.busCommonContainer,
                    SuWordStudySpeakingPracticeFragment.newInstance(
                        mPlanId,
                        mPlanName
                    )
                )
            }
        }
        showContent(mBinding.root)
    }

    override fun initData() {

        mViewModel.todayWords.observe(this, Observer {
            // Values without a success payload are ignored and leave the title and dialog
            // unchanged.
            val data = it.success ?: return@Observer
            showRightTitle(data.isPracticed)
            if (data.isPracticed) {
                // Type 2 is used when today's words are already practiced.
                showSelectTypeDialog(2)
            }
        })
        mViewModel.showRightTitle.observe(this, Observer {
            showRightTitle(it)
            if (it) {
                // Type 1 is used when the view model itself raises the right-title flag.
                showSelectTypeDialog(1)
            }
        })
        // Passes the plan id to the view model; this is 0 if the extra was missing.
        mViewModel.setPlanId(mPlanId)
    }

    private fun showSelectTypeDialog(type: Int) {
        SuWordStudyFinishedActionDialog.newInstance(mPlanId, mPlanName, type).apply {
            show(supportFragmentManager, "SuWordStudyFinishedActionDialog")
            setGoTestingListener {
                SuWordStudyMeanPracticeActivity.startSuWordStudySpeakingPracticeActivity(
                    this@SuWordStudySpeakingPracticeActivity,
                    mPlanId,
                    mPlanName
                )
                finishCurrent()
            }
            setOnceAgainListener {
                dismiss()
                // Only a type 1 dialog posts Unit to resetPage; for type 2 the dialog is just
                // dismissed.
                if (type == 1) {
                    mViewModel.resetPage.value = Unit
                }
            }
        }
    }

}
