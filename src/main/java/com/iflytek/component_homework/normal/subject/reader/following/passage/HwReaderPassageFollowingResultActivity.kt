/*
 * Shows the scored result page for passage read-along, loaded through ReaderViewModel.
 * startActivity passes an HwCommonJumpParams in the intent, and initParams unpacks it into ids and
 * flags. initView sets up the right title and retry, and initData observes the result and limit
 * LiveData before starting the load. The right-title flag is shared state that the limit result
 * can narrow. The right action reopens the following page with the same params and closes this
 * one.
 */
package com.iflytek.component_homework.normal.subject.reader.following.passage

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_homework.normal.subject.reader.following.ReaderViewModel
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

/**
 * Result page of passage following (read-along).
 */
class HwReaderPassageFollowingResultActivity : CommonPassageResultPage(){

    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId: Int = 0
    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mShowRightTitle: Boolean = false

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            activity.startActivity(
                Intent(activity, HwReaderPassageFollowingResultActivity::class.java).apply {
                    // initParams reads it back under the same key.
                    putExtra(PARAMS, entity)
                }
            )
        }
    }

    private val mViewModel: ReaderViewModel by viewModels()

    override fun initParams() {
        super.initParams()
        // A missing or wrongly typed extra gives null here, so every field below falls back to 0,
        // an empty string or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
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
        // Retry repeats the same request that initData sends, so the observers registered there
        // receive the new outcome.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        mViewModel.passageFollowResultLog.observe(this) {
            // A success entity always builds the content view, even if error is also set.
            if (null != it.success) {
                initContentView(it.success!!)
            } else {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.let {
                    debugToast(it)
                }
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this){ data ->
            mShowRightTitle = mShowRightTitle && (data.hasLimit == 0 || data.limitNumber > 0)// 无限制 || 限制大于0
            showRightTitle(mShowRightTitle)
        }
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun rightJumpAction() {
        mParams?.let {
            HwReaderPassageFollowingActivity.startActivity(this, it)
            finishCurrent()
        }
    }
}
