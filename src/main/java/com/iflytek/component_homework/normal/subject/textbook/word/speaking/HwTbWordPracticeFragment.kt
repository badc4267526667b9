/*
 * Shows textbook words as speaking cards, evaluates the student's reading, and uploads a practice
 * log for each evaluated card. It shares the host activity's TextbookViewModel: cards arrive
 * through wordSpeakingProcessing and upload outcomes through uploadPracticeLogResult. An
 * evaluation result from the base class is kept in fields and then sent by submit. A successful
 * upload shows the evaluated view, while a failure offers a retry that calls submit again. A
 * sticky special-config event sets the checkbox and the speech-speed control. Tapping past the
 * last item opens the result activity and finishes this one.
 */
package com.iflytek.component_homework.normal.subject.textbook.word.speaking

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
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

/**
 * 课本 - 单词跟读
 */
class HwTbWordPracticeFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Params go into the arguments bundle, and onCreate reads them back from there.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbWordPracticeFragment {
            return HwTbWordPracticeFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable(PARAMS, params)
                }
            }
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: TextbookViewModel

    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mTopicId = 0

    private var mResourceCode: String = ""
    private var mGuid: String = ""

    private val mCardAdapter = WordSentenceCardAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        // Scoping to requireActivity() returns the activity's ViewModel instance, so the load
        // triggered by the activity's initData reaches the observers set up here.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideTextbookViewModelFactory()
        )[TextbookViewModel::class.java]

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    private fun subscribeSpecialConfigMSG() {
        //获取特色配置
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this, { config ->
                CommonHelper.setCheckBox(this, config)
                showSpeechSpeed(
                    supportAudioSpeedAdjustment()
                            && config?.speech_speed == 1
                )
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading view stays until wordSpeakingProcessing emits a card list or an error.
        showLoading()

        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()
        coverBackPressEvent()
        showQuitDialogAnyTime()
        subscribeSpecialConfigMSG()

        setRetryClick {
            // Retry re-sends the same request as the activity's initData, using the ids read in
            // onCreate.
            mViewModel.setResourceParams(
                mTopicId,
                mResourceCode,
                mResourceId,
                mHomeworkId
            )
        }

        mViewModel.wordSpeakingProcessing.observe(viewLifecycleOwner, {
            it.success?.also { resource ->
                handleResult(resource)
            } ?: run {
                // A null success payload is treated as a load failure.
                showError()
            }
        })

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, {
            it.success {
                // The view and success callback use the latest stored result; nothing is shown if
                // no result was stored.
                mResultEntity?.also { entity ->
                    showEvaluatedView(entity, true)

                    practiceDataSubmitSuccess(entity)
                }
            }

            it.fail {
                showNetErrorDialog({
                    // Retrying calls submit, which re-uploads the last stored result with the
                    // current card's id.
                    submit()
                })
            }
        })
    }

    private fun handleResult(
        successData: CommonSpeakingCardEntityWrapper
    ) {
        // The guid from the loaded data is sent with every upload; before loading it is an empty
        // string.
        mGuid = successData.guid
        setNewInstance(successData)
        showContent()
    }

    internal var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // The result and duration are kept in fields because both submit and the network-error
        // retry read them from there.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    internal fun submit() {
        mResultEntity?.also { entity ->
            val evaluateFilePath = entity.mp3Path
            // mCurrentData is the card the base class currently shows, so the log is tied to the
            // card on screen at submit time.
            val id = mCurrentData.id
            mViewModel.uploadSpeakingPracticeLog(
                resourceId = mResourceId,
                questionId = id,
                evaluatedResult = entity.evaluatedOriginResult,
                mp3Url = entity.mp3Url,
                xmlUrl = entity.xmlUrl,
                evaluatedHtml = entity.renderedText,
                score = entity.totalScore,
                guid = mGuid,
                recordTime = mRecordTime,
                mp3File = evaluateFilePath?.takeIf {
                    // A null or blank mp3Path sends no file; otherwise the local recording is
                    // attached.
                    it.isNotBlank()
                }
                    ?.run {
                        File(evaluateFilePath)
                    }, //此处单词跟读走文件上传了
                category = entity.category,
                accuracyScore = entity.accuracyScore,
                fluencyScore = entity.fluencyScore,
                integrityScore = entity.integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun setLastNextItemClickEvent(): () -> Unit = {
        mParams?.also { params ->
            params.supportFeedback = true
            params.showRightTitle = true
            HwTbWordPracticeResultActivity.startActivity(requireActivity(), params)
            finishCurrentActivity()
        }
    }


    override fun recordFileParenPath(): String {
        // Recordings go under a folder built from the signed-in user code, the "word" type and
        // this resource code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            userCode = SharedPreferenceStorage.userCode,
            type = "word",
            resCode = mResourceCode
        )
    }


    override fun getCardAdapter() = mCardAdapter

    override fun showDetailScorePopWin() = true

    override fun showTranslationHeader() = true

    override fun showPageIndex() = true

    override fun setResourceId() = mResourceId

    override fun setResourceCode() = mResourceCode

}
