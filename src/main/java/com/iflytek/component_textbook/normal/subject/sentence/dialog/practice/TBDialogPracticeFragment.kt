/*
 * Runs a dialog-practice page on top of a shared speaking-card base fragment. It reads jump params
 * from its arguments, waits for the sentence view model to publish a practice log, then fills or
 * refreshes the card adapter. Each evaluated recording is kept in mResultEntity and uploaded
 * through the activity-scoped common view model, whose result observer then shows the scored view.
 * Speech recognition is re-requested while it returns no text, and any text it returns passes
 * through a sensitive-word filter before the popup shows it.
 */
package com.iflytek.component_textbook.normal.subject.sentence.dialog.practice

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.R
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * description：对话练习 Page
 */
class TBDialogPracticeFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Params are stored in the arguments Bundle as a Serializable under PARAMS, so they
         * survive fragment recreation; onCreate reads them back with the same key.
         */
        fun newInstance(params: TBCommonJumpParams): TBDialogPracticeFragment {
            return TBDialogPracticeFragment().apply {
                arguments = Bundle().apply { putSerializable(PARAMS, params) }
            }
        }
    }

    /**
     * 参数
     */
    private var mParams: TBCommonJumpParams? = null

    /**
     * Holds the latest evaluation so submit() can resend it from the network-error dialog and the
     * upload observer can display it once the upload succeeds.
     */
    var mResultEntity: EvaluateResultEntity? = null
    /**
     * 资源id
     */
    private var mResourceId = 0

    /**
     * 资源编码
     */
    private var mResourceCode: String = ""

    /**
     * guid
     */
    private var mGuid = ""

    /**
     * 录音时长
     */
    private var mRecordTime: Int = 0

    /**
     *  卡片 adapter
     */
    private val mCardAdapter = WordSentenceCardAdapter()

    /**
     * view model
     */
    private lateinit var mViewModel: SentenceViewModel

    private val mCommonViewModel: TbCommonViewModel by activityViewModels()

    /**
     * False means the next practice log is a fresh load: it replaces the adapter content and takes
     * the guid. Retry resets it to false.
     */
    private var mIsDataInited = false

    /**
     * Counts consecutive empty recognition results. It goes back to 0 on returned text, on
     * failure, or when the fragment gives up.
     */
    private var mRequestCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity with a custom factory, so this fragment gets the same
        // SentenceViewModel instance as any other caller in that activity.
        mViewModel = ViewModelProvider(
            requireActivity(),
            TbInjectUtils.provideSentenceViewModelFactory()
        ).get(SentenceViewModel::class.java)
        mParams = arguments?.let {
            // API 33 and later use the typed getSerializable. Older versions fall back to an
            // unchecked read, where as? gives null for a value of the wrong type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(PARAMS, TBCommonJumpParams::class.java)
            } else {
                it.getSerializable(PARAMS) as? TBCommonJumpParams
            }
        }
        // Without params the id falls back to 0 and the code to an empty string.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode.orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading stays visible until the first practice log arrives. A success hides it with
        // showContent, and a missing success value shows the error view.
        showLoading()
        showPracticeCountInDetailPopWin()
        coverBackPressEvent()

        mViewModel.dialogPracticeLog.observe(viewLifecycleOwner) {
            it.success?.let { pair ->
                if (mIsDataInited.not()) {
                    // The guid is taken only on the first load and is sent with every later upload
                    // from this page.
                    mGuid = pair.guid
                    setNewInstance(pair.itemWrapper)
                    showContent()
                    mIsDataInited = true
                } else {
                    freshData(pair.itemWrapper)
                }
                // Runs after both first load and refresh, and again in onResume, so the completed
                // state follows the latest data.
                checkIfAllPracticed()
            } ?: run {
                //  初始化异常
                it.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.let { resultEntity ->
                    showEvaluatedView(resultEntity, true)
                    practiceDataSubmitSuccess(resultEntity)
                }
            }
            it.fail {
                // The retry callback calls submit() again with the same stored mResultEntity and
                // record time.
                showNetErrorDialog({ submit() })
            }
        }

        mCommonViewModel.speechRecognitionResult.observe(viewLifecycleOwner) {
            if (it is KResult.Success) {
                val recognizeText = it.data.recognize_text
                if (!recognizeText.isNullOrBlank()) {
                    mRequestCount = 0
                    requestSensitiveWordsFilter(recognizeText)
                } else {
                    // Starting from 0, each empty result below 5 triggers another request. Once
                    // the count reaches 5, the next empty result gives up. That is five retries
                    // after the first empty response.
                    if (mRequestCount <= 4) {
                        mRequestCount++
                        mCommonViewModel.speechRecognition(mResourceId, mCurrentData.id)
                    } else {
                        mRequestCount = 0
                        dismissInnerLoading()
                        R.string.base_str_check_net.toast()
                    }
                }
            } else {
                mRequestCount = 0
                dismissInnerLoading()
                R.string.base_str_check_net.toast()
            }
        }

        // Clearing the flag makes the next emission replace the cards instead of refreshing them.
        // The same resource id and code are then handed back to the view model.
        setRetryClick {
            mIsDataInited = false
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }


    /**
     * Each call attaches a new observer, tied to the view lifecycle, to the LiveData it gets back.
     * The inner loading is dismissed on either outcome.
     */
    private fun requestSensitiveWordsFilter(content: String) {
        val data = mCommonViewModel.requestSensitiveWordsFilter(content)
        data.observe(viewLifecycleOwner) {
            dismissInnerLoading()
            if (it is KResult.Success) {
                showSpeechRecogPopWin(it.data.words)
            } else {
                R.string.base_str_check_net.toast()
            }
        }
    }

    override fun finishedAllPracticeOnce() {
        super.finishedAllPracticeOnce()
        (activity as? BaseActivity)?.let {
            // Opens the next-chapter dialog for this resource. Its callback returns the list to
            // position 0.
            TextbookNextChapterHelper.goWithDialog(it, mResourceId) {
                moveToPosition(0, false)
            }
        }
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Both values are stored before submit() because submit() reads them from these fields
        // rather than from parameters. isSkipped is not used here.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    fun submit() {
        mResultEntity?.let {
            // Sends nothing while mResultEntity is null. practiceType is always 1 on this page,
            // and questionId comes from the card currently shown.
            mCommonViewModel.uploadCommonExerciseLog(
                guid = mGuid,
                resourceId = mResourceId,
                questionId = mCurrentData.id,
                practiceType = 1,
                mp3Path = it.mp3Path,
                evaluatedHtml = it.renderedText,
                recordDuration = mRecordTime,
                mp3Url = it.mp3Url,
                xmlUrl = it.xmlUrl,
                accuracyScore = it.accuracyScore,
                fluencyScore = it.fluencyScore,
                integrityScore = it.integrityScore,
                totalScore = it.totalScore
            )
        }
    }

    override fun supportSpeechRecognition(): Boolean {
        return true
    }

    override fun speechRecognitionAction() {
        showInnerLoading()
        mCommonViewModel.speechRecognition(mResourceId, mCurrentData.id)
    }

    override fun processingStatus(isBegin: Boolean) {
        // Mirrors the base fragment's processing state into the shared view model.
        mCommonViewModel.isInProcessing.value = isBegin
    }

    override fun onResume() {
        super.onResume()
        // Posts this resource id on the event bus each time the page resumes.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java)
            .post(mResourceId)

        checkIfAllPracticed()
    }

    override fun supportAudioSpeedAdjustment(): Boolean = true

    override  fun recordFileParenPath(): String {
        // Recordings are grouped by user code, the "dialog" folder name and the resource code.
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "dialog", mResourceCode)
    }

    override fun getCardAdapter(): WordSentenceCardAdapter = mCardAdapter

    override fun setResourceCode(): String = mResourceCode

    override fun setResourceId(): Int = mResourceId

    /**
     * These overrides switch on base-fragment features: the detail score popup, the translation
     * header and the page index.
     */
    override fun showDetailScorePopWin(): Boolean = true

    override fun showTranslationHeader(): Boolean = true

    override fun showPageIndex(): Boolean = true
}
