/*
 * Shows the results of a dialog challenge from the params passed in the intent. initParams builds
 * this activity's own view models and copies the ids. initView sets up the retry, the right title
 * and the feedback option. initData observes the result and the limit info, then requests the
 * data. The right action starts the practice container again, and freshEvent posts a refresh
 * message on the event bus.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.dialog

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwRwlDialogChallengeResultActivity : CommonWordSentenceItemResultPage() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwRwlDialogChallengeResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mUploadViewModel: SubjectViewModel
    private lateinit var mViewModel: EikenRwlViewModel
    private var mParams: HwCommonJumpParams? = null

    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0
    private var mResourceCode = ""
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()

        mUploadViewModel = ViewModelProvider(
            this, HwInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)

        // Scoped to this activity, so it is a different instance from the one the challenge
        // fragment used in its own activity.
        mViewModel = ViewModelProvider(
            this, HwInjectUtils.provideEikenRwlViewModelFactory()
        ).get(EikenRwlViewModel::class.java)

        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        // Starts as the value the challenge fragment set before it launched this page; the limit
        // result can only turn it off.
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)

        // supportFeedback is true when the params come from the challenge fragment's processEnd.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.dialogChallengeResult.observe(this) {
            it.success?.let { data ->
                initContentView(data)
            } ?: kotlin.run {
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays only if it was already shown and there is no limit or some attempts
            // remain. Example: shown, hasLimit 1 and limitNumber 0 give false. Once false, later
            // results cannot turn it back on.
            mShowRightTitle = (mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0))
            showRightTitle(mShowRightTitle)
        }

        // Both observers are registered first, then this call requests the data that feeds them;
        // the retry repeats this call.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // The flag is cleared on the shared params before they are reused to start another
            // practice.
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            // The result page closes after the container is launched.
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Posts a message with no parameters under this key, for any observer of the key to
        // handle.
        LiveEventBus.get(
            "hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java
        ).post(NoneParamsMsgEvent)
    }
}
