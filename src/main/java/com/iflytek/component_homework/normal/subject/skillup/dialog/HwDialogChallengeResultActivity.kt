/*
 * Result page for a dialog challenge, built on a shared word and sentence result page. initParams
 * reads the jump params from the intent, copies them into fields and creates the activity-scoped
 * SkillUpViewModel, so it must run before initView and initData, which use both. initData observes
 * the challenge result and the attempt-limit result, then asks the view model to load. The retry
 * button repeats that same load. The right-title action starts the challenge again with the same
 * params and closes this page.
 */
package com.iflytek.component_homework.normal.subject.skillup.dialog

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 对话闯关结果页
 */
class HwDialogChallengeResultActivity : CommonWordSentenceItemResultPage() {

    companion object {

        private const val PARAMS = "params"

        // 启动
        fun startDialogChallengeResultActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwDialogChallengeResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: SkillUpViewModel

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()

        // A missing extra or one of the wrong type gives null, so the fields below keep their
        // defaults of 0, empty string and false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory())
            .get(SkillUpViewModel::class.java)

        mParams?.run {
            mResourceId = this.resourceId
            mResourceCode = this.resourceCode
            mHomeworkId = this.homeworkId
            mTopicId = this.topicId
            mShowRightTitle = this.showRightTitle
        }
    }

    override fun initView() {
        super.initView()

        // Retry sends the same topic and resource code again; the new result comes back through
        // the observer registered in initData.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }

        // The flag comes from the params here; initData may later turn it off once the limit
        // result arrives.
        coverDefaultRightTitleStrategy(mShowRightTitle)

        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        // Both observers are registered before the request is sent, so the first result is not
        // missed.
        mViewModel.dialogChallengeResult.observe(this) {
            if (it.success != null) {
                initContentView(it.success!!)
            } else {
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays visible only if it was allowed and there is either no limit or
            // attempts remain. For example, hasLimit 1 with limitNumber 0 gives false. Once false,
            // it stays false for later emissions.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // 开始执行
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun rightJumpAction() {
        mParams?.run {
            HwDialogChallengeActivity.startDialogChallengeActivity(this@HwDialogChallengeResultActivity, this)
            // Closes this page after starting the new challenge.
            finishCurrent()
        } ?: run {
            showError()
        }
    }

    override fun freshEvent() {
        // Posts an event with no parameters on a fixed string key; only subscribers using the same
        // key receive it.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
