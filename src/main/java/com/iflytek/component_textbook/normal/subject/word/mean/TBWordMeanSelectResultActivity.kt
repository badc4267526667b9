/*
 * Shows the result page of a word-meaning selection test. initParams reads the jump parameters
 * from the intent and builds a WordViewModel. initData then asks that ViewModel to load the result
 * for the resource id and code, and renders either the content or the error state through the base
 * page's hooks. initParams must run before initData, because initData uses mViewModel and the
 * resource fields. Retry repeats the same load, and the right-side action reopens the selection
 * page with the same params and closes this one.
 */
package com.iflytek.component_textbook.normal.subject.word.mean

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.word.WordViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.wordselect.CommonWordSelectResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 单词看义选择结果
 */
class TBWordMeanSelectResultActivity : CommonWordSelectResultPage() {
    companion object {
        private const val PARAMS = "params"
        /**
         * The params travel as a Serializable extra under PARAMS, and initParams reads them back
         * with a safe cast, so a missing extra or one of another type leaves mParams null.
         */
        fun startWordMeanSelectResultActivity(activity: Activity, params: TBCommonJumpParams) {
            val intent = Intent(activity, TBWordMeanSelectResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0 //本次测试的资源id
    private var mResourceCode: String = ""
    /**
     * When this is true, showNextChapterButton receives false and the next-chapter button is
     * hidden.
     */
    private var mLastGrade = false
    private lateinit var mViewModel: WordViewModel
    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        //viewmodel初始化
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideWordViewModelFactory()
        ).get(WordViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        showLoading()
        // The feedback part is shown only when params exist and supportFeedback is true; null
        // params default to false.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(!mLastGrade)
    }

    override fun initData() {
        super.initData()
        // The observer is registered before setResourceData, so the result of that load reaches
        // it; a null success counts as a failure and switches the page to the error state.
        mViewModel.wordSelectResultLog.observe(this) { result ->
            val success = result.success
            if (success != null) {
                initContentView(success)
            } else {
                LogFactory.i(TAG, "init page fatal error:${result.error}")
                result.error?.debugToast()
                showError()
            }
        }
        mViewModel.setResourceData(mResourceId, mResourceCode)
        // Retry reuses the same id and code, so every attempt requests the same resource and
        // reports through the same observer.
        setRetryClick { mViewModel.setResourceData(mResourceId, mResourceCode) }
    }

    override fun rightJumpAction() {
        // If mParams is null, nothing happens and this page stays open.
        mParams?.also {
            // These flags are set on the shared params object before it is passed on, so the
            // reopened selection page gets a custom right title and no title.
            it.customRightTitle = true
            it.showTitle = false
            TBWordMeanSelectActivity.startWordMeanSelectActivity(this, it)
            finishCurrent()
        }
    }

    override fun onResume() {
        super.onResume()
        //事件通知
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }
}
