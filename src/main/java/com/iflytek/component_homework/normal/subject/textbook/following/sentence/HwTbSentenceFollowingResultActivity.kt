/*
 * Shows the result page for a textbook sentence-following exercise. initParams reads the jump
 * parameters from the intent into fields, and initView and initData then read those fields.
 * initData observes two view-model results and then calls setResourceParams with the stored ids to
 * request the data. One result fills the page or shows an error, and the other decides whether the
 * right-side title stays visible. The retry button repeats the same request, and the right-title
 * action reopens the exercise with the same parameters.
 */
package com.iflytek.component_homework.normal.subject.textbook.following.sentence

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

class HwTbSentenceFollowingResultActivity: CommonWordSentenceItemResultPage() {
    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory()).get(
            TextbookViewModel::class.java
        )
        // From API 33 the typed overload is used; on older versions the untyped result is cast
        // with as?, so a missing or mismatched extra yields null rather than a crash.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }
        // When mParams is null, every id falls back to 0, the code to an empty string and the
        // title flag to false.
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId.orZero()
        mShowRightTitle = mParams?.showRightTitle.orFalse()
        mTopicId = mParams?.topicId.orZero()
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback.orFalse())
        // Retry sends the same four values again, so the observers below receive the new result.
        setRetryClick {
            mViewModel.setResourceParams(
                mTopicId, mResourceCode, mResourceId, mHomeworkId
            )
        }
    }

    override fun initData() {
        // Both observers are registered before the request is sent, so its result is handled.
        mViewModel.sentenceFollowingResultLog.observe(this) {
            if (it.success != null) {
                initContentView(it.success)
            } else {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.let { error -> debugToast(error) }
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // The flag can only go from true to false, never back to true: with hasLimit 1 and
            // limitNumber 0 it becomes false, while hasLimit 0 keeps its current value.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        mViewModel.setResourceParams(
            mTopicId, mResourceCode, mResourceId, mHomeworkId
        )
    }

    override fun rightJumpAction() {
        // Nothing happens when the parameters could not be read.
        mParams?.let {
            HwTbSentenceFollowingActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mShowRightTitle: Boolean = false
    private var mTopicId: Int = 0

    private lateinit var mViewModel: TextbookViewModel

    companion object {
        private const val PARAMS = "params"

        /**
         * Passes the parameters as a Serializable extra under PARAMS, the key initParams reads.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            activity.apply {
                startActivity(Intent(this, HwTbSentenceFollowingResultActivity::class.java).apply {
                    putExtra(PARAMS, entity)
                })
            }
        }
    }
}
