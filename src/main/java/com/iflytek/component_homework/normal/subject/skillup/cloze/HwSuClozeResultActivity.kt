/*
 * Shows the result page of a cloze exercise. It reads jump params from the intent, and a
 * SkillUpViewModel loads the result through observed LiveData, which either fills the page or
 * shows an error. initParams must run before initView and initData, since both read the fields and
 * the view model it sets. The right-title action reopens the exercise and closes this page. It
 * stays visible only while the limit data allows it.
 */
package com.iflytek.component_homework.normal.subject.skillup.cloze

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.cloze_test.CommonClozeTestResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.LogFactory
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuClozeResultActivity : CommonClozeTestResultPage() {

    companion object {
        private const val PARAMS = "params"
        /**
         * Params must survive putExtra as a Serializable, since initParams reads them back with
         * getSerializableExtra under the same key.
         */
        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuClozeResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTopicId = 0

    private var mShowRightTitle = false

    private lateinit var mViewModel: SkillUpViewModel
    private var mParams: HwCommonJumpParams? = null

    override fun initParams() {
        super.initParams()
        // A missing or mismatched extra yields null, which leaves id 0, an empty code, no right
        // title and no feedback support.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle=mParams?.showRightTitle?:false
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory())[SkillUpViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        // Retry repeats the same request initData makes, so a fresh outcome again flows through
        // the resultLog observer.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }

        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        // A null success is treated as failure even when error is also null, and the page then
        // falls back to its error state.
        mViewModel.resultLog.observe(this) {
            it.success?.let { result ->
                initContentView(result)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // Keep the right title only when there is no limit or attempts remain
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // Requests data for this topic and resource code after the observers are registered, and
        // its outcome is handled by them.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun freshEvent() {
        // Posts a parameterless refresh event on this key, and any subscriber of the same key
        // reacts to it.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        // With null params nothing happens, and the page stays open.
        mParams?.let {
            HwSuClozeActivity.startActivity(this, it)
            finishCurrent()
        }
    }
}
