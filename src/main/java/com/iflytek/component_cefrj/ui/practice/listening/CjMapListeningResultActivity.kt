/*
 * Shows the result of a listening practice. It reads params from its intent and loads the result
 * through its own view model. It renders that result, or shows an error with a retry. The
 * right-side action reopens the practice activity with the same params and finishes this page.
 */
package com.iflytek.component_cefrj.ui.practice.listening

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.listening.CommonListeningResultPage

/**
 * 听听录录鸟类型中listening chunk结果页面
 */
class CjMapListeningResultActivity : CommonListeningResultPage() {

    /**
     * Scoped to this activity, so it is a separate instance from the practice fragment's view
     * model.
     */
    private lateinit var mViewModel: CjMapViewModel

    private var mParams: CommonJumpParams? = null

    private var mResourceId = 0

    private var mTitle = ""

    private var mResourceCode = ""

    companion object {

        private const val PARAMS = "params"

        /**
         * The params go in as a Serializable extra under PARAMS, the key initParams reads back.
         */
        fun startCjMapListeningResultAct(activity: BaseActivity, entity: CommonJumpParams) {
            val mapIntent = Intent(activity, CjMapListeningResultActivity::class.java)
            mapIntent.putExtra(PARAMS, entity)
            activity.startActivity(mapIntent)
        }
    }

    override fun initParams() {
        super.initParams()
        val factory = CjInjectorUtils.provideMapViewModel()
        mViewModel = ViewModelProvider(this, factory)[CjMapViewModel::class.java]
        // Yields null when the extra is missing, which leaves id 0 and empty strings below.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // Missing success data shows the error state, whose retry repeats setResourceParams.
        mViewModel.resListeningResult.observe(this, {
            it.success?.let { data ->
                initContentView(data)
            } ?: showError()
        })

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun initView() {
        super.initView()
        // Feedback is shown when jump2Result set supportFeedback, and hidden if params are
        // missing.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }


    /**
     * The page finishes even when params are null, so the user leaves without reopening practice.
     */
    override fun rightJumpAction() {
        mParams?.let {
            CjMapPracticeActivity.startMapPracticeAct(this, it)
        }
        finishCurrent()
    }
}
