/*
 * Shows the result page for a textbook passage, reading jump params from the launching intent and
 * loading its data through an activity-scoped TextbookViewModel. initParams assigns the lateinit
 * view model, so it has to run before initView and initData, which both use it. initData registers
 * observers for the page data and the attempt-limit result, then starts loading with
 * setResourceParams; the retry button re-sends the same request. A successful result fills the
 * page and a failure shows the error view. The right-title action opens HwTbPassageActivity with
 * the same params and finishes this page.
 */
package com.iflytek.component_homework.normal.subject.textbook.passage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbPassageResultActivity : CommonPassageResultPage() {

    private lateinit var mViewModel: TextbookViewModel
    private var mParams: HwCommonJumpParams? = null

    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0

    private var mShowRightTitle: Boolean = false

    override fun initParams() {
        super.initParams()
        // A missing or differently typed extra yields null, and then every id falls back to 0 and
        // the code to an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(TextbookViewModel::class.java)

        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        // Retry repeats the request made in initData, with the same four values.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.passageResultPageData.observe(this) {
            // A null success always takes the error branch, even when error is also null.
            if (it.success != null) {
                initContentView(it.success)
            } else {
                LogFactory.i(TAG, "init page fatal error:" + it.error)
                it.error?.debugToast()
                showError()
            }
        }

        // The right title stays only when there is no limit or attempts remain
        mViewModel.hwLimitNumberResult.observe(this) {
            // The flag can only turn off, never back on: for example, starting true with hasLimit
            // 1 and limitNumber 0 gives false.
            mShowRightTitle =
                mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // The request is sent after both observers are registered, so the data it produces reaches
        // them.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun freshEvent() {
        // Posts an event with no payload on a fixed key, so anything subscribed to that key can
        // refresh.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        // Does nothing when no params were passed.
        mParams?.let {
            HwTbPassageActivity.startPassageActivity(this, it)
            finishCurrent()
        }
    }

    companion object {
        private const val TAG = "SuPassageResultActivity"
        private const val PARAMS = "params"

        /**
         * 跳转阅读详情
         */
        fun startPassageResultActivity(
            activity: Activity, params: HwCommonJumpParams
        ) {
            val intent = Intent(activity, HwTbPassageResultActivity::class.java)
            // Stored under the same key that initParams reads back.
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

}
