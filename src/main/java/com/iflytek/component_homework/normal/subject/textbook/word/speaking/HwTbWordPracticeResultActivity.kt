/*
 * Shows the result page of a textbook word speaking practice on top of a shared result page. The
 * caller opens it through startActivity with serialized jump params. initParams copies those
 * params into fields and gets a TextbookViewModel. initView sets up the right title and a retry
 * action. initData registers observers for the speaking result and the limit count, then sends the
 * resource ids to setResourceParams so the ViewModel loads data that those observers receive.
 */
package com.iflytek.component_homework.normal.subject.textbook.word.speaking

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
 * 展示朗读结果单页
 */
class HwTbWordPracticeResultActivity : CommonWordSentenceItemResultPage() {

    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mShowRightTitle = false

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbWordPracticeResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()

        // The as? cast leaves mParams null when the extra is missing or of another type. Each
        // field below then falls back to 0, an empty string or false.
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

        // At this point the flag comes only from the params. The limit observer in initData may
        // turn it off later.
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        disableItemTitleText()

        // Retry sends the same four values again, and the reloaded result arrives at the observers
        // registered in initData.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        mViewModel.wordSpeakingResult.observe(this) {
            // When success is null, the error state is shown in place of the content.
            it.success?.also { pack ->
                initContentView(pack)
            } ?: showError()
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // 无次数限制或仍有剩余次数时才保留右侧标题
            mShowRightTitle =
                mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // This call comes after both observers are registered, so the first load reaches them.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    // 右侧点击事件
    override fun rightJumpAction() {
        mParams?.also {
            // Reopens the practice page with the same params and closes this one. Nothing happens
            // when the params are null.
            HwTbWordPracticeActivity.startWordPracticeActivity(this, it)
            finishCurrent()
        }
    }

    // 刷新事件
    override fun freshEvent() {
        // Posts a parameterless event on this key, and every subscriber to it is told to refresh.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
