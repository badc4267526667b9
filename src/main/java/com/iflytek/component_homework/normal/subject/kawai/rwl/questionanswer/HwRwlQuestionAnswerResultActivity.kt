/*
 * Shows the result page for a question-answer resource and lets the user go back to practice. The
 * launcher puts HwCommonJumpParams in the intent, and initParams copies its ids and flags into
 * fields. initData watches the view model's answer log and limit result, then starts the load.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.questionanswer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.questionanswer.CommonQuestionAnswerResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwRwlQuestionAnswerResultActivity : CommonQuestionAnswerResultPage() {

    companion object {

        private const val PARAMS = "params"

        /**
         * The params travel as a serializable extra under PARAMS, which initParams reads back.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwRwlQuestionAnswerResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: EikenRwlViewModel

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        // If the extra is missing or has another type, mParams is null and the fields below fall
        // back to 0, "" or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(EikenRwlViewModel::class.java)

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        //重试
        setRetryClick {
            // Retry repeats the load that initData starts, with the same parameters.
            mViewModel.setResourceParams(mTopicId,  mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        // A null success value shows the error state instead of content.
        mViewModel.questionAnswerResultLog.observe(this) { data ->
            data.success?.run {
                initContentView(this)
            } ?: apply {
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            //权限判断
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // Loading starts after both observers are registered, so this screen receives both
        // results.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    override fun rightJumpAction() {
        mParams?.run {
            // The same params object, marked as not practiced, opens the practice container, and
            // then this screen closes.
            isPracticed = false
            HwEikenRwlContainer.start(this@HwRwlQuestionAnswerResultActivity, this)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Posts a refresh message with no parameters on a fixed key, for whatever subscribes to
        // that key.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
