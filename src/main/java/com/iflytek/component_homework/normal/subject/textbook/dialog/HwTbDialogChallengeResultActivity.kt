/*
 * Shows the result of a dialog challenge on a shared word/sentence result page and loads that
 * result through TextbookViewModel. initParams copies the launch params into fields and creates
 * the view model. initView wires the retry and right-title behaviour. initData subscribes to the
 * result and attempt-limit LiveData, then calls setResourceParams to start loading. A successful
 * result fills the content and a missing one shows the error view, while the right-title action
 * reopens the challenge and closes this page.
 */
package com.iflytek.component_homework.normal.subject.textbook.dialog

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @description: 课文演练之对话演练结果页
 *
 */
class HwTbDialogChallengeResultActivity : CommonWordSentenceItemResultPage() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Stores the whole params object as a Serializable extra under PARAMS, the same key
         * initParams reads back.
         */
        fun startDialogChallengeResultActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbDialogChallengeResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: TextbookViewModel

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        // A missing or wrongly typed extra gives null, and each field below then falls back to 0,
        // an empty string or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        // Retry re-sends the same four values, so the observers attached in initData receive the
        // reloaded result.
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId) }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.dialogChallengeResult.observe(this) {
            if (it.success != null) {
                initContentView(it.success!!)
            } else {
                showError()
            }
        }
        //限次数
        mViewModel.hwLimitNumberResult.observe(this) {
            // The flag can only switch off: starting true with hasLimit 1 and limitNumber 0 gives
            // false, and later emissions keep it false because it is ANDed with itself.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // Called after both observers are attached, using the values copied in initParams.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    /**
     * Does nothing without params; otherwise reopens the challenge with the same params and
     * finishes this result page.
     */
    override fun rightJumpAction() {
        mParams?.let {
            HwTbDialogChallengeActivity.startDialogChallengeActivity(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Posts a parameterless event on this key, so any LiveEventBus subscriber to it can react.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

}
