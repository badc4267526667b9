/*
 * Shows the result page of a textbook word-select practice, loading its result log through a
 * TextbookViewModel scoped to this activity and keyed by the intent's parameters. Values copied in
 * initParams feed initView and initData, which registers observers for the result log and the
 * limit check before requesting data. The top-right action restarts the practice with the same
 * parameters.
 */
package com.iflytek.component_homework.normal.subject.textbook.word.select

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.wordselect.CommonWordSelectResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTBWordSelectResultActivity : CommonWordSelectResultPage() {

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: TextbookViewModel

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId = 0
    /**
     * Starts from the passed showRightTitle and can only be switched off later by the limit check.
     */
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory())
            .get(TextbookViewModel::class.java)
        mParams?.apply {
            mResourceId = resourceId
            mResourceCode = resourceCode ?: ""
            mHomeworkId = homeworkId
            mTopicId = topicId
            mShowRightTitle = showRightTitle
        }
    }

    override fun initView() {
        super.initView()
        showLoading()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        // Feedback content is shown only when parameters exist and ask for it.
        showDynamicPage(mParams?.supportFeedback ?: false)

        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.wordSelectResultLog.observe(this, Observer {
            if (it.success != null) {
                initContentView(it.success!!)
            } else {
                it.error?.debugToast()
                showError()
            }
        })

        mViewModel.hwLimitNumberResult.observe(this, Observer {
            // For example hasLimit 1 with limitNumber 0 hides the title, while hasLimit 0 keeps it
            // whatever limitNumber is.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        })

        // Issued after both observers are registered; the retry click repeats this call.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)

    }

    /**
     * 右上角点击事件
     */
    override fun rightJumpAction() {
        mParams?.apply {
            HwTbWordSelectActivity.startWordSelectActivity(
                this@HwTBWordSelectResultActivity,
                this
            )
            // This page closes after launching the practice, and stays open when no parameters
            // were passed.
            finishCurrent()
        }
    }

    /**
     * 通知刷新预览详情
     */
    override fun freshEvent() {
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    companion object {

        private const val PARAMS = "params"

        fun startWordSelectResultActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwTBWordSelectResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
