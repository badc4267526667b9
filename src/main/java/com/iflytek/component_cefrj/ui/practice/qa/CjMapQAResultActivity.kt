/*
 * Shows the results of an oral Q&A practice, opened with the jump params by
 * startCjMapQAResultActivity. initParams reads those params and creates a CjMapViewModel owned by
 * this activity. initData observes resQAResult, then requests the data with setResourceParams, and
 * a retry click repeats the same request. The right-hand button reopens the practice screen and
 * closes this page.
 */
package com.iflytek.component_cefrj.ui.practice.qa

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.questionanswer.CommonQuestionAnswerResultPage
import com.iflytek.library_common.utils.debugToast

/**
 * 口头问答-练习结果页面
 */
class CjMapQAResultActivity : CommonQuestionAnswerResultPage() {
    private lateinit var mViewModel: CjMapViewModel

    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""

    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        val factory = CjInjectorUtils.provideMapViewModel()
        // Using this activity as the owner gives it its own view model instance, separate from the
        // practice screen's.
        mViewModel = ViewModelProvider(this, factory).get(CjMapViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        // 是否支持评论等动态功能
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        mViewModel.resQAResult.observe(this) {
            it.success?.let { successData ->
               initContentView(successData)
            } ?: run {
                // Error details appear only through debugToast, and the user always gets the
                // generic error view.
                it.error?.let { error ->
                    error.debugToast()
                }
                showError()
            }
        }

        // Triggers the load that the observer above receives.
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }



    override fun freshEvent() {

    }

    /**
     * 右侧按钮跳转练习页面
     */
    override fun rightJumpAction() {
        mParams?.let {
            // Does nothing if params are null, and the page stays open.
            CjMapPracticeActivity.startMapPracticeAct(this, it)
            finishCurrent()
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The PARAMS key here must match the one initParams reads.
         */
        fun startCjMapQAResultActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, CjMapQAResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
