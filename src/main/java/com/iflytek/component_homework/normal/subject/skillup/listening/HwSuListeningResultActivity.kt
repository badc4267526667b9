/*
 * Shows the result page for a skill-up listening practice. Params arrive in the intent, initData
 * asks the activity-scoped SkillUpViewModel for the resource, and listeningResult either fills the
 * page or shows the error page. hwLimitNumberResult may hide the right-title button, which
 * restarts the practice activity with the same params and finishes this page. initParams must run
 * before initView and initData, because both use the view model and the ids it sets.
 */
package com.iflytek.component_homework.normal.subject.skillup.listening

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.listening.CommonListeningResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuListeningResultActivity : CommonListeningResultPage() {

    private lateinit var mViewModel: SkillUpViewModel

    private var mTopicId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private var mParams: HwCommonJumpParams? = null
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        HwInjectUtils.provideSkillUpViewModelFactory().run {
            // Scoped to this activity, so it is a different instance from the one held by the
            // practice screen's host activity.
            mViewModel = ViewModelProvider(this@HwSuListeningResultActivity, this)[SkillUpViewModel::class.java]
        }
        // Read with a safe cast under the companion's key. Absent params leave the ids at 0, the
        // code and title empty, and the right title off.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        // Defaults to false without params. The practice fragment sets it to true before opening
        // this page.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        mParams?.run {
            HwSuListeningActivity.startHwSuListeningActivity(this@HwSuListeningResultActivity, this)
            finishCurrent()
        }
    }

    override fun initData() {
        mViewModel.listeningResult.observe(this@HwSuListeningResultActivity) {
            // A failed result shows the error page. The retry click requests the same data again.
            it.success?.run {
                initContentView(this)
            } ?: showError()
        }

        mViewModel.hwLimitNumberResult.observe(this, Observer {
            // 如果原来开关只打开时需要获取当前教材练习量，结果获取到的只有小于等于0的情况，才需要隐藏按钮
            mShowRightTitle = if (!mShowRightTitle) {
                mShowRightTitle
            } else {
                it.hasLimit == 0 || it.limitNumber > 0
            }
            showRightTitle(mShowRightTitle)
        })
        // Requested after both observers are registered, and the retry click repeats this same
        // call.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    companion object {
        private const val PARAMS = "params"
        fun startSuListeningResultAct(activity: BaseActivity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuListeningResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun freshEvent() {
        // Posts a parameterless refresh event on the preview-detail channel for any subscriber.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
