/*
 * Runs the follow-reading flow for one dialog or passage on top of AbsSpeakingTrackingFragment. It
 * loads the tracking log from the activity-shared TextbookViewModel and hands it to the base
 * class. After each evaluated recording, it uploads the result through the same ViewModel. The
 * log's guid and the last result with its duration stay in fields, so a failed upload can be
 * resent unchanged. mType picks the log source and the recording folder.
 */
package com.iflytek.component_homework.normal.subject.textbook.tracking

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.speakingtracking.AbsSpeakingTrackingFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * 课文逐句跟踪、对话逐句跟踪
 */
internal class HwTbSentenceTrackingFragment : AbsSpeakingTrackingFragment() {

    companion object {
        private const val PARAMS = "params"
        private const val TYPE = "type"
        fun newInstance(params: HwCommonJumpParams, type: Int): HwTbSentenceTrackingFragment {
            val fragment = HwTbSentenceTrackingFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mHomeworkId = 0

    private var mGuid = ""

    private var mType = 0

    private lateinit var mViewModel: TextbookViewModel
    private var mRecordTime = 0

    internal var mResultEntity: EvaluateResultEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this is the instance whose resource parameters the host
        // activity already set.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // getInt yields 0 when the key is absent, so the elvis only covers null arguments.
        mType = arguments?.getInt(TYPE) ?: 0
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    /**
     * 订阅开关（语速、朗读人称、字母等级、中文字号...）变化的通知
     */
    private fun subscribeSpecialConfigMSG() {
        // Sticky observation replays the last posted config on subscribe, so settings sent before
        // this screen opened still apply.
        LiveEventBus.get(
            "hw_msg_key_special_config",
            HwSpecialConfig::class.java
        ).observeSticky(this) {
            CommonHelper.setCheckBox(this, it)
            // The speed control appears only when the base class supports speed adjustment and the
            // config's speech_speed is 1.
            showSpeechSpeed(supportAudioSpeedAdjustment() && it.speech_speed == 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Retry re-sends the same resource parameters the activity used for the first load.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
        // mType 1 observes the dialog log; 2, or 0 when the type was unknown, observes the passage
        // log.
        val trackingLog = if (mType == HwTbSentenceTrackingActivity.TYPE_DIALOG) {
            mViewModel.dialogTrackingLog
        } else {
            mViewModel.passageTrackingLog
        }
        trackingLog.observe(viewLifecycleOwner, Observer {
            it.success?.let { data ->
                // 返回guid
                mGuid = data.guid
                // The guid is stored before the data is handed over, so later submits carry this
                // log's guid.
                setNewInstance(data)
            } ?: run {
                // Any response without success data, with or without an error, ends in the error
                // view.
                it.error?.also { error ->
                    error.debugToast()
                }
                showError()
            }
        })
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success {
                // Uses the stored result, so nothing is shown if no evaluation has been saved yet.
                mResultEntity?.also { result ->
                    showEvaluatedView(result, true)
                    practiceDataSubmitSuccess(result)
                }
            }
            it.fail {
                // Retrying calls submit, which resends the saved mResultEntity and mRecordTime.
                showNetErrorDialog({ submit() })
            }
        })
    }

    /**
     * result：评测结果
     * recordDuration：录制时长
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        // 结果保存下来，网络失败重试后
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    internal fun submit() {
        mResultEntity?.also { result ->
            val filePath = result.mp3Path
            // The sentence id comes from the base class's current item, so it is read when submit
            // runs, not when the recording finished.
            val splitId = mCurrentData.id
            // A null or blank mp3 path sends no file.
            mViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                splitId,
                result.evaluatedOriginResult,
                result.mp3Url,
                result.xmlUrl,
                result.renderedText,
                result.totalScore,
                mGuid,
                mRecordTime,
                if (filePath.isNullOrBlank()) null else File(filePath),
                result.category,
                result.accuracyScore,
                result.fluencyScore,
                result.integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    /**
     * 最后一题点击“下一步”的事件监听
     */
    override fun setLastNextItemClickEvent(): (() -> Unit) {
        return {
            mParams?.also {
                // Mutates the same params object held by this fragment before passing it to the
                // result screen.
                it.supportFeedback = true
                HwTbSentenceTrackingResultActivity.startActivity(
                    requireActivity(),
                    it
                )
                finishCurrentActivity()
            }
        }
    }

    /**
     * 返回录音文件父级路径
     */
    override fun recordFileParenPath(): String {
        // Recordings go under the user's code, then a dialog_tracking or passage_tracking folder
        // chosen by mType, then the resource code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, if (mType == HwTbSentenceTrackingActivity.TYPE_DIALOG)
                "dialog_tracking" else "passage_tracking", mResourceCode
        )
    }

    /**
     * 逐句跟踪 (AbsSpeakingTrackingFragment.setTrackingType();重载)
     */
    override fun setTrackingType(): Int {
        return 2
    }
}
