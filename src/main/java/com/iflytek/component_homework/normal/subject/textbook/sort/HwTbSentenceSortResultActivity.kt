/*
 * A result page for the sentence-ordering practice. It reads the same HwCommonJumpParams from its
 * intent and fetches the result log through TextbookViewModel. initParams fills the fields, and
 * initView then relies on them for the right title and feedback area. initData registers observers
 * for the result and the limit check before requesting data. rightJumpAction reopens the practice
 * with the same params, and freshEvent broadcasts a refresh.
 */
package com.iflytek.component_homework.normal.subject.textbook.sort

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.sequence_sentence.CommonSequenceSentenceResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbSentenceSortResultActivity : CommonSequenceSentenceResultPage() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            Intent(activity, HwTbSentenceSortResultActivity::class.java).apply {
                putExtra(PARAMS, entity)
                activity.startActivity(this)
            }
        }
    }

    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mShowRightTitle = false
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mHomeworkId = 0


    override fun initParams() {
        super.initParams()

        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[TextbookViewModel::class.java]

        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // Starts as the flag set by the practice screen. It can only be narrowed later by the
        // limit check.
        mShowRightTitle = (mParams?.showRightTitle) ?: false
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0

    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun rightJumpAction() {
        mParams?.let {
            // The params still carry supportFeedback and showRightTitle as true from the practice
            // screen, so a repeated round reaches this page the same way.
            HwTbSentenceSortActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    // 初始化页面数据
    override fun initData() {
        mViewModel.sentenceSortResultLog.observe(this) {
            // Only a successful result fills the content. Other results show the error page.
            it.success?.let { result -> initContentView(result) } ?: showError()
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays shown only if it was requested and either hasLimit is 0 or attempts
            // remain. For example, true with hasLimit 1 and limitNumber 0 gives false. Once false,
            // later emissions cannot turn it back on.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }


    // 通知刷新预览详情
    override fun freshEvent() {
        // Listeners registered under this same key string receive the parameterless event.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

}
