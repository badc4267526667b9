/*
 * Result page for the picture-narration practice: it reads CommonJumpParams from the launching
 * intent, loads the result through a CjMapViewModel of its own, and fills the shared narration
 * result page. The id and code taken from the params are the keys that initData and its retry
 * send. The right-side action goes back into practice with the same params.
 */
package com.iflytek.component_cefrj.ui.practice.narration

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.narration.CommonNarrationResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

/**
 * 看图说话-结果页
 */
class CjMapNarrationResultActivity : CommonNarrationResultPage() {

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mParams: CommonJumpParams? = null
    /**
     * Keyed to this activity, so it is a separate instance from the one the practice fragment
     * used.
     */
    private lateinit var mViewModel: CjMapViewModel

    companion object {
        private const val TAG = "CjMapNarrationResultActivity"
        private const val PARAMS = "params"


        fun startCjMapNarrationResultActivity(
            activity: Activity,
            params: CommonJumpParams
        ) {
            val intent = Intent(activity, CjMapNarrationResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        val params = intent.getSerializableExtra(PARAMS)
        // A missing extra or one of another type leaves mParams null, the id 0 and the code empty.
        mParams = params as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mViewModel = ViewModelProvider(
            this,
            CjInjectorUtils.provideMapViewModel()
        ).get(CjMapViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        // Defaults to false when there are no params; the practice fragment sets it to true before
        // it launches this page.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        mViewModel.resNarrationResult.observe(this) {
            it.success?.run {
                initContentView(this)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.run {
                    debugToast()
                }
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun rightJumpAction() {
        // Opens practice again with the same params, supportFeedback included, and closes this
        // page; with no params the action does nothing.
        mParams?.apply {
            CjMapPracticeActivity.startMapPracticeAct(this@CjMapNarrationResultActivity, this)
            finishCurrent()
        }
    }

    override fun freshEvent() {
    }


}
