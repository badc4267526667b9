/*
 * Shows the cloze test result for one resource. It reads a serialized CommonJumpParams from the
 * launch intent and passes its resource id and code to SuClozeViewModel. It then fills the page
 * from the resultLog it observes, or shows an error. Retry sends the same values again, and the
 * right action reopens SuClozeActivity with adjusted params and closes this page.
 */
package com.iflytek.component_skillup.skillup.cloze

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.cloze_test.CommonClozeTestResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class SuClozeResultActivity : CommonClozeTestResultPage() {

    private val mViewModel by viewModels<SuClozeViewModel>()

    private var mParams: CommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode = ""

    companion object {

        private const val PARAMS = "params"

        fun startAct(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, SuClozeResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }

    }

    override fun initParams() {
        super.initParams()
        // A missing or wrong-typed extra leaves mParams null, so the resource id falls back to 0
        // and the right action does nothing.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        // Feedback is shown only when the params ask for it; null params count as false.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        mParams?.let {
            it.customRightTitle = true
            it.showTitle = false
            SuClozeActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.resultLog.observe(this) {
            // A successful log fills the page; otherwise any error text is toasted and the error
            // page is shown.
            it.success?.let { log ->
                initContentView(log)
            } ?: run {
                it.error?.let { msg ->
                    debugToast(msg)
                }
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        setRetryClick {
            // Retry reuses the values captured in initParams.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun freshEvent() {
        // 通知刷新资源列表
        LiveEventBus
            .get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
