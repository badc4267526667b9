/*
 * Shows a word-study plan's statistics after a practice session and lets the user continue or
 * delete the plan. initParams reads the plan id and name from the Intent and obtains the view
 * model. initView builds the binding, and initData attaches observers for the plan detail and the
 * delete result before handing the plan id to the view model. handleResult fills the counts and
 * switches between an all-words-finished mode and a today-finished mode, and that same comparison
 * decides where the continue button goes. Deleting the plan and pressing back both post a
 * list-refresh event, close the plan preview page and finish this page.
 */
package com.iflytek.component_skillup.skillup.wordstudy.practice

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordstudyFinishedBinding
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyPlanDetailEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.skillup.wordstudy.plan.SuWordStudyPlanWordsListActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus

class SuWordStudyFinishedActivity : BaseActivity() {
    companion object{
        private const val PLAN_ID = "plan_id"
        private const val PLAN_NAME = "plan_name"

        /**
         * Uses the same extra keys that initParams reads, so this is the intended way to open the
         * page with a plan id and name.
         */
        fun startActivity(activity: Activity, planId: Int, planName: String) {
            Intent(activity, SuWordStudyFinishedActivity::class.java).also{
                it.putExtra(PLAN_ID, planId)
                it.putExtra(PLAN_NAME, planName)
                activity.startActivity(it)
            }
        }
        private const val TAG = "SuWordStudyFinishedActivity"
    }

    private var mPlanId: Int = 0
    private var mPlanName: String = ""

    private lateinit var mBinding: SuActivityWordstudyFinishedBinding
    private lateinit var mViewModel: SuWordStudyViewModel
    /**
     * Both counts stay 0 until plan detail arrives. Because 0 >= 0, a tap on continue before that
     * would take the finished-all route.
     */
    private var mCompletedWords: Int = 0
    private var mTotalWords: Int = 0
    //弹窗
    private val mLoadingDialog: CommonLoadingDialog by lazy { CommonLoadingDialog() }

    override fun initParams() {
        mPlanId = intent.getIntExtra(PLAN_ID, 0)
        mPlanName = intent.getStringExtra(PLAN_NAME) ?: ""
        mViewModel = ViewModelProvider(this, SuInjectorUtils.provideWordStudyViewModelFactory()).get(SuWordStudyViewModel::class.java)
    }

    override fun initView() {
        setTopBarTitle(mPlanName)
        setReturnClickEvent {
            //返回时刷新词库列表
            onBackPressed()
        }
        // The loading state stays until handleResult calls showContent, or until the observer
        // calls showError when the result has no success data.
        showLoading()
        mBinding = SuActivityWordstudyFinishedBinding.inflate(layoutInflater)
        mBinding.delete.setOnClickListener {
            DialogUtils.showMDDialog(
                this@SuWordStudyFinishedActivity,
                R.string.su_wordstudy_delete_plan, R.string.bus_str_delete,
                isCancelable = true, negativeText = R.string.bus_str_cancel,
                positiveCallback = { deletePlan() }
            )
        }
        mBinding.goOn.setOnClickListener {
            // For example, 120 completed of 120 total opens the plan's word list, while 80 of 120
            // starts another speaking-practice session for the same plan.
            if (mCompletedWords >= mTotalWords) {
                SuWordStudyPlanWordsListActivity.startSuPlanWordsListActivity(this@SuWordStudyFinishedActivity, mPlanId)
            } else {
                SuWordStudySpeakingPracticeActivity.startSuWordStudySpeakingPracticeActivity(
                    this@SuWordStudyFinishedActivity,
                    mPlanId,
                    mPlanName
                )
            }
            // Finishes on both routes, so this page is not left under the screen that was opened.
            finishCurrent()
        }
    }


    fun deletePlan(){
        // The loading dialog stays up until the delete-result observer dismisses it, whatever the
        // outcome.
        mLoadingDialog.show(supportFragmentManager, "loading dialog")
        mViewModel.deletePlan(mPlanId)
    }

    override fun initData() {
        mViewModel.planDetail.observe(this) {
            val success = it.success
            if (success != null) {
                handleResult(success)
            } else {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }
        mViewModel.getDeletePlanResult().observe(this){

            // Dismissed before the branch, so it closes on both success and error.
            mLoadingDialog.dismiss()

            when(it){
                is KResult.Success -> {
                    toast(R.string.su_wordstudy_taskdelete_success)
                    //关闭计划预览页面
                    ActivityController.finishActivityByName("SuWordStudyPlanPreviewActivity")
                    //通知上一个页面刷新
                    LiveEventBus.get("su_msg_key_fresh_plan_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
                    finishCurrent()
                }
                is KResult.Error -> {
                    // The raw error text is shown only in debug builds, while every user sees the
                    // generic failure message.
                    debugToast(it.errorMsg)//调试环境显示错误信息
                    toast(R.string.su_wordstudy_taskdelete_fail)
                }
            }

        }
        // The plan id is passed only after both observers are attached.
        mViewModel.setPlanId(mPlanId)
    }


    private fun handleResult(successData: SuWordStudyPlanDetailEntity) {
        mBinding.apply {
            //填充数据
            currentCountTv.text = successData.today_study_number.toString()
            // totalCountTv shows completed_number, while total_number is used only for the
            // comparison below.
            totalCountTv.text = successData.completed_number.toString()
            studyDayTv.text = successData.total_study_days.toString()
            continuousLearningDayTv.text  = successData.keep_study_days.toString()
        }
        mCompletedWords = successData.completed_number
        mTotalWords = successData.total_number
        // Uses the same test as the continue button, so the label always matches the route it
        // takes.
        if (mCompletedWords >= mTotalWords) {
            mBinding.finishedPromptText.text = getString(R.string.su_wordstudy_finish_all_words)
            mBinding.goOn.text = getString(R.string.su_words_list)
            // Delete is offered only once every word in the plan is completed.
            mBinding.delete.visibility = View.VISIBLE
        }else{
            mBinding.finishedPromptText.text = getString(R.string.su_wordstudy_finish_today_words)
            mBinding.goOn.text = getString(R.string.su_wordstudy_result_renewbutton)
            mBinding.delete.visibility = View.GONE
        }
        showContent(mBinding.root)

    }

    override fun onBackPressed() {
        // Does the same refresh and preview-closing as a successful delete, but without deleting,
        // so the list reflects this session's progress.
        LiveEventBus.get("su_msg_key_fresh_plan_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
        //关闭计划预览页面
        ActivityController.finishActivityByName("SuWordStudyPlanPreviewActivity")
        finishCurrent()
    }

    override fun keepScreenOn(): Boolean {
        return  false
    }


    override fun showTopBar(): Boolean {
        return true
    }
}
