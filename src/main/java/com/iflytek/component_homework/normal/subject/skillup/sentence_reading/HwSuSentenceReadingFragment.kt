/*
 * Runs a sentence-reading practice screen on top of the shared word/sentence speaking card
 * fragment, reading resource and homework ids from the serialized params that newInstance stores.
 * All data goes through the activity-scoped SkillUpViewModel. The loaded card wrapper fills the
 * cards, and each evaluation is stored and uploaded by submit. The upload outcome then shows the
 * scored view or a retry dialog. Blank speech recognition replies are re-requested a limited
 * number of times, and sticky special-config events set the check boxes and the speech-speed
 * control.
 */
package com.iflytek.component_homework.normal.subject.skillup.sentence_reading

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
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
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwSuSentenceReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {


    /**
     * Mutated in the last-item click handler (supportFeedback, showRightTitle) before being handed
     * to the result activity.
     */
    private var mParams: HwCommonJumpParams? = null

    /**
     * Copied once from mParams in onCreate; each falls back to 0 or an empty string when params
     * are absent.
     */
    private var mResourceId : Int = 0
    private var mResourceCode : String = ""
    /**
     * Filled by handleResult from the loaded wrapper and sent with every practice-log upload;
     * empty until content has loaded.
     */
    private var mGuid : String = ""
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0

    private val mCardAdapter: WordSentenceCardAdapter = WordSentenceCardAdapter()

    private lateinit var mViewModel: SkillUpViewModel
    /**
     * Latest evaluation, kept so the net-error dialog can rerun submit with the same data and so
     * the success observer can render it.
     */
    var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime : Int = 0

    /**
     * Counts consecutive blank recognition replies that were re-requested; reset to 0 on a usable
     * reply or when giving up.
     */
    private var mRequestCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // Scoped to the activity, so the same SkillUpViewModel instance is shared with anything
        // else using this activity and factory.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(SkillUpViewModel::class.java)
        // API 33 offers the type-checked getSerializable; older versions use the untyped call with
        // a safe cast, so a wrong type yields null.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable(PARAMS, HwCommonJumpParams::class.java)
        } else {
            arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0

    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus
            .get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                // Because supportAudioSpeedAdjustment returns true here, visibility depends only
                // on speech_speed being 1.
                showSpeechSpeed(if (supportAudioSpeedAdjustment()) {it.speech_speed == 1 } else false)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()
        // 显示详情弹窗
        showPracticeCountInDetailPopWin()

        coverBackPressEvent()
        showQuitDialogAnyTime()
        subscribeSpecialConfigMSG()
        // Retry re-requests the resource with the same topic id and resource code, which
        // re-triggers sentenceReadingProcessing.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId,mResourceCode)
        }
        mViewModel.sentenceReadingProcessing.observe(viewLifecycleOwner) { it ->
            it.success?.let { handleResult(it) } ?: showError()
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // An upload success with no stored result changes nothing on screen.
                mResultEntity?.let { result ->
                    showEvaluatedView(result, true)
                    practiceDataSubmitSuccess(result)
                }
            }
            it.fail {
                showNetErrorDialog({ submit() })
            }
        }
        mViewModel.speechRecognitionResult.observe(viewLifecycleOwner) {
            val recognizeText = (it as? KResult.Success)?.data?.recognize_text
            if (it is KResult.Success && !recognizeText.isNullOrBlank()) {
                mRequestCount = 0
                dismissInnerLoading()
                showSpeechRecogPopWin(recognizeText)
            } else {
                // Trace: the first request runs with count 0; blank replies raise it to 1 through
                // 5, each time re-requesting; the sixth blank reply sees 5 > 4 and gives up, so at
                // most six requests are made. Any non-success result gives up immediately.
                if (mRequestCount > 4 || it !is KResult.Success) {
                    mRequestCount = 0
                    dismissInnerLoading()
                    toast(R.string.base_str_check_net)
                } else {
                    mRequestCount ++
                    mViewModel.speechRecognition(mResourceId, mCurrentData.id, mTopicId, mHomeworkId)
                }
            }
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        mGuid = successData.guid
        // mGuid is set first so that uploads triggered from the new content carry it.
        setNewInstance(successData)
        showContent()
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    /**
     * isSkipped is not consulted; every evaluation is stored and uploaded at once.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    internal fun submit() {
        mResultEntity?.let {
            val mp3Path = it.mp3Path
            // A blank recording path sends no file, leaving the upload with the mp3Url string.
            val file = if (mp3Path.isNullOrBlank()) {
                null
            } else {
                File(mp3Path)
            }
            mViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                mCurrentData.id,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                it.renderedText,
                it.totalScore,
                mGuid,
                mRecordTime,
                file,
                it.category,
                it.accuracyScore,
                it.fluencyScore,
                it.integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId)
        }
    }

    override fun getCardAdapter(): WordSentenceCardAdapter = mCardAdapter

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun getSentenceResource(): String {
        return "skill_up_resource"
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }


    /**
     * Reached from the last card: flags the params for the result screen, opens it, then finishes
     * this activity; nothing happens if params are null.
     */
    override fun setLastNextItemClickEvent(): () -> Unit = {
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwSuSentenceReadingResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    override fun setResourceId(): Int {
        return mResourceId
    }

    override fun setResourceCode(): String {
        return mResourceCode
    }

    /**
     * Recordings are grouped per user code, then under a sentence_reading segment, then per
     * resource code.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "sentence_reading",// 文件夹区分
            mResourceCode
        )
    }

    override fun speechRecognitionAction() {
        // The inner loading shown here is dismissed by the speechRecognitionResult observer on
        // success or on giving up.
        showInnerLoading()
        mViewModel.speechRecognition(mResourceId, mCurrentData.id, mTopicId, mHomeworkId)
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Use this instead of the constructor, since onCreate reads the params only from the
         * arguments bundle set here.
         */
        fun newInstance(params: HwCommonJumpParams): HwSuSentenceReadingFragment {
            return HwSuSentenceReadingFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
                arguments = bundle
            }
        }
    }
}
