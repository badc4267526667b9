/*
 * Shows the result of an interview practice session. initParams reads the params and guid from the
 * intent, and initView and initData use those fields, so it must run first. initData asks the
 * speaking view model for the results of that guid and either fills the page or shows an error
 * with a retry. rightJumpAction starts practice again with the same params and closes this page.
 */
package com.iflytek.component_eiken.normal.home.speaking.reslist.interview.practice

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage

class EikenResInterviewPracticeResultActivity : CommonWordSentenceItemResultPage() {

    companion object {

        private const val PARAMS = "params"
        private const val GUID = "guid"
        /**
         * The guid defaults to empty; the practice fragment passes its session guid so the results
         * of that run are requested.
         */
        fun startActivity(
            activity: Activity,
            params: CommonJumpParams,
            guid: String = ""
        ) {
            val intent = Intent(activity, EikenResInterviewPracticeResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            intent.putExtra(GUID, guid)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: EikenSpeakingViewModel
    private var mParams: CommonJumpParams? = null
    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceCode = ""

    override fun initParams() {
        mViewModel =
            ViewModelProvider(
                this,
                EikenInjectUtils.provideEikenSpeakingViewModelFactory()
            )[EikenSpeakingViewModel::class.java]
        // Missing extras leave the params null and the guid empty, so the ids default to 0 and the
        // code to empty.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mGuid = intent.getStringExtra(GUID) ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()

        // The feedback part is shown only when the caller set supportFeedback, which the practice
        // fragment does before launching.
        showDynamicPage(mParams?.supportFeedback ?: false)

        setRetryClick {
            mViewModel.setInterviewResultParams(mResourceId, mResourceCode, mGuid)
        }
    }

    override fun initData() {
        // A success fills the page and any other result shows the error state. The retry button
        // resends the same request with the same guid.
        mViewModel.interviewResult.observe(this) {
            val data = it.success
            if (data != null) {
                initContentView(data)
            } else {
                showError()
            }
        }

        mViewModel.setInterviewResultParams(mResourceId, mResourceCode, mGuid)
    }

    override fun rightJumpAction() {
        // Nothing happens when the params are missing; otherwise practice is reopened and this
        // page is finished.
        mParams?.also {
            EikenResInterviewPracticeActivity.startActivity(this@EikenResInterviewPracticeResultActivity, it)
            finishCurrent()
        }
    }
}
