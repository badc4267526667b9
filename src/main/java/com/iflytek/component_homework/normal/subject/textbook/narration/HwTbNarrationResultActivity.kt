/*
 * Shows the textbook narration result page on top of CommonNarrationResultPage, with data from a
 * TextbookViewModel. initParams reads the jump params from the intent and builds the view model.
 * initView sets up the "answer again" option and the retry action. initData registers the
 * observers and then asks the view model to load. The right-side action reopens
 * HwTbNarrationActivity with the same params and closes this page.
 */
package com.iflytek.component_homework.normal.subject.textbook.narration

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.narration.CommonNarrationResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 描述：课文复述结果页
 *
 */
class HwTbNarrationResultActivity : CommonNarrationResultPage() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbNarrationResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    /**
     * Lateinit, so it must be assigned in initParams before initView or initData use it.
     */
    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mTopicId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0

    /**
     * 是否显示右边的 "再次作答" 选项
     */
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        // The safe cast gives null when the extra is missing or of another type, so the ids fall
        // back to 0 and the code falls back to "".
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory())
            .get(TextbookViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        // Retry sends the same identifiers captured in initParams again.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.narrationResult.observe(this) {
            val data = it.success
            if (data != null) {
                initContentView(data)
            } else {
                it.error?.let(::debugToast)
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // Once false, the flag stays false; for example, hasLimit=1 with limitNumber=0 hides
            // the option, while hasLimit=0 keeps it whatever limitNumber is.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // The load is requested only after both observers are registered.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun freshEvent() {
        // Posts a parameterless event on a fixed key so that listeners on that key can refresh the
        // preview detail.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        // With null params nothing happens and this page stays open.
        mParams?.let {
            HwTbNarrationActivity.startActivity(this, it)
            finishCurrent()
        }
    }
}
