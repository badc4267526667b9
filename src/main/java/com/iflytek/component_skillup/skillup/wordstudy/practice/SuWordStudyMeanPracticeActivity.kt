/*
 * Hosts the word-meaning practice for one plan, whose id and name arrive as intent extras. It puts
 * SuWordStudyMeanPracticeFragment in a shared container layout. It shares an activity-scoped
 * SuWordStudyViewModel with that fragment. When the view model reports that the meaning practice
 * finished successfully, it opens the finished screen and closes itself.
 */
package com.iflytek.component_skillup.skillup.wordstudy.practice

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.inTransaction

class SuWordStudyMeanPracticeActivity : BaseActivity() {

    /**
     * Scoped to this activity, so the fragment, which asks for it through requireActivity(), gets
     * the same instance and the same LiveData.
     */
    private lateinit var mViewModel: SuWordStudyViewModel
    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mPlanId = 0
    private var mPlanName = ""

    override fun showTopBar(): Boolean = true

    override fun keepScreenOn(): Boolean = false

    override fun initParams() {
        // Missing extras fall back to plan id 0 and an empty title.
        mPlanId = intent.getIntExtra(PLAN_ID, 0)
        mPlanName = intent.getStringExtra(PLAN_NAME).orEmpty()
        mViewModel =
            ViewModelProvider(this, SuInjectorUtils.provideWordStudyViewModelFactory()).get(
                SuWordStudyViewModel::class.java
            )
    }

    override fun initView() {
        setTopBarTitle(mPlanName)
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        supportFragmentManager.inTransaction {
            replace(
                R.id.busCommonContainer,
                SuWordStudyMeanPracticeFragment.newInstance(mPlanId)
            )
        }
        showContent(mBinding.root)
    }

    override fun initData() {
        // Only a Success result moves on. Failures are shown by the fragment, which observes the
        // same LiveData.
        mViewModel.getFinishMeanSelectResult().observe(this) {
            if (it is KResult.Success<*>) {
                SuWordStudyFinishedActivity.startActivity(this, mPlanId, mPlanName)
                finishCurrent()
            }
        }
        // Called after the observer is registered, passing the plan id read in initParams.
        mViewModel.setPlanId(mPlanId)
    }

    companion object {
        private const val PLAN_ID = "plan_id"
        private const val PLAN_NAME = "plan_name"

        /**
         * Puts the id and name under the same keys that initParams reads back.
         */
        fun startSuWordStudySpeakingPracticeActivity(
            activity: Activity,
            planId: Int,
            planName: String
        ) {
            val intent = Intent(activity, SuWordStudyMeanPracticeActivity::class.java)
            intent.putExtra(PLAN_ID, planId)
            intent.putExtra(PLAN_NAME, planName)
            activity.startActivity(intent)
        }
    }
}
