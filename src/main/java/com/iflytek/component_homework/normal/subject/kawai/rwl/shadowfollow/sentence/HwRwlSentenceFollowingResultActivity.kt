/*
 * Shows the result page for sentence-following practice, using the jump parameters passed in the
 * launching Intent. initParams reads those parameters into fields, and the retry handler and the
 * initial load both reuse them. Two LiveData sources on an activity-scoped EikenRwlViewModel drive
 * the page: the result log fills the content, and the limit result decides whether the right-title
 * action stays visible. The right-title action restarts practice in HwEikenRwlContainer and closes
 * this page.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.shadowfollow.sentence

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

class HwRwlSentenceFollowingResultActivity : CommonWordSentenceItemResultPage() {

    private lateinit var mViewModel: EikenRwlViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0
    private var mResourceCode = ""
    private var mShowRightTitle: Boolean = false

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(
            this, HwInjectUtils.provideEikenRwlViewModelFactory()
        )[EikenRwlViewModel::class.java]

        // The safe cast yields null for a missing or wrong-typed extra, so every field below falls
        // back to 0, "" or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        // Retry sends the same request as initData, so the observers registered there handle the
        // reloaded data.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.sentenceFollowResultLog.observe(this) {
            // A result with a null success shows the error page instead of content.
            it.success?.let(this::initContentView) ?: showError()
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays on only if it was requested and either there is no limit (hasLimit
            // == 0) or attempts remain; e.g. hasLimit 1 with limitNumber 0 gives false. Because
            // the result is ANDed with the previous value, a later emission can never turn it back
            // on.
            mShowRightTitle = (mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0))
            showRightTitle(mShowRightTitle)
        }
        // The request is issued after both observers are registered.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }


    /**
     * Nothing happens when no parameters were passed; otherwise isPracticed is reset on the same
     * params object before practice restarts.
     */
    override fun rightJumpAction() {
        mParams?.let {
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        LiveEventBus
            .get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The entity is stored as a Serializable under PARAMS, which initParams reads back.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwRwlSentenceFollowingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
