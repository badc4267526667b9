/*
 * Shows the result page of a grammar skill-up practice, with its own SkillUpViewModel. initParams
 * must run before initView and initData, which read the fields it fills from the intent. initData
 * requests the resource, renders grammarResult, and narrows the right-title visibility using the
 * limit result. The right-title action restarts practice with the same params and closes this
 * page.
 */
package com.iflytek.component_homework.normal.subject.skillup.grammar

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuGrammarResultActivity : CommonGrammarSelectResultPage() {

    private lateinit var mViewModel: SkillUpViewModel

    private var mParams: HwCommonJumpParams? = null

    /**
     * 题组id
     */
    private var mResourceId = 0
    private var mResourceCode = ""

    /**
     * 标题
     */
    private var mTitle = ""

    /**
     * 专题id
     */
    private var mTopicId = 0
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        mViewModel =
            ViewModelProvider(this, factory)[SkillUpViewModel::class.java]

        // A missing extra leaves every field at its default: 0, "" or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        // The feedback area is off when params are missing.
        showDynamicPage(mParams?.supportFeedback ?: false)
        coverDefaultRightTitleStrategy(mShowRightTitle)
    }

    override fun rightJumpAction() {
        mParams?.apply {
            // The same params object is passed back, including the flags set before this page
            // opened.
            HwSuGrammarActivity.startGrammarActivity(this@HwSuGrammarResultActivity, this)
            finishCurrent()
        }

    }

    override fun initData() {
        // LiveData hands its latest value to observers added later, so requesting before observing
        // loses no result.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
        mViewModel.grammarResult.observe(this) {
            val success = it.success
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The title can only be turned off here. For example, with true, hasLimit 1 and
            // limitNumber 0 it becomes false. With hasLimit 0 it stays true.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
    }

    override fun freshEvent() {
        // Posts a parameterless refresh event to every subscriber of this key.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    companion object {
        private const val PARAMS = "params"

        fun startSuGrammarSelectResultAct(
            activity: Activity,
            entity: HwCommonJumpParams
        ) {
            val intent = Intent(activity, HwSuGrammarResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }


}
