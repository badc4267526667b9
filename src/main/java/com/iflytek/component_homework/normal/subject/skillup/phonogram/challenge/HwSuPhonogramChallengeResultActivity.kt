/*
 * Shows the result page after a phonogram challenge. `initParams` reads the jump params and
 * creates a view model owned by this activity. `initView` sets up retry, the right-title strategy
 * and the feedback section. `initData` attaches the result and limit observers before requesting
 * data with `setResourceParams`. The right-title action restarts the challenge and closes this
 * page.
 */
package com.iflytek.component_homework.normal.subject.skillup.phonogram.challenge

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuPhonogramChallengeResultActivity : CommonWordSentenceItemResultPage() {
    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: SkillUpViewModel
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mShowRightTitle = false

    companion object {
        private const val PARAMS = "params"
        /**
         * Params travel as a Serializable extra under `PARAMS`, which `initParams` reads back.
         */
        fun startPhChallengeResultActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuPhonogramChallengeResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mViewModel =
            ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory())[SkillUpViewModel::class.java]
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        //需要评论
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.phonogramChallengeResult.observe(this) {
            it.success?.run {
                initContentView(this)
            } ?: kotlin.run {
                showError()
            }

        }
        mViewModel.hwLimitNumberResult.observe(this@HwSuPhonogramChallengeResultActivity) {
            // The title can only be turned off here, never on. For example, a launch flag of true
            // with `hasLimit` 1 and `limitNumber` 0 gives false, while `hasLimit` 0 keeps it true
            // whatever the count.
            mShowRightTitle =
                mShowRightTitle && (it.hasLimit == 0 || it.limitNumber.toInt() > 0)
            showRightTitle(mShowRightTitle)
        }
        // Called after both observers are attached, so the data this request produces is shown.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun rightJumpAction() {
        mParams?.run {
            // Starts the challenge again with the same params, which still carry the feedback and
            // right-title flags, then closes this page.
            HwSuPhonogramChallengeActivity.startPhonogramChallengeActivity(this@HwSuPhonogramChallengeResultActivity, this)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Posts a payload-free event on the refresh key so that any page observing it can reload
        // its detail.
        LiveEventBus
            .get(
                "hw_msg_key_fresh_preview_detail",
                NoneParamsMsgEvent::class.java
            )
            .post(
                NoneParamsMsgEvent
            )
    }
}
