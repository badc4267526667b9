/*
 * Shows the narration result page for one resource. The launch parameters pick the resource, the
 * view model loads its result, and an observer either fills the content view or shows an error
 * page with retry. initData relies on the id, code and view model set in initParams, so initParams
 * must run first. Leaving the page can tell a resource list to refresh, or reopen the narration
 * screen with the same parameters.
 */
package com.iflytek.component_skillup.skillup.narration

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.CommonNarrationResultEntity
import com.iflytek.library_business.widget.result.narration.CommonNarrationResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class SuNarrationResultActivity : CommonNarrationResultPage() {

    private var mParams: CommonJumpParams? = null
    private lateinit var mViewModel: SuNarrationViewModel

    private var mResourceId = 0
    private var mResourceCode: String = ""

    override fun initParams() {
        super.initParams()
        // A missing or wrongly typed extra gives null, so the id falls back to 0 and the code to
        // an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        val factory = SuInjectorUtils.provideNarrationViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SuNarrationViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        // Each result carries a success or an error. When success is null, the error is logged and
        // debug-toasted if present, and the error page is shown.
        mViewModel.resResult.observe(this, { it ->
            val success: CommonNarrationResultEntity? = it.success
            if (success != null) {
                initContentView(success)
            } else {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.let { error -> debugToast(error) }
                showError()
            }
        })
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // Retry sends the same id and code again, and the observer above handles the new result.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    companion object {
        private const val PARAMS = "params"
        private const val TAG = "SuPassageResultActivity"

        fun startSuNarrationResultActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, SuNarrationResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    /**
     * Posts an event with no payload on this key, so listeners holding the resource list can
     * reload it.
     */
    override fun freshEvent() {
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    /**
     * Changes the same params object to use a custom right title and no normal title, then reopens
     * the narration screen and finishes this page. Nothing happens when no params were passed.
     */
    override fun rightJumpAction() {
        mParams?.let {
            it.customRightTitle = true
            it.showTitle = false
            SuNarrationActivity.startActivity(this@SuNarrationResultActivity, it)
            finishCurrent()
        }
    }
}
