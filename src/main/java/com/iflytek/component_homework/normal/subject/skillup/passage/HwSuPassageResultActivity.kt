/*
 * Shows the skill-up passage result page on top of CommonPassageResultPage, with data from
 * SkillUpViewModel. initParams reads the HwCommonJumpParams extra and builds the view model.
 * initView sets up the right title, the dynamic page and retry. initData then subscribes to the
 * page data and the attempt limit, and starts loading with setResourceParams. The lateinit
 * mViewModel requires initParams to run before initView and initData. The right-title action
 * reopens the passage activity with the same params and closes this page.
 */
package com.iflytek.component_homework.normal.subject.skillup.passage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuPassageResultActivity : CommonPassageResultPage() {
    companion object {
        private const val TAG = "SuPassageResultActivity"
        private const val PARAMS = "params"


        /**
         * The params travel as a Serializable extra under PARAMS, which initParams reads back.
         */
        fun startPassageResultActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuPassageResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: SkillUpViewModel

    private var mResourceCode = ""
    private var mTopicId = 0

    private var mParams: HwCommonJumpParams? = null

    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        (intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams).let {
            mParams = it
            mTopicId = it?.topicId ?: 0
            mResourceCode = it?.resourceCode ?: ""
            mShowRightTitle = it?.showRightTitle ?: false
        }
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory()).get(
            SkillUpViewModel::class.java
        )
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        // Retry repeats the initial load with the same ids, so a new result reaches the
        // passageResultPageData observer.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.passageResultPageData.observe(this) { data ->
            data.success?.let {
                initContentView(it)
            } ?: kotlin.run {
                LogFactory.i(TAG, "init page fatal error:${data.error}")
                data.error?.debugToast()
                showError()
            }
        }

        // The right title stays visible only while there is no limit or attempts remain
        mViewModel.hwLimitNumberResult.observe(this) {
            // The flag is ANDed with its previous value, so once hidden it never comes back. For
            // example, hasLimit 1 with limitNumber 0 hides it, while hasLimit 0 keeps it only if
            // it was already shown.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // The load starts only after both observers are attached.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun freshEvent() {
        // Posts a parameterless event under this key for any subscriber.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        // With null params the tap does nothing and the page stays open.
        mParams?.let {
            HwSuPassageActivity.startHwSuPassageActivity(this, it)
            finishCurrent()
        }
    }
}
