/*
 * Shows the result page of a question-answer exercise on top of the shared result page. The
 * launcher passes a CommonJumpParams extra, and initParams copies it into fields that initView and
 * initData then read. initData asks the SubjectViewModel to load the result by resource id, code
 * and type. Its observer either renders the content or switches to the error state, and retry
 * repeats the same request.
 */
package com.iflytek.component_eiken.normal.subject.questionanswer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.questionanswer.CommonQuestionAnswerResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

class EikenQuestionAnswerResultActivity : CommonQuestionAnswerResultPage() {
    private lateinit var mViewModel: SubjectViewModel

    private var mParams: CommonJumpParams? = null

    private var mType = 0
    private var mResourceType = 0
    private var mResourceId = 0
    private var mTitle = ""
    private var mResourceCode = ""

    override fun initParams() {
        val provider = ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory())
        mViewModel = provider[SubjectViewModel::class.java]

        // A missing or differently typed extra leaves mParams null, so each field below keeps its
        // default of 0 or "".
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mTitle = mParams?.title ?: ""
        mType = mParams?.type ?: 0
        mResourceType = mParams?.resourceType ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showLoading()
        // Both the dynamic section and the next-chapter button depend on supportFeedback, which is
        // false when params are absent.
        showDynamicPage(mParams?.supportFeedback?:false)
        showNextChapterButton(mParams?.supportFeedback ?:false)

        // Retry only re-issues the load; the observer registered in initData receives the new
        // result.
        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode, mType) }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)

        mViewModel.questionAnswerResultLog.observe(this) { kResult ->
            // 主要是处理错误异常信息
            kResult.success?.let { initContentView(it) }?: kotlin.run {
                LogFactory.i(TAG, "init page fatal error:${kResult.error}")
                kResult.error?.debugToast()
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        // Type 6 reopens the single practice page without feedback
        if (mType == 6){
            // The shared params object is changed in place before relaunch; when mParams is null
            // nothing is started.
            mParams?.apply {
                supportFeedback = false
                EikenSinglePracticeActivity.startActivity(this@EikenQuestionAnswerResultActivity,this)
            }
        }
        // The page finishes for every type, not only type 6.
        finishCurrent()
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }

    companion object {
        private const val PARAMS = "params"

        fun startSuQAResultActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, EikenQuestionAnswerResultActivity::class.java)
            // The extra key must match the one read in initParams.
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
