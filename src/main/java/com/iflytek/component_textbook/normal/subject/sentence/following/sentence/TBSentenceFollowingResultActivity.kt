/*
 * Shows the scored result of a sentence-following exercise on top of the shared word/sentence
 * result page. Launch parameters arrive as a serializable extra and are unpacked into cached
 * fields in initParams. Those fields then decide which buttons initView shows and what initData
 * asks of SentenceViewModel, whose sentenceFollowingResultLog either fills the content or shows
 * the error view.
 */
package com.iflytek.component_textbook.normal.subject.sentence.following.sentence

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.jeremyliao.liveeventbus.LiveEventBus

class TBSentenceFollowingResultActivity : CommonWordSentenceItemResultPage() {

    private var mParams: TBCommonJumpParams? = null
    private lateinit var mViewModel: SentenceViewModel
    private var mLastGrade: Boolean = false
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""


    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBSentenceFollowingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }


    override fun initParams() {
        super.initParams()
        // A missing or wrong-typed extra leaves mParams null, so the fields below fall back to
        // false, 0 and an empty code.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideSentenceViewModelFactory()
        )[SentenceViewModel::class.java]
        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()

        // Feedback support is off when no params were passed.
        showDynamicPage(mParams?.supportFeedback ?: false)
        //是否需要上一次、下一次功能
        coverDefaultRightTitleStrategy(!mLastGrade)
        //是否需要加载下一个章节数据功能
        showNextChapterButton(!mLastGrade)
    }

    override fun initData() {
        mViewModel.sentenceFollowingResultLog.observe(this) {
            // A null success counts as a failed load, so the error view is shown instead of the
            // content.
            if (it.success != null) {
                initContentView(it.success!!)
            } else {
                showError()
            }
        }
        // The observer is attached before the id and code are handed to the view model.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun rightJumpAction() {
        mParams?.also {
            // Reopens the exercise with the same params, then calls finishCurrent on this result
            // page.
            TBSentenceFollowingActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, so listeners on this key learn the active resource each time the
        // page returns to the foreground; with no params the posted id is 0.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun loadNextChapterData() {
        //加载下一个章节数据
        TextbookNextChapterHelper.go(this, mResourceId)
    }

}
