/*
 * Shows the result page of a free-description exercise and lets the learner start it again.
 * initParams gets the activity-scoped EikenRwlViewModel and copies the serialized
 * HwCommonJumpParams extra into fields, using 0, "" or false for anything missing. initView and
 * initData read those fields and the lateinit view model, so initParams has to run first. initData
 * sends the resource request and observes two results: the result log fills or fails the page, and
 * the limit result can hide the right-title action. rightJumpAction reuses the same params object
 * to reopen the exercise container and closes this page.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.free_description

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.free_description.CommonFreeDescriptionResultPage
import com.iflytek.library_common.utils.debugToast

/**
 *  在线学习-自由描述-结果页
 */
class HwEikenFreeDescriptionResultActivity : CommonFreeDescriptionResultPage() {

    companion object {

        private const val PARAMS = "params"

        /**
         * The params go in as a Serializable extra under PARAMS, and initParams reads them back
         * with the same key.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            Intent(activity, HwEikenFreeDescriptionResultActivity::class.java)
                .apply {
                    putExtra(PARAMS, entity)
                }
                .let(activity::startActivity)
        }
    }

    private var mParams: HwCommonJumpParams? = null

    private var mTopicId = 0

    private var mResourceCode = ""

    private var mResourceId = 0

    private var mHomeworkId = 0

    private var mShowRightTitle = false

    private lateinit var mViewModel: EikenRwlViewModel

    override fun initParams() {
        // 获取当前类的ViewModel
        mViewModel = (this as AppCompatActivity).run {
            HwInjectUtils.provideEikenRwlViewModelFactory().let {
                ViewModelProvider(this, it)
            }.get(EikenRwlViewModel::class.java)
        }
        // A missing or wrongly typed extra gives null here, and every field below then falls back
        // to its default.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            // Retry sends the same request as initData, with the values parsed in initParams.
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback == true)
    }

    override fun initData() {
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)

        // 获取结果页信息
        mViewModel.freeDescriptionResultLog.observe(this) { result ->
            result.success?.run(::initContentView)
            ?: run {
                // The error text is only passed to debugToast, and the user sees the error state.
                result.error?.run(::debugToast)
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // Because of the &&, this can only turn the title off, never back on. For example,
            // with true, hasLimit 1 and limitNumber 0 the result is false, while hasLimit 0 keeps
            // it true whatever limitNumber is.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
    }

    override fun rightJumpAction() {
        mParams?.run {
            // This changes the shared mParams object itself before it is handed to the container.
            isPracticed = false
            HwEikenRwlContainer.start(this@HwEikenFreeDescriptionResultActivity, this)
            finishCurrent()
        }
    }
}
