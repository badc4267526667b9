/*
 * Shows the result of a textbook question-answer item by reading jump parameters from the
 * launching intent, binding a TextbookViewModel from the homework factory and filling the shared
 * result page from that view model's LiveData. initParams has to run before initView and initData,
 * because both read the copied fields and the view model. The right title button depends on the
 * caller's flag and on a limit result, and pressing it reopens the answering screen with the same
 * parameters and closes this one.
 */
package com.iflytek.component_homework.normal.subject.textbook.question_answer

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.questionanswer.CommonQuestionAnswerResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Description: 问答题结果页面
 *
 */
class HwTbQuestionAnswerResultActivity : CommonQuestionAnswerResultPage() {

    private lateinit var mViewModel: TextbookViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mShowRightTitle = false
    private var mTopicId = 0

    companion object {
        private const val PARAMS = "params"

        fun startActivity(
            activity: Activity,
            entity: HwCommonJumpParams
        ) {
            // All parameters travel as one Serializable extra under PARAMS, so HwCommonJumpParams
            // must stay Serializable for initParams to read it back.
            val intent = Intent(activity, HwTbQuestionAnswerResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 在 Android 13 及以上版本中使用类型安全的方法
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            // 在 Android 13 以下版本中使用已有的方法
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }

        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)
        // Each field is copied from the params once; if the extra is missing, mParams is null and
        // the resource code falls back to an empty string.
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
        mShowRightTitle = mParams?.showRightTitle.orFalse()
        mTopicId = mParams?.topicId.orZero()
    }

    override fun initView() {
        super.initView()
        // Retry repeats the same setResourceParams call as initData, so a failed load is requested
        // again with identical arguments.
        setRetryClick {
            mViewModel.setResourceParams(
                mTopicId,
                mResourceCode,
                mResourceId,
                mParams?.homeworkId.orZero()
            )
        }

        coverDefaultRightTitleStrategy(mShowRightTitle)

        showDynamicPage(mParams?.supportFeedback.orFalse())
    }

    override fun initData() {
        // A result without success data switches the page to its error state instead of rendering
        // content.
        mViewModel.questionAnswerResultLog.observe(this) {
            it.success?.let { data ->
                initContentView(data)
            } ?: showError()
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays visible only if the caller allowed it and there is either no limit
            // or some count left, so hasLimit 1 with limitNumber 0 hides it; once false, later
            // results cannot turn it back on.
            mShowRightTitle =
                mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        mViewModel.setResourceParams(
            mTopicId,
            mResourceCode,
            mResourceId,
            mParams?.homeworkId.orZero()
        )
    }

    /**
     * Without params nothing happens, and the page stays open.
     */
    override fun rightJumpAction() {
        mParams?.let {
            HwTbQuestionAnswerActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        LiveEventBus.get<NoneParamsMsgEvent>("hw_msg_key_fresh_preview_detail")
            .post(NoneParamsMsgEvent)
    }

}
