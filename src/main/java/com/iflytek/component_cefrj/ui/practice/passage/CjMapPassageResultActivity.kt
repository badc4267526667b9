/*
 * Result page for passage practice. It reads CommonJumpParams from the launching intent and uses a
 * view model scoped to this activity. In initData it observes resPassageResult before requesting
 * it through setResourceParams, then renders the content or an error page, with retry repeating
 * the same request. supportFeedback decides the dynamic page, and the right action reopens the
 * practice activity before finishing this one.
 */
package com.iflytek.component_cefrj.ui.practice.passage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

/**
 * 短文结果页面
 */
class CjMapPassageResultActivity : CommonPassageResultPage() {

    companion object {
        private const val TAG = "SuPassageResultActivity"
        private const val PARAMS = "params"
        /**
         * The extra uses the same PARAMS key that initParams reads back.
         */
        fun startCjMapPassageResultActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, CjMapPassageResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: CjMapViewModel

    private var mParams: CommonJumpParams? = null

    /**
     * 资源ID
     */
    private var mResourceId: Int = 0

    /**
     * 资源编码
     */
    private var mResourceCode: String = ""

    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // Scoped to this activity, so it is a separate instance from the one the practice fragment
        // shares with its host.
        mViewModel = ViewModelProvider(
            this,
            CjInjectorUtils.provideMapViewModel()
        )[CjMapViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        // Params missing or without supportFeedback mean false is passed.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        // The observer is registered before the request below, so the first result reaches it.
        mViewModel.resPassageResult.observe(this) {
            it.success?.run {
                initContentView(this)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun freshEvent() {

    }

    override fun rightJumpAction() {
        // With null params, the right action does nothing and the page stays open.
        mParams?.run {
            CjMapPracticeActivity.startMapPracticeAct(this@CjMapPassageResultActivity, this)
            finishCurrent()
        }
    }
}
