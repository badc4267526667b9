/*
 * Shows the result page for a reading comprehension resource and lets the user go back to practise
 * it. The jump params arrive serialized in the intent and are unpacked in initParams into an id
 * and a code. initData uses these to start the view model's load and observe its result, so the
 * page fills its content or shows an error. The right-hand action reuses the same params to reopen
 * the practice screen and closes this page.
 */
package com.iflytek.component_skillup.skillup.reading_comprehension

import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.reading_comprehension.CommonReadingComprehensionResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class SuReadingComprehensionResultActivity : CommonReadingComprehensionResultPage() {

    private lateinit var mViewModel: SuReadingComprehensionViewModel

    private var mResourceId = 0

    private var mResourceCode = ""

    private var mParams: CommonJumpParams? = null

    override fun initParams() {
        super.initParams()
        // The view model is created here rather than lazily, so mViewModel must not be read before
        // initParams runs or the lateinit access throws.
        mViewModel = ViewModelProvider(this, SuInjectorUtils.providerReadingComprehensionViewModelFactory())
            .get(SuReadingComprehensionViewModel::class.java)
        // A missing extra, or one that is not CommonJumpParams, yields null, and the id and code
        // then fall back to 0 and an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // This changes the params object itself before passing it on, so the practice screen
            // opens with a custom right title and no title.
            it.customRightTitle = true
            it.showTitle = false
            SuReadingComprehensionActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.resResult.observe(this) { data ->
            data.success?.let {
                initContentView(it)
            } ?: showError()
        }
        // Retry repeats the same load with the stored id and code, and the observer above handles
        // the new result.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun freshEvent() {
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    companion object {
        private const val PARAMS = "params"

        fun startSuReadingComprehensionResultAct(activity: BaseActivity, params:
        CommonJumpParams) {
            val intent = Intent(activity, SuReadingComprehensionResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

}
