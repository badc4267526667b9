/*
 * Shows the result page for a shadow-following exercise. startActivity packs a CommonJumpParams
 * into the intent, and initParams copies its fields into the activity. initData then asks the view
 * model for the result of that resource id and code. The observer draws the content when success
 * is non-null and shows the error state otherwise, and the retry button sends the same request
 * again. Continuing reopens SuShadowFollowActivity with the same params and closes this page.
 */
package com.iflytek.component_skillup.skillup.shadowfollow

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class SuShadowFollowingResultActivity : CommonWordSentenceItemResultPage() {
    private val mViewModel: SuShadowFollowViewModel by viewModels()
    private var mTitle: String = ""
    private var mType: Int = 0
    private var mResourceType: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mParams: CommonJumpParams? = null

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: CommonJumpParams) {
            val intent = Intent(activity, SuShadowFollowingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        // A missing extra or one of another type leaves mParams null, so the fields keep their
        // defaults and the request uses them.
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
        // The feedback part shows only when the params exist and supportFeedback is true.
        showDynamicPage(mParams?.supportFeedback ?: false)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.shadowFollowResultLog.observe(this, Observer {
            val success = it.success
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        })
    }

    override fun freshEvent() {
        // Posts a no-argument event on this key so anything observing it can reload its resource
        // list.
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    /**
     * 继续跟读
     */
    override fun rightJumpAction() {
        mParams?.let {
            // These flags change the same params object that is passed on, not a copy made here.
            it.customRightTitle = true
            it.showTitle = false
            SuShadowFollowActivity.startActivity(this, it)
            // 跟读闭环中, 关闭上一步结果页面
            finishCurrent()
        }
    }
}
