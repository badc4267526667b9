/*
 * Shows the outcome of a word-completion practice, using jump parameters taken from the launching
 * intent. It loads the result log through its own word view model and fills the shared result
 * page, or shows an error view with a retry. Flags in the parameters decide whether the dynamic
 * feedback section and the next-chapter button appear. The right action relaunches the practice
 * screen.
 */
package com.iflytek.component_textbook.normal.subject.word.completion

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.word.WordViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.word_completion.CommonWordCompletionResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class TBWordCompletionResultActivity : CommonWordCompletionResultPage() {
    private var mParams: TBCommonJumpParams? = null
    private lateinit var mViewModel: WordViewModel
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    private var mLastGrade: Boolean = false

    companion object {
        private const val TAG = "WordMeanSelectResultActivity"

        private const val PARAMS = "params"

        fun startWordMeanSelectResultActivity(activity: Activity, params: TBCommonJumpParams) {
            val intent = Intent(activity, TBWordCompletionResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        // This always uses the untyped extra lookup with a safe cast. A missing or wrong-typed
        // extra leaves mParams null, so the fields below fall back to false, 0 and empty.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mViewModel = ViewModelProvider(this, TbInjectUtils.provideWordViewModelFactory())
            .get(WordViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        // The loading view stays until the observer in initData calls initContentView or
        // showError.
        showLoading()
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(!mLastGrade)
    }

    override fun initData() {
        super.initData()
        mViewModel.wordCompletionResultLog.observe(this) {
            // A log without success data counts as a failure: its error is logged and shown as a
            // debug toast, and then the error view is shown.
            it.success?.let { data ->
                initContentView(data)
            } ?: it.let {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.setResourceData(mResourceId, mResourceCode)
        setRetryClick { mViewModel.setResourceData(mResourceId, mResourceCode) }
    }

    override fun rightJumpAction() {
        val params = mParams ?: return
        // With these flags the relaunched practice hides its right title, whatever the log reports
        // about earlier practice.
        params.customRightTitle = true
        params.showTitle = false
        TBWordCompletionActivity.startActivity(this, params)
        finishCurrent()
    }

    override fun onResume() {
        super.onResume()
        // Broadcasts the current resource id on every resume, including returns from other
        // screens.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java)
            .post(mResourceId)
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }
}
