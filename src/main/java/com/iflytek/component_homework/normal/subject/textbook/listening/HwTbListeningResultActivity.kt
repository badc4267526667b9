/*
 * Shows the results of a textbook listening practice, configured by HwCommonJumpParams passed as
 * an intent extra. It builds its own TextbookViewModel scoped to this activity, registers
 * observers in initData, and then requests the data. The result content or an error page is
 * rendered from that data. The right title combines the caller's flag with a limit check, and its
 * action reopens the listening practice and closes this page. freshEvent broadcasts a refresh
 * message on the event bus.
 */
package com.iflytek.component_homework.normal.subject.textbook.listening

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.listening.CommonListeningResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbListeningResultActivity : CommonListeningResultPage() {

    private lateinit var mViewModel: TextbookViewModel

    private var mResourceCode: String = ""
    private var mTitle: String = ""
    private var mShowRightTitle: Boolean = false
    private var mResourceId: Int = 0
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0

    companion object {

        private const val PARAMS = "params"

        fun startListeningResultAct(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbListeningResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        )[TextbookViewModel::class.java]
        // A missing or wrong-typed extra leaves mParams null, and every field falls back to 0, an
        // empty string or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        mTitle = mParams?.title ?: ""
        mShowRightTitle = mParams?.showRightTitle ?: false
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        // Retry repeats the same setResourceParams request that initData makes.
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId,mHomeworkId) }
    }

    override fun rightJumpAction() {
        mParams?.run {
            HwTbListeningActivity.startListeningActivity(this@HwTbListeningResultActivity, this)
            finishCurrent()
        }
    }

    override fun initData() {
        mViewModel.listeningResult.observe(this, {
            // A missing success shows the error page.
            it.success?.apply {
                initContentView(this)
            } ?: showError()
        })
        mViewModel.hwLimitNumberResult.observe(this, {
            // The flag is ANDed, so once it turns off it stays off. For example, a true flag with
            // hasLimit 1 and limitNumber 0 gives false, and any later emission keeps it false.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        })
        // Called after both observers are registered, and this call starts the loading whose
        // results they receive.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun freshEvent() {
        // Posts a parameterless event on the preview-detail refresh key so its subscribers can
        // reload.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
