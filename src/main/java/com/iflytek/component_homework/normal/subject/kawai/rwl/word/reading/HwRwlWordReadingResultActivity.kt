/*
 * Result page for a word-reading item. initParams reads the jump params from the intent and
 * creates the EikenRwlViewModel. initData registers observers for the word result and the
 * practice-limit result, then calls setResourceParams to start the load. The retry button calls
 * the same method, so every result comes back through those observers. The right-title action
 * sends the same params back into HwEikenRwlContainer and closes this page.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.word.reading

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwRwlWordReadingResultActivity : CommonWordSentenceItemResultPage() {

    /**
     * Set only in initParams; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: EikenRwlViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId = 0
    /**
     * Starts from the caller's flag and can only go from true to false afterwards.
     */
    private var mShowRightTitle = false

    companion object {
        private const val PARAMS = "params"
        fun startActivity(
            activity: Activity,
            entity: HwCommonJumpParams
        ) {
            val intent = Intent(activity, HwRwlWordReadingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        // `as?` yields null when the extra is missing or of another type, so the fields below fall
        // back to 0, "" and false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideEikenRwlViewModelFactory())[EikenRwlViewModel::class.java]
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        // Sends the same three ids again, and the new result reaches the wordSpeakingResult
        // observer registered in initData.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        // A null success shows the error page; otherwise the success value fills the content view.
        mViewModel.wordSpeakingResult.observe(this) {
            if (it.success != null) {
                initContentView(it.success!!)
            } else {
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // Keep the right title only while practice attempts are unlimited or still remain
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            // Worked example: flag true, hasLimit 1, limitNumber 0 gives false and hides the
            // title, and because the flag is ANDed with itself, later results cannot show it
            // again.
            showRightTitle(mShowRightTitle)
        }
        // Issued after both observers are registered, so results from this request reach them.
        mViewModel.setResourceParams(mTopicId,mResourceCode,mResourceId)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Mutates the params object this page holds before handing that same object to the
            // container.
            it.isPracticed = false
            HwEikenRwlContainer.start(
                this,
                it
            )
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Posts a parameterless event under this key to whatever listens for it on LiveEventBus.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(
            NoneParamsMsgEvent
        )
    }
}
