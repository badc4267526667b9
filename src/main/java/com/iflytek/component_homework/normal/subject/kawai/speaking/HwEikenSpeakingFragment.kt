/*
 * Runs one Eiken speaking practice inside the homework flow, on top of the shared speaking
 * controller. newInstance packs the jump params, step list, question type and magic JSON into
 * arguments, and onCreate unpacks them and builds the EikenViewModel. Once the fragment is
 * resumed, lazyInit parses progress.json and hands the data and the steps to the base controller.
 * Each evaluated answer is stored and uploaded by submit. The upload observer then moves to the
 * next question, or offers a retry that runs submit again on the same stored result.
 */
package com.iflytek.component_homework.normal.subject.kawai.speaking

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.kawai.EikenViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.eikenspeaking.AbsCommonEikenSpeakingController
import com.iflytek.library_business.card.eikenspeaking.CommonEikenSpeakingViewModel
import com.iflytek.library_business.card.eikenspeaking.EikenSpeakingProcessingJsonEntityWrapper
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.helper.magic
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus

import java.io.File

/**
 *kawai英检口语
 */
class HwEikenSpeakingFragment : AbsCommonEikenSpeakingController() {
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mQuestionId = 0
    private var mResourceCode = ""
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    /**
     * Makes sure the score adjustment in submit is applied at most once per result, so a retry
     * after a failed upload does not change totalScore again. handleEvaluatedResult clears it for
     * each new result.
     */
    private var mScoreAdjusted = false

    //录音文件的唯一标记
    private var mGuid = ("").checkGUID()
    private lateinit var mViewModel: EikenViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mQType = "" //题型
    private var mMagicJson = ""
    /**
     * The steps arrive as an int array and become a mutable list in lazyInit; if the argument is
     * missing, the array is empty.
     */
    private var mStepList: IntArray = intArrayOf()
    /**
     * Scoped to the host activity, so writing jumpTrigger in jumpToResult reaches whatever
     * observes it outside this fragment.
     */
    private val mParentViewModel: CommonEikenSpeakingViewModel by activityViewModels()
    private val resourceParser by lazy { ResourceFileParser.invoke() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mQType = it.getString(QUESTION_TYPE) ?: ""
            mMagicJson = arguments?.getString(MAGIC_JSON) ?: ""
            mStepList = arguments?.getIntArray(STEP_LIST) ?: intArrayOf()
            // From API 33 the typed getSerializable overload is used. Below that, a safe cast is
            // used, so a value of the wrong type becomes null and the ids below fall back to 0.
            mParams = if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getSerializable(PARAMS, HwCommonJumpParams::class.java)
            } else {
                arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
            }
            mTopicId = mParams?.topicId ?: 0
            mHomeworkId = mParams?.homeworkId ?: 0
            mResourceId = mParams?.resourceId ?: 0
            mResourceId = mParams?.resourceId ?: 0
            mResourceCode = mParams?.resourceCode ?: ""
        }
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideEikenViewModelFactory()
        )[EikenViewModel::class.java]
        addResourceBarFlag(100)
    }

    companion object {
        private const val QUESTION_TYPE = "question_type"
        private const val MAGIC_JSON = "magic_json"
        private const val STEP_LIST = "step_list"
        private const val PARAMS = "params"
        private const val MODE = "mode"

        fun newInstance(
            params: HwCommonJumpParams,
            stepList: IntArray,
            qType: String,
            magicJson: String
        ) = HwEikenSpeakingFragment().apply {
            // These keys must match the ones onCreate reads back.
            arguments = Bundle().apply {
                putString(QUESTION_TYPE, qType)
                putString(MAGIC_JSON, magicJson)
                putIntArray(STEP_LIST, stepList)
                putSerializable(PARAMS, params)
            }
        }
    }

    /**
     * 根据特殊配置设置勾选框和语速显示
     */
    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get<HwSpecialConfig>(
            "hw_msg_key_special_config"
        ).observeSticky(this) { safeConfig ->
            CommonHelper.setCheckBox(this@HwEikenSpeakingFragment, safeConfig!!)
            // The speed control is shown only when the controller supports speed adjustment and
            // speech_speed equals 1; any other value hides it.
            val safeAble = if (supportAudioSpeedAdjustment()) {
                (safeConfig.speech_speed == 1)
            } else {
                false
            }
            showSpeechSpeed(safeAble)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // On success the stored result, if there is one, is reported and the flow advances with
        // goNext. On failure the dialog's retry re-runs submit with the same result, GUID and
        // record time.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                mResultEntity?.let { practiceDataSubmitSuccess(it) }
                goNext()
            }
            result.fail {
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun lazyInit() {
        // Parsing waits until the fragment is resumed, so setNewInstance and showError run while
        // the UI is active.
        lifecycleScope.launchWhenResumed {
            val path = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("eiken_speaking", mResourceCode)
            // For a resource directory P, the file read is P/progress.json.
            val jsonFile = File("$path/progress.json")
            LogFactory.i(TAG, "path:$path")
            val resourceWrapper =
                resourceParser.resourceParse(jsonFile, EikenSpeakingProcessingJsonEntityWrapper::class.java)
            val data = resourceWrapper.data as? EikenSpeakingProcessingJsonEntityWrapper

            // Both the parser's valid flag and the cast must succeed. Otherwise the user sees a
            // toast and the error state, and the controller is never given data.
            if (resourceWrapper.valid && data != null) {
                // The parsed data does not carry the resource code, so it is copied in from the
                // jump params before being handed on.
                data.resourceCode = mResourceCode
                setNewInstance(
                    data,
                    mStepList.toMutableList(), mQType
                )
            } else {
                toast(R.string.bus_file_error_text)
                showError()
            }
        }
    }

    /**
     *当前题目评测结果
     * @Param questionId 题目id
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, questionId: Int) {
        this.mQuestionId = questionId
        this.mRecordTime = recordDuration
        mResultEntity = result
        // Cleared so that this new result can have its score adjusted once in submit.
        mScoreAdjusted = false
        submit()
    }

    private fun submit() {
        mResultEntity?.run {
            // The path is copied into a local val so that the isNullOrBlank check smart-casts it
            // for File(mp3Path) below; a null or blank path uploads no file.
            val mp3Path = mp3Path
            // Only the simple_expression category is adjusted. totalScore is overwritten on the
            // entity itself, which is why the flag is needed to stop a retry from adjusting it
            // again.
            if (category == "simple_expression" && !mScoreAdjusted) {
                totalScore = totalScore.magic(mQuestionId,
                    StudyReportHelper.getWordsCount(this), mMagicJson)
                mScoreAdjusted = true
            }
            // The study report is built from the entity after the adjustment step, and it is sent
            // together with the log.
            val studyReport = StudyReportHelper.studyReport(this)
            mViewModel.uploadEikenSpeakingPracticeLog(
                mResourceId,
                mQuestionId,
                evaluatedOriginResult, //评测原始json
                mp3Url,
                xmlUrl,
                renderedText, // 评测打分的文本
                totalScore,
                mGuid,
                mRecordTime,
                if (mp3Path.isNullOrBlank()) null else File(mp3Path),
                accuracyScore,
                fluencyScore,
                integrityScore, studyReport,
                getCurrentChoose(),
                getMode(),
                mHomeworkId,
                mTopicId
            )
        }

    }

    override fun jumpToResult() {
        // A positive question id is published so the activity can show its result. While it is
        // still 0, meaning no answer has been evaluated, the activity is simply finished.
        if (mQuestionId > 0) mParentViewModel.jumpTrigger.value = mQuestionId
        else finishCurrentActivity()
    }

    /**
     * This is the base directory for all eiken_speaking resources; the directory read in lazyInit
     * adds the resource code to it.
     */
    override fun getResourceParentPath(): String = HwPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking")

    /**
     * Recordings are kept apart for each stored user code and resource code, so different users
     * and resources do not share record files.
     */
    override fun recordFileParenPath(): String =
        HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "eiken_speaking",
            mResourceCode
        )
}
