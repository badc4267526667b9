/*
 * Shows the result of a CJ Map reading-comprehension exercise. It reads the jump parameters from
 * its intent, asks its own CjMapViewModel for that resource's result, and renders it or an error.
 * The right-hand action returns to the practice screen with the same parameters.
 */
package com.iflytek.component_cefrj.ui.practice.reading_comprehension

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.reading_comprehension.CommonReadingComprehensionResultPage

/**
 * 说明:CJ Map 的阅读理解结果页
 */
class CjMapReadingComprehensionResultActivity : CommonReadingComprehensionResultPage() {

    private var mResourceId = 0
    private var mParams: CommonJumpParams? = null
    private var mResourceCode = ""

    private lateinit var mViewModel: CjMapViewModel

    override fun initParams() {
        super.initParams()
        // Scoped to this activity, so it is a separate instance from the one the practice fragment
        // used.
        mViewModel = ViewModelProvider(
            this,
            CjInjectorUtils.provideMapViewModel()
        ).get(CjMapViewModel::class.java)

        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode.orEmpty()
    }

    override fun initView() {
        super.initView()
        // The practice fragment sets supportFeedback before starting this page; missing params
        // count as false.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        mParams?.let {
            //跳转到Practice页面
            CjMapPracticeActivity.startMapPracticeAct(this, it)
            finishCurrent()
        }
    }

    override fun initData() {
        // Parameters are set before observing; a null success value shows the error state, and
        // retry sends the same id and code again.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.resReadingComprehensionResult.observe(this) {
            val data = it.success
            if (data != null) {
                initContentView(data)
            } else {
                showError()
            }
        }
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    companion object {
        private const val PARAMS = "params"

        fun startCjMapReadingComprehensionResultAct(activity: BaseActivity, params: CommonJumpParams) {
            Intent(activity, CjMapReadingComprehensionResultActivity::class.java).run {
                putExtra(PARAMS, params)
                activity.startActivity(this)
            }
        }

    }
}
