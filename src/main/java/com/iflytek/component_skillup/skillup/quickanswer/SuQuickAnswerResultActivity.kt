/*
 * Shows the result of a quick-answer practice by loading its log through SuQuickAnswerViewModel
 * and rendering it in the shared result page. initParams reads the jump parameters first, so
 * initData has the resource id and code when it requests the log. The observer is attached before
 * the request is made, and retry sends the same request again.
 */
package com.iflytek.component_skillup.skillup.quickanswer

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.quickanswer.CommonQuickAnswerResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class SuQuickAnswerResultActivity : CommonQuickAnswerResultPage() {

    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private val mViewModel: SuQuickAnswerViewModel by viewModels()

    override fun initParams() {
        super.initParams()
        // A missing extra, or one of another type, leaves mParams null, so the id falls back to 0
        // and the code to "".
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showLoading()
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        mViewModel.practiceResultLog.observe(this) {
            // A non-null success renders the content. Otherwise any error text goes to debugToast
            // and the error state is shown.
            val success = it.success
            if (success != null) initContentView(success)
            else {
                it.error?.let { msg -> debugToast(msg) }
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode) }
    }

    override fun rightJumpAction() {
        // Reopens the practice screen with the same params, a custom right title and no title,
        // then closes this page. Without params, nothing happens.
        mParams?.let {
            it.customRightTitle = true
            it.showTitle = false
            SuQuickAnswerActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Posts a parameterless event on the LiveEventBus channel "su_msg_key_fresh_res_list".
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    companion object {
        private const val PARAMS = "params"

        fun startAct(activity: Activity, params: CommonJumpParams) {
            activity.startActivity(Intent(activity, SuQuickAnswerResultActivity::class.java).apply {
                putExtra(PARAMS, params)
            })
        }
    }
}
