/*
 * Shows the result page for a narration exercise. It reads the jump parameters from the launching
 * intent and gets a SkillUpViewModel from the factory in HwInjectUtils. It observes the narration
 * result, which fills the page or shows an error, and the limit result, which decides whether the
 * right title stays visible. It then starts loading through setResourceParams. mViewModel must be
 * assigned in initParams before the retry click or initData's observers touch it.
 */
package com.iflytek.component_homework.normal.subject.skillup.narration

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.narration.CommonNarrationResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 描述 配音结果
 */
class HwSuNarrationResultActivity : CommonNarrationResultPage() {

    private lateinit var mViewModel: SkillUpViewModel

    /**
     * 跳转参数
     */
    private var mParams: HwCommonJumpParams? = null
    /**
     * Starts from the jump parameters and can only be narrowed later by the limit result, never
     * widened.
     */
    private var mShowRightTitle: Boolean = false
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""

    companion object {
        private const val TAG = "SuPassageResultActivity"
        private const val PARAMS = "params"

        fun startNarrationResultActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuNarrationResultActivity::class.java).apply {
                putExtra(PARAMS, params)
            }
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        // A missing extra or one of the wrong type casts to null, and the fields below then fall
        // back to 0, "" and false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
        mResourceCode = mParams?.resourceCode ?: ""
        mViewModel = ViewModelProvider(
                this,
                HwInjectUtils.provideSkillUpViewModelFactory()
        )[SkillUpViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        // Retry repeats the same load, and the observers attached in initData receive the new
        // result.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)

        // When the parameters are null, the dynamic feedback section stays hidden.
        showDynamicPage(show = mParams?.supportFeedback ?: false)

    }

    override fun initData() {
        super.initData()
        // Any result with a null success is treated as a failure. It is logged, the error is
        // passed to debugToast, and the error page is shown.
        mViewModel.narrationResult.observe(this, {
            when {
                it.success != null -> {
                    initContentView(it.success)
                }
                else -> {
                    LogFactory.i(TAG, "init page fatal error:${it.error}")
                    it.error?.debugToast()
                    showError()
                }
            }
        })
        mViewModel.hwLimitNumberResult.observe(this, {
            // With mShowRightTitle true, hasLimit 1 and limitNumber 0, the value becomes false.
            // With hasLimit 0 it stays true whatever the count. Once false, it stays false.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        })
        // The load starts only after both observers are attached.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun freshEvent() {
        // Posts a parameterless event under this key, so subscribers to the same key receive it.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
                .post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        // With null parameters nothing happens and this page stays open.
        mParams?.let {
            HwSuNarrationActivity.startHwSuNarrationActivity(this, it)
            finishCurrent()
        }
    }


}
