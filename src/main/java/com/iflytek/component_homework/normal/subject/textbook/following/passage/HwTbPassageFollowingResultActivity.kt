/*
 * Shows the result page of a passage shadow-following practice for the params the practice
 * fragment passed in. initParams reads the params and obtains a TextbookViewModel scoped to this
 * activity, initView sets up the title, feedback and retry, and initData attaches the observers
 * before starting the load. The right-title action reopens the practice with the same params.
 */
package com.iflytek.component_homework.normal.subject.textbook.following.passage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

class HwTbPassageFollowingResultActivity : CommonPassageResultPage() {

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbPassageFollowingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: TextbookViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mShowRightTitle = false
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mHomeworkId = 0

    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(TextbookViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        // Only a starting value; initData can later turn it off but never back on.
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId) }
    }

    override fun initData() {
        mViewModel.shadowFollowResultLog.observe(this) {
            // On failure the error is logged, toasted in debug builds and the error view is shown.
            it.success?.run { initContentView(this) }?:
            kotlin.run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.let { error -> error.debugToast() }
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // With the flag true, hasLimit 0 keeps it true, hasLimit 1 with limitNumber 2 keeps it
            // true, and hasLimit 1 with limitNumber 0 hides the title.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // Called last, once both observers are attached, to start loading the result and limit
        // data.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Reopens the practice with the same params object, then closes this page.
            HwTbPassageFollowingActivity.startActivity(this, it)
            finishCurrent()
        }
    }

}
