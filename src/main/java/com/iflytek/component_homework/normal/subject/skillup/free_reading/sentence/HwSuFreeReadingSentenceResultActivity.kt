/*
 * Shows the result of one free-reading sentence item and lets the learner retry loading or go back
 * to practise it again. initParams builds the SkillUpViewModel and copies the HwCommonJumpParams
 * from the intent into fields; initView and initData read those fields, so they rely on initParams
 * having already run. initData attaches the sentence-result and limit-number observers and then
 * starts the load. The retry button and the right button reuse the same parameters.
 */
package com.iflytek.component_homework.normal.subject.skillup.free_reading.sentence

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 自由朗读 句子结果页
 */
class HwSuFreeReadingSentenceResultActivity : CommonWordSentenceItemResultPage() {

    /**
     * lateinit, so it is only usable after initParams has assigned it.
     */
    private lateinit var mViewModel: SkillUpViewModel

    /**
     * Null when the extra is missing or has another type; each field below then falls back to 0,
     * "" or false.
     */
    private var mParams: HwCommonJumpParams? = null

    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mHomeworkId: Int = 0
    private var mShowRightTitle: Boolean = false

    companion object {
        /**
         * Intent extra key written by startActivity and read back in initParams.
         */
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuFreeReadingSentenceResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory()).get(SkillUpViewModel::class.java)
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            // Repeats the call initData makes, so the observers already attached in initData
            // receive the new result.
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        // Without params, feedback support defaults to off.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.freeReadingSentenceResult.observe(this) { data ->
            data.success?.let {
                // A null success value shows the error page instead of content.
                initContentView(it)
            } ?: run {
                showError()
            }
        }

        // 有次数限制且已用完时隐藏右侧按钮
        mViewModel.hwLimitNumberResult.observe(this) {
            // The flag can only go from true to false: with hasLimit 1 and limitNumber 0 it
            // becomes false and stays false on later emissions; with hasLimit 0 it keeps its
            // previous value.
            mShowRightTitle = mShowRightTitle && ((it.hasLimit == 0) || (it.limitNumber > 0))
            showRightTitle(mShowRightTitle)
        }

        // Runs after both observers are registered, so the first results are delivered to them.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Changes the shared params object itself before it is handed to the practice screen,
            // which then replaces this one.
            it.isPracticed = false
            HwSuFreeReadingSentenceActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Any subscriber to this key is told to refresh.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }
}
