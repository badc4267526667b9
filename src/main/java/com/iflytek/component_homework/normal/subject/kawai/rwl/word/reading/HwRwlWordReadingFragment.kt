/*
 * Runs one word-reading speaking practice screen on top of the shared word/sentence card base
 * class. onCreate reads the jump params and binds two view models: an activity-scoped one that
 * supplies the card data, and a fragment-scoped one that uploads practice logs. When the base
 * class reports an evaluation, the result is stored and uploaded. A successful upload shows the
 * scored view, and a failed one offers a dialog that resubmits the same stored result. Clicking
 * past the last card opens the result activity with the same params and finishes this one.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.word.reading

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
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

class HwRwlWordReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {
    /**
     * Taken from requireActivity() in onCreate, so every fragment of the same activity that asks
     * for this class gets the same instance.
     */
    private lateinit var mViewModel: EikenRwlViewModel

    private var mParams: HwCommonJumpParams? = null
    /**
     * These keep their defaults (empty string or 0) when no params were passed.
     */
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mSource = ""
    private val mCardAdapter = WordSentenceCardAdapter()

    /**
     * Scoped to this fragment, so upload results are only observed here.
     */
    private lateinit var mUploadViewModel: SubjectViewModel
    /**
     * Holds the latest evaluation so the retry dialog can resubmit it; while it is null, submit()
     * sends nothing and a successful upload shows nothing.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime: Int = 0
    /**
     * Empty until card data arrives in handleResult, and it is sent with every upload.
     */
    private var mGuid = ""

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: HwCommonJumpParams): HwRwlWordReadingFragment {
            val fragment = HwRwlWordReadingFragment()

            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast turns a missing or wrong-typed argument into null, which leaves every
        // field below at its default.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams

        val subjectFactory = HwInjectUtils.provideSubjectViewModelFactory()
        mUploadViewModel =
            ViewModelProvider(this, subjectFactory)[SubjectViewModel::class.java]

        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        mViewModel = ViewModelProvider(requireActivity(), factory)[EikenRwlViewModel::class.java]

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mSource = mParams?.source ?: ""
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) { specialConfig ->
                CommonHelper.setCheckBox(this, specialConfig)

                // With the override below returning true, the control appears only when
                // speech_speed is 1; a value of 0 or 2 hides it.
                showSpeechSpeed(supportAudioSpeedAdjustment() && specialConfig.speech_speed == 1)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry only sends the stored topic, code and id back to the view model; the screen
        // changes again only through the wordSpeakingProcessing observer.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }

        showLoading()
        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()
        coverBackPressEvent()
        showQuitDialogAnyTime()
        // A sticky observer, so the most recent config reaches this screen even if it was posted
        // before the view was created.
        subscribeSpecialConfigMSG()

        mViewModel.wordSpeakingProcessing.observe(viewLifecycleOwner) { data ->
            //如果 success值不为空则取success数据，否则展示错误ui
            data.success?.let {
                handleResult(it)
            }
                ?: run {
                    showError()
                }
        }

        // On success, the stored evaluation is shown rather than anything from the response.
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.let { entity ->
                    showEvaluatedView(entity, true)
                    practiceDataSubmitSuccess(entity)
                }
            }
            it.fail {
                // Retrying calls submit() again with the same stored result and record time.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        // Kept so later uploads can link the practice log to this batch of cards.
        mGuid = successData.guid
        setNewInstance(successData)
        showContent()
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // isSkipped is not checked, so every reported result, skipped or not, is stored and
        // uploaded.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        val result = mResultEntity
        if (result != null) {
            val path = result.mp3Path
            // The id is read from the base class's current card at the moment of each submit.
            val sentenceId = mCurrentData.id

            // A null or blank mp3Path sends no local file; the remote mp3Url and the scores are
            // still sent.
            val file = if (!path.isNullOrBlank()) File(path) else null

            mUploadViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                sentenceId,
                result.evaluatedOriginResult,
                result.mp3Url,
                result.xmlUrl,
                result.renderedText,
                result.totalScore,
                mGuid,
                mRecordTime,
                file,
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
     * The returned lambda does nothing when mParams is null; otherwise it sets both flags on the
     * shared params object before handing it to the result screen.
     */
    override fun setLastNextItemClickEvent(): (() -> Unit) {
        return {
            mParams?.let {
                it.supportFeedback = true
                it.showRightTitle = true
                HwRwlWordReadingResultActivity.startActivity(requireActivity(), it)
                finishCurrentActivity()
            }
        }
    }

    /**
     * Recordings are grouped under the user code, the fixed folder "word_reading" and the resource
     * code.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "word_reading",
            mResourceCode
        )
    }

    /**
     * Maps the jump source to a resource name; for example "tokyo_higher_practice" gives
     * "tokyo_higher_resources", while an empty or unknown source gives
     * "eiken_suggest_word_resource".
     */
    private fun checkSentenceResource(): String {
        return when (mSource) {

            "tokyo_higher", "tokyo_higher_practice" ->
                "tokyo_higher_resources"

            "eiken_wenli" ->
                "eiken_wenli_resources"

            "eiken_train" ->
                "eiken_train"

            "suggest_exam" ->
                "eiken_suggest_one_exam"

            "suggest_word" ->
                "eiken_suggest_word_learn"

            "common_testing" ->
                "eiken_common_test"

            else ->
                "eiken_suggest_word_resource"
        }
    }

    override fun getSentenceResource(): String {
        return checkSentenceResource()
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mCardAdapter
    }

    override fun setResourceCode(): String {
        return mResourceCode
    }

    override fun setResourceId(): Int {
        return mResourceId
    }

    /**
     * These fixed switches are answered to the base class and do not depend on params or config.
     */
    override fun supportSpeechRecognition(): Boolean {
        return false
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

    override fun showDetailScorePopWin(): Boolean {
        return false
    }
}
