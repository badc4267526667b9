/*
 * Shows the result page of a free reading exercise. initParams reads the launch params into fields
 * that initView and initData then use, so it has to run before them. initData observes the view
 * model's result and asks it to load by resource id and code. The right action reopens the
 * practice page with the same params.
 */
package com.iflytek.component_skillup.skillup.free_reading

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_skillup.skillup.passage.PassageResultStatusData
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 自由朗读结果 页
 */
class SuFreeReadingResultActivity : CommonPassageResultPage() {

    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private val viewModel: SuFreeReadingViewModel by viewModels()

    override fun initParams() {
        super.initParams()
        // A missing extra, or one that is not a CommonJumpParams, leaves mParams null, so the
        // resource code falls back to an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
    }


    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback == true)
    }

    override fun initData() {
        super.initData()

        // A non-null success fills the content and returns. Otherwise any error text is passed to
        // debugToast, and showError runs even when both fields are null.
        viewModel.resultPageData.observe(this) { resultPageData: PassageResultStatusData ->
            resultPageData.success?.let {
                initContentView(it)
                return@observe
            }
            resultPageData.error?.let {
                debugToast(it)
            }
            showError()
        }
        viewModel.setResourceParams(mResourceId, mResourceCode)

        // Retry sends the same id and code again, and the answer comes back through the observer
        // above.
        setRetryClick { viewModel.setResourceParams(mResourceId, mResourceCode) }
    }


    /**
     * 通知刷新资源列表
     */
    override fun freshEvent() {
        // Only observers of this exact key and event type receive the refresh.
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    /**
     * 重新练习
     */
    override fun rightJumpAction() {
        // The shared params object is changed in place before the practice page gets it. When
        // mParams is null, tapping does nothing.
        mParams?.let {
            // 自定义右侧标题
            it.customRightTitle = true
            // 练习页不显示标题
            it.showTitle = false
            // 跳转到练习页
            SuFreeReadingPracticeActivity.startActivity(this, it)
            finishCurrent()
        }
    }


    companion object {
        private const val PARAMS = "params"

        /**
         * 开启自身
         */
        fun startActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, SuFreeReadingResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
