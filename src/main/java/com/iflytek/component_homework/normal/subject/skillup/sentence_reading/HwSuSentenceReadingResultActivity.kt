/*
 * Shows the result of a sentence-reading exercise on top of the shared word/sentence result page.
 * initParams unpacks the jump parameters into fields and creates SkillUpViewModel. initData
 * subscribes to its sentence result and limit-number LiveData, then calls setResourceParams to
 * start loading. The retry button repeats that call, and the right-side jump reopens the reading
 * exercise with the same parameters.
 */
package com.iflytek.component_homework.normal.subject.skillup.sentence_reading

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * description ：句子朗读结果页
 */
class HwSuSentenceReadingResultActivity : CommonWordSentenceItemResultPage() {

    companion object {
        private const val PARAMS = "params"

        /**
         * The whole parameter object goes under PARAMS and initParams reads it back with the same
         * key, so HwCommonJumpParams has to stay Serializable.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            activity.startActivity(Intent(activity, HwSuSentenceReadingResultActivity::class.java)
                .apply { putExtra(PARAMS, entity) })
        }
    }

    private lateinit var mViewModel: SkillUpViewModel

    /**
     * 作业id
     */
    private var mHomeworkId = 0

    /**
     * 资源码
     */
    private var mResourceCode = ""

    /**
     * 资源id
     */
    private var mResourceId = 0

    /**
     * 入口携带的参数
     */
    private var mParams: HwCommonJumpParams? = null

    /**
     * 是否显示右上角标题
     */
    private var mShowRightTitle = false

    /**
     * 主题id
     */
    private var mTopicId = 0

    override fun initParams() {
        super.initParams()
        // From API 33 the type-checked overload is used, and older releases use the untyped one
        // with a safe cast; either way a missing or wrong-typed extra leaves mParams null.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // mViewModel is lateinit and assigned only here, so the retry click and initData need
        // initParams to have run first.
        mViewModel = ViewModelProvider(this, factory)[SkillUpViewModel::class.java]
        // With null params every field falls back to 0, an empty string or false.
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId.orZero()
        mShowRightTitle = mParams?.showRightTitle.orFalse()
        mTopicId = mParams?.topicId.orZero()
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
    }

    override fun initData() {
        mViewModel.run {
            sentenceReadingResult.observe(this@HwSuSentenceReadingResultActivity) { data ->
                data.success?.let {
                    initContentView(it)
                } ?: showError()
            }
            hwLimitNumberResult.observe(this@HwSuSentenceReadingResultActivity) {
                // The title stays only if it was requested and either hasLimit is 0 or limitNumber
                // is above 0; for example, hasLimit 1 with limitNumber 0 hides it, and once false
                // it never comes back.
                mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
                showRightTitle(mShowRightTitle)
            }
            // Both observers are attached before this request, so the data it loads reaches them.
            setResourceParams(mTopicId, mResourceCode)
        }
    }

    override fun rightJumpAction() {
        // Does nothing without params; otherwise it starts the reading activity with the same
        // params and closes this page.
        mParams?.let {
            HwSuSentenceReadingActivity.startActivity(this@HwSuSentenceReadingResultActivity, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }
}
