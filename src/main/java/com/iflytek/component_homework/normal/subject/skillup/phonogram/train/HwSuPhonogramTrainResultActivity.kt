/*
 * Shows the result page of a phonogram training session. Jump params are read from the intent, and
 * the result is loaded through the activity's SkillUpViewModel. setResourceParams starts the load,
 * and the phonogramTrainResult observer then fills the page or shows the error view. The
 * limit-number result can keep or hide the top-right title but never turns it back on. Retry
 * repeats the same request. The right-title action reopens training with the same params and
 * closes this page. initParams must run first because initView and initData use the view model and
 * the fields it sets.
 */
package com.iflytek.component_homework.normal.subject.skillup.phonogram.train

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuPhonogramTrainResultActivity : CommonWordSentenceItemResultPage() {

    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: SkillUpViewModel

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId : Int = 0
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        // `as?` gives null when the extra is missing or of another type, so every field below
        // falls back to 0, "" or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SkillUpViewModel::class.java)

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        // Retry sends the same request as initData, and its result arrives through the observers
        // registered there.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        // A missing params object or supportFeedback value counts as false.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.phonogramTrainResult.observe(this) {
            // A null success value means the request failed, so the error view is shown.
            it.success?.run {
                initContentView(this)
            } ?: run {
                //请求错误，统一处理
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) { it ->
            //仅在次数不受限制或仍有剩余次数时保留右上角标题
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // The observers are registered above this call, so they receive what this request
        // produces.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun rightJumpAction() {
        // Does nothing when no params were passed.
        mParams?.let {
            HwSuPhonogramTrainActivity.startPhonogramTrainActivity(this, it)
            finishCurrent()
        }
    }
    override fun freshEvent() {
        // Posts a parameterless event under this key for any subscriber to it.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable extra under PARAMS and are read back in initParams.
         */
        fun startPhTrainResultActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuPhonogramTrainResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
