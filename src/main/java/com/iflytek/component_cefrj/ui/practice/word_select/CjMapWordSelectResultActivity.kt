/*
 * Shows the outcome of a word-select practice. It reads the jump params from the launching intent
 * and builds its own CjMapViewModel. It observes the result log, then requests it with the
 * resource params. It fills the content on success or shows an error with a retry. Its right-side
 * action sends the user back to the map practice activity with the same params.
 */
package com.iflytek.component_cefrj.ui.practice.word_select

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.wordselect.CommonWordSelectResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

class CjMapWordSelectResultActivity : CommonWordSelectResultPage() {
    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private lateinit var mViewModel: CjMapViewModel

    override fun initParams() {
        super.initParams()
        // A missing extra or one of the wrong type leaves mParams null and the id and code at 0
        // and "".
        mParams = intent.getSerializableExtra(PARAMS)
                as? CommonJumpParams
        mParams?.let {
            mResourceId = it.resourceId
            mResourceCode = it.resourceCode ?: ""
        }

        // This view model is scoped to this activity, so it is a separate instance from the one
        // the practice fragment used.
        mViewModel = ViewModelProvider(this, CjInjectorUtils.provideMapViewModel())
            .get(CjMapViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        showLoading()
        // supportFeedback falls back to false when there are no params.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        mViewModel.wordSelectResultLog.observe(this) {
            // On failure the error is logged, shown as a debug toast and the error view appears;
            // retry repeats the setResourceParams call.
            it.success?.let { wrapper ->
                initContentView(wrapper)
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

    override fun rightJumpAction() {
        // Without params the action does nothing and this page stays open.
        mParams?.let{
            CjMapPracticeActivity.startMapPracticeAct(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {

    }

    companion object {
        private const val PARAMS = "params"
        private const val TAG = "WordMeanSelectResultActivity"

        fun startCjMapWordSelectResultActivity(activity: Activity, params: CommonJumpParams) {
            activity.run {
                val intent = Intent(activity, CjMapWordSelectResultActivity::class.java)
                // The params are put under the same "params" key that initParams reads back.
                intent.putExtra(PARAMS, params)
                startActivity(intent)
            }
        }
    }
}
