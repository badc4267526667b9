/*
 * Result page for mixed shadowing homework. initParams reads the jump params from the intent and
 * obtains the TextbookViewModel. initData then registers two observers on it and starts the load
 * through setResourceParams. The result log either fills the page or shows the error state, and
 * the limit result decides whether the right-title action stays visible. Because initView and
 * initData use mViewModel, initParams must run before either of them.
 */
package com.iflytek.component_homework.normal.subject.textbook.following.mixed

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.shadowing.CommonShadowingResultPage
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

/**
 * Description: 混合跟读的结果页面
 *
 */
class HwTbMixedShadowingResultActivity : CommonShadowingResultPage() {
    private lateinit var mViewModel: TextbookViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mShowRightTitle = false

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbMixedShadowingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[TextbookViewModel::class.java]
        // On API 33 and above, the typed overload is used. Older versions cast with as?, so a
        // missing or wrongly typed extra gives null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }
        // With null params, each value falls back to 0, "" or false.
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
        mResourceId = mParams?.resourceId.orZero()
        mShowRightTitle = mParams?.showRightTitle.orFalse()
        mTopicId = mParams?.topicId.orZero()
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback == true)
        // Retry repeats the load call from initData, so the observers registered there handle the
        // new result.
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId) }
    }

    override fun rightJumpAction() {
        // Nothing happens without params. Otherwise this reopens the shadowing page with the same
        // params and closes this result page.
        mParams?.let { HwTbMixedShadowingActivity.startActivity(this, it);finishCurrent() }
    }

    override fun initData() {
        mViewModel.mixedShadowingResultLog.observe(this) {
            // A null success value counts as a failure.
            it.success?.let { data -> initContentView(data) } ?: showError()
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The title can only turn off, never back on. For example, hasLimit=1 with
            // limitNumber=0 hides it, while hasLimit=0 keeps it.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // The observers are registered before this call, so they receive its results.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }
}
