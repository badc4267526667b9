/*
 * Shows the result of one Eiken speaking question, loaded through EikenSpeakingViewModel and drawn
 * by the inherited result page. initParams reads the launch extras and builds the ViewModel.
 * initView sets up loading, the title and retry. initData then observes the train or test result
 * by mode and fires the request. From the result, the user can redo the question, go to the next
 * section, or post a list refresh event.
 */
package com.iflytek.component_eiken.normal.home.speaking.process

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.eikenspeaking.CommonEikenSpeakingResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus

class EikenSpeakingProcessingResultActivity : CommonEikenSpeakingResultPage() {

    private lateinit var mViewModel: EikenSpeakingViewModel

    private var mResourceId = 0
    private var mQuestionId = 0
    private var mMode = 0
    private var mResourceCode = ""
    private var mShowRightTitle = false
    private var mQType = ""
    private var mMagicJson = ""
    private var mParams: CommonJumpParams? = null
    private var mStepList = intArrayOf()

    companion object {
        private const val PARAMS = "params"
        private const val STEP_LIST = "step_list"
        private const val QUESTION_TYPE = "question_type"
        private const val MODE = "mode"
        private const val QUESTION_ID = "question_id"
        private const val MAGIC_JSON = "magic_json"

        // Every argument travels as an extra. params is read back with getSerializableExtra in
        // initParams.
        fun startEikenSpeakingProcessingResultActivity(
            activity: Activity,
            params: CommonJumpParams,
            stepList: IntArray,
            qType: String,
            mode: Int,
            questionId: Int,
            magicJson: String
        ) {
            activity.startActivity(
                Intent(activity, EikenSpeakingProcessingResultActivity::class.java).apply {
                    putExtra(PARAMS, params)
                    putExtra(STEP_LIST, stepList)
                    putExtra(QUESTION_TYPE, qType)
                    putExtra(MODE, mode)
                    putExtra(QUESTION_ID, questionId)
                    putExtra(MAGIC_JSON, magicJson)
                })
        }
    }

    override fun initParams() {
        super.initParams()
        // A missing extra leaves mParams null, and each value derived from it then falls back to
        // 0, an empty string or false.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        // A missing question id or mode defaults to 1. Mode 1 selects the train result and
        // next-chapter flow below.
        mQuestionId = intent?.getIntExtra(QUESTION_ID, 1) ?: 1
        mMode = intent?.getIntExtra(MODE, 1) ?: 1
        mResourceCode = mParams?.resourceCode ?: ""
        mShowRightTitle = mParams?.showTitle ?: false
        mQType = intent?.getStringExtra(QUESTION_TYPE) ?: ""
        mMagicJson = intent?.getStringExtra(MAGIC_JSON) ?: ""
        mStepList = intent.getIntArrayExtra(STEP_LIST) ?: intArrayOf()

        // The ViewModel is created here because initView's retry handler and initData both use it,
        // so initParams must run before them.
        mViewModel =
            ViewModelProvider(this, EikenInjectUtils.provideEikenSpeakingViewModelFactory()).get(
                EikenSpeakingViewModel::class.java
            )
    }

    override fun initView() {
        super.initView()

        showLoading()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        // The next-chapter button is offered only in mode 1, and its shown state follows
        // supportFeedback.
        if (mMode == 1) {
            showNextChapterButton(mParams?.supportFeedback ?: false)
        }

        // Retry repeats the exact request initData makes, and the observer attached there handles
        // the new result.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mQuestionId, mResourceCode)
        }
    }

    override fun initData() {
        // Mode 1 reads the train result and any other value reads the test result. The observer is
        // attached before the request below is fired.
        val liveData = if (mMode == 1) {
            mViewModel.eikenSpeakingTrainResultInfo
        } else {
            mViewModel.eikenSpeakingTestResultInfo
        }
        liveData.observe(this, Observer {
            val success = it.success
            // A result without a success value shows the error state rather than content.
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        })
        mViewModel.setResourceParams(mResourceId, mQuestionId, mResourceCode)
    }

    override fun rightJumpAction() {
        mParams?.apply {
            // This clears feedback on mParams itself before the same object is passed on, so the
            // processing screen starts with supportFeedback false.
            supportFeedback = false
            EikenSpeakingProcessingActivity.startEikenSpeakingProcessingActivity(
                this@EikenSpeakingProcessingResultActivity,
                this,
                mStepList,
                mQType,
                mMode,
                mMagicJson
            )
            finishCurrent()
        }
    }

    override fun loadNextChapterData() {
        // Every tap starts a new fetch with its own observer. Any non-success result shows the
        // network-check toast.
        mViewModel.fetchSpeakingNextSection(mResourceId, mQuestionId).observe(this, Observer {
            if (it is KResult.Success) {
                // A to_end of 0 means a next section exists. Any other value only shows the
                // no-next-chapter toast.
                if (it.data.to_end == 0) {
                    val section = it.data.section
                    val caption = section.caption
                    // Item numbers are shifted to zero-based steps, for example items 1 and 3
                    // become steps 0 and 2.
                    val stepList = section.items.map { item -> item.toInt() - 1 }
                    val params =
                        CommonJumpParams(mResourceId, mResourceCode, title = caption)
                    val qType = section.category
                    val questionId = section.question_id
                    // An already exercised section (exercised 1) opens its result page in mode 1.
                    // Otherwise it opens the processing screen, also in mode 1, carrying over the
                    // current magic json.
                    if (section.exercised == 1) {
                        startEikenSpeakingProcessingResultActivity(
                            this,
                            params,
                            stepList.toIntArray(),
                            qType,
                            1,
                            questionId,
                            mMagicJson
                        )
                    } else {
                        EikenSpeakingProcessingActivity.startEikenSpeakingProcessingActivity(
                            this,
                            params,
                            stepList.toIntArray(),
                            qType,
                            1,
                            mMagicJson
                        )
                    }

                    // This screen is closed after launching either target.
                    finish()

                } else {
                    toast(R.string.bus_str_no_next_chapter2)
                }
            } else {
                toast(R.string.base_str_check_net)
            }
        })
    }

    /**
     * Posts an argument-free event on the speaking-list refresh key so that observers of that key
     * can reload.
     */
    override fun freshEvent() {
        LiveEventBus.get("eiken_msg_key_fresh_speaking_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
