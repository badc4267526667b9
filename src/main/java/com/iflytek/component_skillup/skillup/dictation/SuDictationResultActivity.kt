/*
 * Shows the result of a dictation practice: it reads jump parameters from the launching intent,
 * passes the resource id and code to the view model, and renders the returned practice log or an
 * error page. initParams fills the fields that initView and initData read. Retry sends the same
 * request again, and the right-side action reopens the dictation screen with the same parameters
 * and closes this page.
 */
package com.iflytek.component_skillup.skillup.dictation

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.dictation.CommonDictationResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class SuDictationResultActivity: CommonDictationResultPage() {
    private val mViewModel: SuDictationViewModel by viewModels()

    private var mParams: CommonJumpParams? = null
    private var mTitle = ""
    private var mType: Int = 0
    private var mResourceType: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    companion object{
        fun startActivity(activity: Activity, entity: CommonJumpParams){
            val intent = Intent(activity, SuDictationResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
        private const val PARAMS = "params"
    }

    override fun initParams() {
        // If the extra is missing or is not a CommonJumpParams, mParams stays null and the fields
        // keep their defaults of 0 and an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mParams?.apply {
            mTitle = title
            mType = type
            mResourceType = resourceType
            mResourceId = resourceId
            mResourceCode = resourceCode
        }
    }

    override fun initView() {
        super.initView()
        showLoading()
        // The feedback part is shown only when params exist and supportFeedback is true.
        showDynamicPage(mParams?.supportFeedback?:false)
        setRetryClick {
            // Retry sends the same id and code that initData used.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.dictationResultPracticeLog.observe(this) {
            // Without a result, the error (if any) is toasted and the error page is shown
            it.success?.let { entity ->
                initContentView(entity)
            } ?: it.error?.debugToast().apply { showError() }
        }
    }

    override fun freshEvent() {
        // Posts a refresh event on this key so that observers of it can reload the resource list.
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        // These flags change the shared params object before it is passed on. If mParams is null,
        // nothing is launched and this page stays open.
        mParams?.customRightTitle = true
        mParams?.showTitle = false
        mParams?.also {
            SuDictationActivity.startActivity(this, it)
            finishCurrent()
        }
    }

}
