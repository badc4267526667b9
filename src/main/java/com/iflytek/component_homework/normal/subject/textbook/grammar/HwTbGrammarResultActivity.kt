/*
 * Shows the result page for one grammar exercise, driven by the jump params passed in the launch
 * intent. initParams reads those params and builds the view model, and it must run before initView
 * and initData, which read the copied fields. initData requests the result and then fills the
 * content or shows the error page. A second observer can hide the right title, which reopens the
 * exercise and closes this page.
 */
package com.iflytek.component_homework.normal.subject.textbook.grammar

import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbGrammarResultActivity : CommonGrammarSelectResultPage() {

    private var mShowRightTitle = false
    private var mParams: HwCommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId = 0

    private lateinit var mViewModel: TextbookViewModel

    companion object {
        private const val PARAMS = "params"
        /**
         * The params travel as a serializable extra under PARAMS, the same key that initParams
         * reads back.
         */
        fun startTbGrammarResultAct(activity: BaseActivity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbGrammarResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        // On API 33 and newer the typed overload is used. Older versions use a safe cast that
        // yields null, so every field below falls back to 0, "" or false.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }

        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory()).get(
            TextbookViewModel::class.java
        )
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        // Retry repeats the same request as initData, and the grammarResult observer redraws the
        // page.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Passes the same params on with 1, then finishes so this result page is not left
            // underneath.
            HwTbGrammarActivity.startGrammarActivity(this, it, 1)
        }
        finishCurrent()
    }

    override fun initData() {
        mViewModel.setResourceParams(
            mTopicId, mResourceCode, mResourceId, mHomeworkId
        )
        mViewModel.grammarResult.observe(this) {
            // A result with no success entity shows the error page, whose retry loads again.
            it.success?.let { entity ->
                initContentView(entity)
            } ?: showError()
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // The right title stays only when there is no limit or attempts remain
            mShowRightTitle = (mShowRightTitle && ((it.hasLimit == 0) || (it.limitNumber > 0)))
            showRightTitle(mShowRightTitle)
        }
    }

    override fun freshEvent() {
        // Posts an event with no parameters under this key, for any subscriber to refresh.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
