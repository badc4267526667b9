/*
 * Shows the result of a sentence-ordering practice. It reads TBCommonJumpParams from the intent,
 * requests the result log through SentenceViewModel, and renders it, or shows an error view with a
 * retry that repeats the request. From here the user can restart the practice or move on to the
 * next chapter. initParams fills the fields that initView and initData read.
 */
package com.iflytek.component_textbook.normal.subject.sentence.sort

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.sequence_sentence.CommonSequenceSentenceResultPage
import com.jeremyliao.liveeventbus.LiveEventBus

class TBSentenceSortResultActivity : CommonSequenceSentenceResultPage() {

    private var mParams: TBCommonJumpParams? = null
    private var mTitle: String = ""
    private lateinit var mViewModel: SentenceViewModel
    private var mResourceId: Int = 0
    private var mResourceCode = ""

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(this, TbInjectUtils.provideSentenceViewModelFactory())[SentenceViewModel::class.java]
        // A missing or differently typed extra leaves mParams null, so the id falls back to 0 and
        // the code to an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        super.initView()
        // Without params, both the dynamic page and the next-chapter button get false.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
    }

    /**
     * Restarts practice with customRightTitle true and showTitle false, which makes the practice
     * fragment hide its right title, then closes this page.
     */
    override fun rightJumpAction() {
        mParams?.let {
            it.customRightTitle = true
            it.showTitle = false
            TBSentenceSortActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // A null success value shows the error view instead of the content.
        mViewModel.sentenceSortResultLog.observe(this) { data ->
            data.success?.let {
                initContentView(it)
            } ?: showError()
        }
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun loadNextChapterData() {
        // Uses only the current resource id to find the next chapter.
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    override fun onResume() {
        super.onResume()
        // Each resume broadcasts the current resource id on this key.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * The extra is stored under the same key that initParams reads.
         */
        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBSentenceSortResultActivity::class.java).apply {
                putExtra(PARAMS, entity)
            }
            activity.startActivity(intent)
        }
    }
}
