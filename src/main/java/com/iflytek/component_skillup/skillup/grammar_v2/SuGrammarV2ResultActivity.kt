/*
 * Shows the result page of a grammar practice resource, built on a shared grammar result page. The
 * launch parameters are read from the intent and give the resource id and code. That id and code
 * ask the view model for the resource, and its result either fills the content or shows the error
 * state. The right-side action reuses the same parameters to reopen the practice screen. Each
 * resume broadcasts the resource id on an event bus.
 */
package com.iflytek.component_skillup.skillup.grammar_v2

import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultPage
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

class SuGrammarV2ResultActivity : CommonGrammarSelectResultPage() {

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: BaseActivity, params: CommonJumpParams) {
            val intent = Intent(activity, SuGrammarV2ResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    private var mParams: CommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private val mViewModel: SuGrammarV2ViewModel by viewModels()
    override fun initParams() {
        super.initParams()
        // From Android 13 the typed getSerializableExtra is used; older versions use the untyped
        // call with a safe cast, so extras of another type become null.
        mParams =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                PARAMS,
                CommonJumpParams::class.java
            )
            else intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        // Without parameters the id falls back to zero and the code to an empty string, and these
        // are still sent to the view model.
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        // Feedback stays off when no parameters were passed.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        // These flags are set on the same parameter object that is then handed to the practice
        // screen.
        mParams?.apply {
            customRightTitle = true
            showTitle = false
            SuGrammarV2Activity.startActivity(this@SuGrammarV2ResultActivity, this, 1)
            finishCurrent()
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.resResult.observe(this) {
            // A result whose success is null goes to the error state.
            it.success?.let { data ->
                initContentView(data)
            } ?: showError()
        }
        // Retry sends the same id and code again and relies on the observer above to render the
        // outcome.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts on every resume, not only the first, so listeners get the id again when the user
        // comes back to this page.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }
}
