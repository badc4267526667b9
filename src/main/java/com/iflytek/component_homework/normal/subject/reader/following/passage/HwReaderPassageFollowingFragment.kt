/*
 * Shows a reading passage as a speaking card, scores the student's recorded reading, uploads that
 * score and then opens the result screen. onCreate reads the jump parameters from the arguments.
 * onViewCreated observes two LiveData streams on the activity-scoped ReaderViewModel: one delivers
 * the passage content or an error, the other the upload outcome. After evaluation,
 * handleEvaluatedResult stores the result and record duration and calls submit. A successful
 * upload starts HwReaderPassageFollowingResultActivity and finishes this activity; a failed one
 * offers a dialog that calls submit again with the same stored values.
 */
package com.iflytek.component_homework.normal.subject.reader.following.passage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.iflytek.component_homework.normal.subject.reader.following.ReaderViewModel
import com.iflytek.component_homework.normal.subject.skillup.SuPassageContentEntity
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.PassageAdapter
import com.iflytek.library_business.card.speaking.AbsCommonSpeakingCardFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwReaderPassageFollowingFragment : AbsCommonSpeakingCardFragment() {
    /**
     * Scoped to the host activity, so this fragment shares the passage and upload LiveData with
     * anything else in that activity that uses ReaderViewModel.
     */
    private val mViewModel: ReaderViewModel by activityViewModels()
    var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mGuid: String = ""
    private var mRecordTime: Int = 0
    var mResultEntity: EvaluateResultEntity? = null
    private val mAdapter = PassageAdapter()
    override fun getCardAdapter(): PassageAdapter = mAdapter

    companion object {
        private const val PARAMS = "params"

        /**
         * The params are stored in the arguments Bundle, which the framework keeps when it
         * recreates the fragment, and onCreate reads them back from there.
         */
        fun newInstance(params: HwCommonJumpParams): HwReaderPassageFollowingFragment {
            return HwReaderPassageFollowingFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(PARAMS, params)

                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or not a HwCommonJumpParams, the three ids fall back to 0 and
        // the resource code to an empty string.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    override fun showTranslationHeader(): Boolean {
        return false
    }

    override fun showPageIndex(): Boolean {
        return false
    }


    /**
     * 注册倍速播放标识
     */
    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers the last config posted before this subscription. The speed
        // control is shown only when supportAudioSpeedAdjustment is true and speech_speed equals
        // 1, so a config with speech_speed 0 hides it.
        LiveEventBus.get<HwSpecialConfig>("hw_msg_key_special_config")
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                showSpeechSpeed(supportAudioSpeedAdjustment() && it.speech_speed == 1)
            }
    }

    override fun needProgressBar(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        hideGlobeNextItemView()
        canSliding(false)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Retry asks for the passage again with the same ids, and the answer arrives through the
        // passageFollowPracticeLog observer below.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }

        mViewModel.passageFollowPracticeLog.observe(viewLifecycleOwner) { data ->
            val success = data.success
            // A null success value is treated as a failed load: the error is logged and the error
            // view is shown.
            if (success != null) {
                handleResult(success)
            } else {
                LogFactory.i(TAG, "init page fatal error:${data.error}")
                data.error?.let { debugToast(it) }
                showError()
            }
        }
        //上传相关
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                // mResultEntity is null until handleEvaluatedResult has run, and in that case this
                // step is skipped.
                mResultEntity?.apply {
                    practiceDataSubmitSuccess(this)
                }
                // If no params were passed, the result screen is not opened and the activity stays
                // open.
                mParams?.let {
                    it.supportFeedback = true
                    it.showRightTitle = true
                    HwReaderPassageFollowingResultActivity.startActivity(requireActivity(), it)
                    finishCurrentActivity()
                }
            }

            result.fail {
                // The retry reuses mResultEntity and mRecordTime, so nothing has to be recorded
                // again.
                showNetErrorDialog({ submit() })
            }
        }
    }

    private fun handleResult(successData: SuPassageContentEntity) {
        // The resource code from the server replaces the one from the params, so
        // recordFileParenPath builds later recording paths from it.
        mResourceCode = successData.resourceCode
        val wrapper = CommonSpeakingCardEntityWrapper(
            "", 0, successData.resourceCode, false,
            successData.entity.toMutableList()
        )
        setNewInstance(wrapper)
        showContent()
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // The result and duration are kept in fields because submit reads them from there,
        // including on a retry after a network failure.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    fun submit() {
        // Without an evaluated result, nothing is uploaded.
        mResultEntity?.let {
            val mp3FileName = it.mp3Path
            val studyReport = StudyReportHelper.studyReport(it)
            val answerType = mParams?.resourceId ?: 0
            val questionCode = 0
            val evaluatedOriginResult = it.evaluatedOriginResult
            val mp3Url = it.mp3Url
            val xmlUrl = it.xmlUrl
            val recognitionResults = it.renderedText
            val score = it.totalScore
            val guidString = "".checkGUID()
            // A null or blank mp3 path sends a null record instead of a File.
            val record = if (!mp3FileName.isNullOrBlank()) File(mp3FileName) else null
            val category = it.category
            val accuracyScore = it.accuracyScore
            val fluencyScore = it.fluencyScore
            val integrityScore = it.integrityScore
            mViewModel.uploadSpeakingPracticeLog(
                answerType,
                questionCode,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                recognitionResults,
                score,
                guidString,
                mRecordTime,
                record,
                category,
                accuracyScore,
                fluencyScore,
                integrityScore,
                studyReport,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    /**
     * The folder depends on the stored user code, the fixed type "follow_passage" and
     * mResourceCode. Before handleResult runs, mResourceCode is still the code taken from the
     * params.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            userCode = SharedPreferenceStorage.userCode,
            type = "follow_passage",
            resCode = mResourceCode
        )
    }
}
