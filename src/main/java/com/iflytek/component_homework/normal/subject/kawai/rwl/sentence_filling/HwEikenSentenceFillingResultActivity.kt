/*
 * Shows the Eiken sentence-filling answer analysis page. It reads jump parameters from the intent,
 * asks EikenRwlViewModel for the result, and then either renders it or shows an error. initParams
 * must run before initView and initData, because both use the fields it fills. initData registers
 * its observers before it starts the load. A limit-number result can hide the right title, and
 * that title's action reopens the practice container and closes this page.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.sentence_filling

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.fillingsentence.CommonSelfUnderstandingFillingResultPage
import com.iflytek.library_common.utils.debugToast

/**
 * eiken答案解析页面
 *
 */
class HwEikenSentenceFillingResultActivity : CommonSelfUnderstandingFillingResultPage() {

    private lateinit var mViewModel: EikenRwlViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mTopicId = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mHomeworkId = 0

    private var mShowRightTitle = false

    companion object {
        private const val PARAMS = "params"

        /**
         * Parameters travel as a Serializable extra under PARAMS, which initParams reads back.
         */
        fun startEikenSentenceFillingResultActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwEikenSentenceFillingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(EikenRwlViewModel::class.java)
        // 原始的入参定义
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams

        // If the extra is missing, fields fall back to 0, an empty code or false, and the request
        // is still sent.
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        // Retry sends the same request as initData, so the same observer renders the result or
        // shows the error again.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        showLoading()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.sentenceFillingResultLog.observe(this) {
            if (it.success != null) {
                initContentView(it.success)
            } else {
                it.error?.run { debugToast(this) }
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays on only if it was requested and there is either no limit or attempts
            // remain. For example, hasLimit 1 with limitNumber 0 hides it.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    override fun rightJumpAction() {
        mParams?.let {
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }
}
