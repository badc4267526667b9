/*
 * Shows the result page of the skill-up grammar practice, built on CommonGrammarSelectResultPage.
 * initParams reads the jump parameters from the intent and gets an activity-scoped
 * SkillUpViewModel. initData asks that ViewModel for the result by topic id and resource code,
 * then draws the content, or the error view when there is no success payload. The optional right
 * title is hidden once the limit result shows no attempts are left. Clicking it reopens
 * HwSuGrammarV2Activity and closes this page.
 */
package com.iflytek.component_homework.normal.subject.skillup.grammar_v2

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * desc   : 技能提升-语法专项p3 结果页面
 */
class HwSuGrammarV2ResultActivity : CommonGrammarSelectResultPage() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(
            context: Context,
            params: HwCommonJumpParams
        ) {
            context.startActivity(Intent(context, HwSuGrammarV2ResultActivity::class.java).apply {
                putExtra(PARAMS, params)
            })
        }
    }

    /**
     * Assigned in initParams, so initParams has to run before initView's retry handler or initData
     * touch it.
     */
    private lateinit var mViewModel: SkillUpViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId: Int = 0

    //资源码对应的id
    private var mResourceId: Int = 0

    //资源码
    private var mResourceCode: String = ""

    //默认是否显示右标题
    private var mShowRightTitle: Boolean = false

    private var mTopicId: Int = 0

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSkillUpViewModelFactory()
        ).get(SkillUpViewModel::class.java)
        // From API 33 the typed overload is used. Older versions cast the result, and a missing or
        // mistyped extra leaves mParams null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
        mShowRightTitle = mParams?.showRightTitle ?: false
        mTopicId = mParams?.topicId.orZero()
    }

    override fun initView() {
        super.initView()
        //初始化按钮状态
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        // Retry sends the same request as initData, so the grammarV2Result observer draws the new
        // response.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
    }

    /**
     * 右标题点击事件
     */
    override fun rightJumpAction() {
        // When mParams is null nothing is launched, but the page still finishes.
        mParams?.let { entity ->
            HwSuGrammarV2Activity.startActivity(this, entity, 1)
        }
        finishCurrent()
    }

    override fun initData() {
        mViewModel.setResourceParams(mTopicId, mResourceCode)

        // A response whose success is null falls through the elvis operator to showError.
        mViewModel.grammarV2Result.observe(this) { entity ->
            entity.success?.let(this::initContentView) ?: showError()
        }

        mViewModel.hwLimitNumberResult.observe(this) { entity ->
            mShowRightTitle = mShowRightTitle && (entity.hasLimit == 0 || entity.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
    }

    override fun freshEvent() {
        // Posts a parameterless event on this key so that listeners on the same key reload their
        // preview detail.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
