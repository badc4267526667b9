/*
 * Runs one phonogram speaking practice on the shared word/sentence card base. The cards come from
 * the activity-scoped SkillUpViewModel: a successful phonogramTrainProcessing value is loaded into
 * the cards and its guid is kept. Each evaluated recording is stored in mResultEntity and uploaded
 * at once through uploadPhonogramPracticeLog. If the upload succeeds, the stored result is
 * rendered; if it fails, a dialog resends that same result. After the last item, the fragment
 * opens the result activity with the same params and closes its activity.
 */
package com.iflytek.component_homework.normal.subject.skillup.phonogram.train

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwSuPhonogramTrainFragment : AbsCommonWordSentenceSpeakingCardFragment() {
    private lateinit var mViewModel: SkillUpViewModel
    private var mResourceCode = ""
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mGuid = ""
    /**
     * Duration reported by handleEvaluatedResult; it is sent with the upload.
     */
    private var mRecordTime = 0
    /**
     * Holds the latest evaluation, so that a retry after a failed upload resends it and a
     * successful upload can render it.
     */
    internal var mResultEntity: EvaluateResultEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // Uses the activity as owner, so this observes the load started by the host activity.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(SkillUpViewModel::class.java)
        mParams = (arguments?.getSerializable(PARAMS) as? HwCommonJumpParams)
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    /**
     * Sticky observation delivers the last posted config even if it arrived before this
     * subscription. Speech speed shows only when supportAudioSpeedAdjustment() is true and
     * speech_speed is 1, so here it stays hidden because that method returns false.
     */
    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get(
            "hw_msg_key_special_config", HwSpecialConfig::class.java
        ).observeSticky(this@HwSuPhonogramTrainFragment) {
            CommonHelper.setCheckBox(this,it)
            showSpeechSpeed(supportAudioSpeedAdjustment()&&it.speech_speed==1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry reloads with the same values the activity used.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        showLoading()
        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()
        coverBackPressEvent()
        showQuitDialogAnyTime()
        subscribeSpecialConfigMSG()
        mViewModel.phonogramTrainProcessing.observe(viewLifecycleOwner) {
            // A missing success value shows the error view; the guid tags every later upload.
            it.success?.let {
                mGuid = it.guid
                handleResult(it)
            } ?: showError()
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Nothing is rendered when no result is stored.
                mResultEntity?.run {
                    showEvaluatedView(this, true)
                    practiceDataSubmitSuccess(this)
                }
            }
            it.fail {
                // The dialog calls submit() again, which re-reads mResultEntity, so the same
                // result is resent.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        setNewInstance(
            successData
        )
        showContent()
    }

    /**
     * isSkipped is not used, so every evaluated result is stored and uploaded immediately.
     */
    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    internal fun submit() {
        // With no stored result, nothing is uploaded.
        mResultEntity?.run {
            val recordPath = mp3Path
            // The id of the card shown now, sent as the question id.
            val id = mCurrentData.id
            // A null or blank mp3Path sends no file, only the URLs.
            val recordFile = if (recordPath.isNullOrBlank()) null else File(recordPath)
            val params = mParams
            mViewModel.uploadPhonogramPracticeLog(
                params?.resourceId ?: 0,
                id,//音节表题目id
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                renderedText,
                totalScore,
                mGuid,
                mRecordTime,
                recordFile,
                category,
                accuracyScore,
                fluencyScore,
                integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun setLastNextItemClickEvent(): (() -> Unit)? {
        // Does nothing when mParams is null. Otherwise it changes flags on the shared params
        // object itself before passing it to the result activity.
        return {
            mParams?.let {
                it.supportFeedback = true
                it.showRightTitle = true
                HwSuPhonogramTrainResultActivity.startPhTrainResultActivity(
                    requireActivity(),
                    it
                )

                finishCurrentActivity()
            }
        }
    }

    /**
     * Recordings go under a folder built from the user code, "phonogram" and the resource code, so
     * each resource keeps its own files.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "phonogram",
            mResourceCode
        )
    }

    /**
     * The same adapter instance is returned on every getCardAdapter call.
     */
    private val mCardAdapter=WordSentenceCardAdapter()
    override fun getCardAdapter() =mCardAdapter
    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * Stores params under the key that onCreate reads back.
         */
        fun newInstance(params: HwCommonJumpParams) =
            HwSuPhonogramTrainFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
    }
}
