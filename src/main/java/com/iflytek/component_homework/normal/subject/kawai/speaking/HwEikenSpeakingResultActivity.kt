/*
 * Shows the result of an Eiken speaking exercise and lets the learner redo it. startActivity packs
 * the launch data into Intent extras, and initParams reads them back and gets the EikenViewModel.
 * initView sets up retry and loading. initData watches the train or test result and the limit
 * result, then asks the view model to load. mViewModel is lateinit, so initParams must run before
 * initView or initData touch it.
 */
package com.iflytek.component_homework.normal.subject.kawai.speaking

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.EikenViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.eikenspeaking.CommonEikenSpeakingResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwEikenSpeakingResultActivity : CommonEikenSpeakingResultPage() {

    companion object {

        private const val PARAMS = "params"
        private const val STEP_LIST = "step_list"
        private const val QUESTION_TYPE = "question_type"
        private const val MODE = "mode"
        private const val QUESTION_ID = "question_id"
        private const val MAGIC_JSON = "magic_json"

        /**
         * Each value is stored under a companion key that initParams reads back with the same key.
         */
        fun startActivity(
            activity: Activity,
            params: HwCommonJumpParams,
            stepList: IntArray,
            qType: String,
            mode: Int,
            questionId: Int,
            magicJson: String
        ) {
            val intent = Intent(activity, HwEikenSpeakingResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            intent.putExtra(STEP_LIST, stepList)
            intent.putExtra(QUESTION_TYPE, qType)
            intent.putExtra(MODE, mode)
            intent.putExtra(QUESTION_ID, questionId)
            intent.putExtra(MAGIC_JSON, magicJson)
            activity.startActivity(intent)
        }

    }

    private var mStepList = IntArray(0)
    private var mQType = ""
    private var mMagicJson = ""
    private lateinit var mViewModel: EikenViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTopicId: Int = 0
    private var mMode: Int = 0
    private var mQuestionId: Int = 0
    private var mShowRightTitle: Boolean = false

    override fun initParams() {
        super.initParams()

        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        // The question id and the mode both default to 1 when the extra is missing, and mode 1
        // selects the train result in initData.
        mQuestionId = intent?.getIntExtra(QUESTION_ID, 1) ?: 1
        mMode = intent?.getIntExtra(MODE, 1) ?: 1
        mResourceCode = mParams?.resourceCode ?: ""
        mShowRightTitle = mParams?.showRightTitle ?: false
        mQType = intent?.getStringExtra(QUESTION_TYPE) ?: ""
        mMagicJson = intent?.getStringExtra(MAGIC_JSON) ?: ""
        mStepList = intent.getIntArrayExtra(STEP_LIST) ?: IntArray(0)

        // HwInjectUtils supplies the factory, and the view model is scoped to this activity.
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideEikenViewModelFactory()
        ).get(EikenViewModel::class.java)
    }

    override fun initView() {
        super.initView()

        // Retry sends the same load request as initData, so a new result reaches the observer that
        // is already attached.
        setRetryClick {
            mViewModel.setResourceParams(
                mTopicId, mQuestionId,
                mResourceCode
            )
        }

        showLoading()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {

        // Mode 1 reads the train result, and any other value reads the test result.
        val resultObs = if (mMode == 1) {
            mViewModel.eikenSpeakingTrainResultInfo
        } else {
            mViewModel.eikenSpeakingTestResultInfo
        }

        resultObs.observe(this) {

            val success = it.success
            // A null success shows the error state, and the retry click can then reload.
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }

        }

        mViewModel.hwLimitNumberResult.observe(this) {

            // The title stays shown only if it was already on and either hasLimit is 0 or
            // limitNumber is above 0. For example, hasLimit 1 with limitNumber 0 hides it, and
            // once false it stays false for later results.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // The load request is sent after both observers are attached.
        mViewModel.setResourceParams(
            mTopicId, mQuestionId,
            mResourceCode
        )
    }

    override fun rightJumpAction() {
        val params = mParams ?: return
        // This changes the shared params object, so mParams loses supportFeedback as well.
        params.supportFeedback = false
        HwEikenSpeakingActivity.startActivity(
            this,
            params,
            mStepList,
            mQType,
            mMode,
            mMagicJson
        )
        // The result page closes once the new exercise has been launched.
        finishCurrent()
    }

    override fun freshEvent() {
        // Posts a refresh event with no parameters on this key.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

}
