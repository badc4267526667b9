/*
 * Shows the result of a passage-following exercise on top of the shared passage result page.
 * initParams reads the jump params from the intent and builds the SentenceViewModel. initView sets
 * up feedback, the right title and the next-chapter button from those params. initData first
 * observes the view model's result LiveData, then sets the resource id and code, and a retry sets
 * them again. The right action reopens the exercise with the same params and closes this page.
 */
package com.iflytek.component_textbook.normal.subject.sentence.following.passage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class TBPassageFollowingResultActivity: CommonPassageResultPage() {

    private lateinit var mViewModel: SentenceViewModel

    /**
     * Copied from the params' lastGrade and inverted before use, so a last-grade entry passes
     * false to both the right-title strategy and the next-chapter button.
     */
    private var mLastGrade: Boolean = false

    private var mParams: TBCommonJumpParams? = null

    private var mResourceId: Int = 0

    private var mResourceCode: String = ""

    companion object {

        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            activity.startActivity(
                Intent(activity, TBPassageFollowingResultActivity::class.java).apply {
                    putExtra(PARAMS, entity)
                }
            )
        }
    }

    override fun initParams() {
        super.initParams()
        // A missing or wrongly typed extra gives null, so the id, code and flags fall back to 0,
        // "" and false.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideSentenceViewModelFactory()
        ).get(SentenceViewModel::class.java)
        mLastGrade = mParams?.lastGrade ?: false

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
        coverDefaultRightTitleStrategy(!mLastGrade)
        showNextChapterButton(!mLastGrade)
    }

    override fun initData() {
        // A result without success counts as a failure: the error is logged, toasted only if
        // present, and the error page is shown.
        mViewModel.shadowFollowResultLog.observe(this) {
            it.success?.let { data ->
                initContentView(data)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // Retry sends the same id and code again, so it depends on the view model acting on a
        // repeated call.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun rightJumpAction() {
        // Does nothing when params could not be read.
        mParams?.let {
            TBPassageFollowingActivity.startActivity(this@TBPassageFollowingResultActivity, it)
            finishCurrent()
        }
    }

    override fun onResume() {
        super.onResume()
        // The current resource id is posted on every resume, not only the first.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun loadNextChapterData() {
        // Gets 0 as the id when the params were missing.
        TextbookNextChapterHelper.go(this, mResourceId)
    }
}
