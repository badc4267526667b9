/*
 * Shows the result page for a question-answer resource, reading jump parameters from the intent
 * and loading the result through a view model. mViewModel is lateinit and set only in initParams,
 * so initData needs that call first. A success fills the content view; otherwise the error is
 * logged and the error state is shown. The right-hand action reopens the practice screen and
 * finishes this page.
 */
package com.iflytek.component_skillup.skillup.questionanswer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.questionanswer.CommonQuestionAnswerResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * description : 问答 结果页
 **/
class SuQuestionAnswerResultActivity : CommonQuestionAnswerResultPage() {
    private lateinit var mViewModel: SuQuestionAnswerViewModel
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mParams: CommonJumpParams? = null


    override fun initParams() {
        super.initParams()
        // A missing or differently typed extra leaves mParams null, so the id falls back to 0 and
        // the code to an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mViewModel = ViewModelProvider(
            this,
            SuInjectorUtils.provideQuestionAnswerViewModelFactory()
        ).get(SuQuestionAnswerViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        // Registered before setResourceParams so the emitted result is seen; a null success counts
        // as failure whatever error holds.
        mViewModel.resResult.observe(this) { result ->
            val success = result.success
            if (success != null) {
                initContentView(success)
            } else {
                LogFactory.i(TAG, "init page fatal error:" + result.error)
                result.error?.debugToast()
                showError()
            }
        }

        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // Retry resends the same id and code kept from initParams.
        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode) }
    }

    override fun freshEvent() {
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        // Does nothing when mParams is null; otherwise it changes the params object itself before
        // passing it on.
        mParams?.run {
            customRightTitle = true
            showTitle = false

            SuQuestionAnswerActivity.startActivity(this@SuQuestionAnswerResultActivity, this)
            finishCurrent()
        }
    }

    companion object {
        private const val TAG = "SuQAResultActivity"
        private const val PARAMS = "params"

        /**
         * Stores params under the same PARAMS key that initParams reads back.
         */
        fun startSuQAResultActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, SuQuestionAnswerResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
