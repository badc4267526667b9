/*
 * Shows the result page for a finished dictation practice. It reads a CommonJumpParams from the
 * launch intent, asks SubjectViewModel for the practice log and fills the page from its observed
 * result. Feedback and next-chapter controls appear only when the params allow feedback. The
 * right-hand action may reopen the single-practice screen before this page closes itself.
 */
package com.iflytek.component_eiken.normal.subject.dictation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.dictation.CommonDictationResultPage
import com.iflytek.library_common.utils.debugToast

/**
 * 描述：英皇听写结果页
 */
class EikenDictationResultActivity : CommonDictationResultPage() {

    /**
     * Filled once in initParams from the intent extra; it stays null if the extra is missing or is
     * not a CommonJumpParams.
     */
    private var mParams: CommonJumpParams? = null
    /**
     * This is lateinit, so initParams must run before initView or initData touch it, or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: SubjectViewModel
    private var mTitle = ""
    private var mType = 0
    private var mResourceType = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    override fun initParams() {
        // The ViewModel is scoped to this activity, so it survives configuration changes along
        // with its observed log.
        mViewModel = EikenInjectUtils.provideSubjectViewModelFactory().let {
            ViewModelProvider(this, it).get(SubjectViewModel::class.java)
        }
        // When params is null, every field below falls back to 0 or an empty string.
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
        // A missing params object counts as no feedback, which hides both the dynamic page and the
        // next-chapter button.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        setRetryClick {
            // Retry sends the same resource parameters again, which re-runs the load that initData
            // observes.
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        // An empty success means failure: the error text is only toasted through debugToast, and
        // the page switches to its error state.
        mViewModel.dictationResultPracticeLog.observe(this) {
            if (it.success != null) {
                initContentView(it.success)
            } else {
                it.error?.debugToast()
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        // Only type 6 relaunches the single-practice screen. Every other type just closes this
        // page.
        if (mType == 6) {
            mParams?.let {
                // This changes the shared params object, so the next screen starts with feedback
                // turned off.
                it.supportFeedback = false
                EikenSinglePracticeActivity.startActivity(this, it)
            }
        }
        finishCurrent()
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * 启动activity
         */
        fun startEikenDictationResultActivity(activity: Activity, params: CommonJumpParams) {
            // The params travel as a Serializable extra under PARAMS, and initParams reads them
            // back under the same key.
            val intent = Intent(activity, EikenDictationResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
