/*
 * Shows a chat bot practice result page built on CommonChatBotResultPage. startActivity puts
 * TBCommonJumpParams into the intent, and initParams copies it into the fields that initView and
 * initData then read. initData observes chatBotResultLog and starts loading with
 * setResourceParams; retry repeats that call. The right jump reopens the practice screen with
 * adjusted params and closes this page, and onResume broadcasts the resource id.
 */
package com.iflytek.component_textbook.normal.subject.chatbot

import android.app.Activity
import android.content.Intent

import androidx.activity.viewModels

import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.library_business.widget.result.chatbot.CommonChatBotResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * des: chatBot结果页面
 *
 */
class TBChatBotResultActivity : CommonChatBotResultPage() {

    companion object {

        private const val PARAMS = "params"

        fun startActivity(activity: Activity, params: TBCommonJumpParams) {
            val starter = Intent(activity, TBChatBotResultActivity::class.java)
            starter.putExtra(PARAMS, params)
            activity.startActivity(starter)
        }
    }

    private var mParams: TBCommonJumpParams? = null
    private var mLastGrade: Boolean = false                     //是否最后一个年级
    private var mResourceId: Int = 0                            //资源ID
    private var mResourceCode = ""
    private val mViewModel: TBChatBotViewModel by viewModels()  //viewModel

    override fun initParams() {
        super.initParams()
        // If the extra is missing or of another type, mParams is null and the defaults apply:
        // lastGrade false, resourceId 0 and an empty resourceCode.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mLastGrade = mParams?.lastGrade ?:false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        //初始化请求
        showLoading()
        //初始化是否开启反馈页码
        val isOpenFeedBackPage = mParams?.supportFeedback ?: false
        // A null supportFeedback counts as false, so the feedback page stays closed.
        showDynamicPage(isOpenFeedBackPage)
        //展示隐藏下一页底部view
        showNextChapterButton(!mLastGrade)
    }

    override fun initData() {
        super.initData()

        //获取chatBot结果数据，并渲染页面
        mViewModel.chatBotResultLog.observe(this) {
            // A non-null success renders the content; otherwise the error is logged, shown as a
            // debug toast when present, and the error view appears.
            val result = it.success
            if (null != result) {
                initContentView(result)
            } else {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }

        //初始化练习结果数据
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        //重新请求
        setRetryClick {
            // Retry reissues the request with the same resource id and code that were read at
            // start.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    /**
     * 点击跳转练习页面
     */
    override fun rightJumpAction() {
        // Edits the shared params object in place (customRightTitle true, showTitle false) before
        // passing it to the practice screen; with null params nothing happens and this page stays
        // open.
        mParams?.apply {
            customRightTitle = true
            showTitle = false
            TBChatBotActivity.startActivity(this@TBChatBotResultActivity, this)
            finishCurrent()
        }
    }

    override fun loadNextChapterData() {
        // The next chapter is looked up from the current resource id.
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    override fun onResume() {
        super.onResume()
        // Posts on every resume, not only the first one; with missing params the value posted is
        // 0.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }
}
