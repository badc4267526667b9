/*
 * Shows the end-of-unit result page for mixed questions. It reads jump parameters from the intent,
 * asks the view model for the result log using the first resource code and the unit id, and then
 * renders the result or shows an error. Retry sends the same request again, and the right button
 * reopens the practice screen with the same parameters and closes this page.
 */
package com.iflytek.component_eiken.normal.home.question_mixed

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.library_business.widget.result.question_mixed.CommonQuestionMixedResultPage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero

/**
 * 智能配题单元结束页面
 */
class EikenQuestionMixedResultActivity : CommonQuestionMixedResultPage() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, params: RWLPracticeJumpParams) {
            Intent(activity, EikenQuestionMixedResultActivity::class.java)
                .apply { putExtra(PARAMS, params) }
                .run { activity.startActivity(this) }
        }
    }

    private val mViewModel: EikenQuestionMixedViewModel by viewModels()
    private var mParams: RWLPracticeJumpParams? = null

    override fun initParams() {
        // The safe cast leaves mParams null if the extra is missing or has another type, and later
        // calls then use fallback values.
        mParams = intent.getSerializableExtra(PARAMS) as? RWLPracticeJumpParams
    }

    override fun initView() {
        super.initView()
        showLoading()
        showDynamicPage(true)
        showNextChapterButton(false)
        setRetryClick {
            setResourceParams()
        }
    }

    override fun initData() {
        mViewModel.questionMixedResultLog.observe(this) {
            it.success?.let {
                initContentView(it)
            } ?: run {
                it.error?.let {
                    debugToast(it)
                }
                showError()
            }
        }
        setResourceParams()
    }

    private fun setResourceParams() {
        // Only the first resource's code is sent, falling back to "" when there are no params or
        // no resources, and the unit id falls back to zero.
        mViewModel.setResourceParams(mParams?.resEntities?.firstOrNull()?.resCode ?: "", unitId = mParams?.unitId.orZero())
    }

    override fun rightJumpAction() {
        // Does nothing if no params were read.
        mParams?.let {
            EikenQuestionMixedActivity.startActivity(this, it)
            finishCurrent()
        }
    }
}
