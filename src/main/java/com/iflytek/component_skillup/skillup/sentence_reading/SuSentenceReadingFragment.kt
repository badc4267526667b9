/*
 * Drives a sentence-reading practice screen built on the shared word/sentence speaking-card base.
 * Jump parameters come from the fragment arguments and give the resource id and code. The practice
 * log is observed from the activity-scoped view model and fed into the card view. Each finished
 * evaluation is stored in fields and uploaded through the common view model, whose result either
 * shows the evaluated view or offers a retry that re-uploads the stored result. Blank
 * speech-recognition text triggers repeated requests, and non-blank text passes through a
 * sensitive-word filter before its popup is shown.
 */
package com.iflytek.component_skillup.skillup.sentence_reading

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toast

/**
 *Description: 句子朗读页面
 */
class SuSentenceReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    /**
     * Scoped to the host activity, so the loaded practice log is shared with the activity rather
     * than tied to this fragment's lifetime.
     */
    private val mViewModel: SuSentenceReadingViewModel by activityViewModels()

    private var mParams: CommonJumpParams? = null

    //内容ID，用于获取题目
    private var mResourceId: Int = 0

    //资源编码，用于设置音频路径，和标准音
    private var mResourceCode: String = ""

    /**
     * Assigned in onCreate; submit and the observers in onViewCreated depend on onCreate having
     * run first.
     */
    private lateinit var mCommonViewModel: SuResCommonViewModel

    private var mData: CommonSpeakingCardEntityWrapper? = null

    /**
     * Stays empty until the practice log arrives, and submit sends it as the unique identifier of
     * the upload.
     */
    private var mGuid: String = ""

    /**
     * Last evaluation result; both the retry in the network-error dialog and the upload-success
     * observer read it instead of receiving it as a parameter.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime: Int = 0
    /**
     * Number of consecutive blank recognition results already retried; it is reset whenever
     * recognition gives up, fails or reaches the filter.
     */
    private var mRequestCount = 0

    private val mCardAdapter: WordSentenceCardAdapter = WordSentenceCardAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel =
            ViewModelProvider(
                requireActivity(),
                viewModelFactory
            )[SuResCommonViewModel::class.java]
        // On API 33 and above the typed getSerializable is used. Older versions cast with as?, so
        // an argument of another type yields null rather than throwing.
        this.mParams = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(PARAMS, CommonJumpParams::class.java)
            } else {
                it.getSerializable(PARAMS) as? CommonJumpParams
            }
        }
        // mResourceCode falls back to an empty string when no params were passed.
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Stored before submit because submit reads these fields, which lets a later retry resend
        // the same evaluation.
        this.mResultEntity = result
        this.mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        // If no evaluation result has been stored yet, nothing is uploaded.
        mResultEntity?.run {
            mCommonViewModel.uploadCommonExerciseLog(
                mGuid,  //唯一标识
                mResourceId,  //resourceId
                mCurrentData.id,
                mp3Path = mp3Path,  //mp3文件路径
                evaluatedHtml = this.renderedText,//渲染文本
                recordDuration = mRecordTime,  //录音时长
                mp3Url = this.mp3Url,// mp3url
                xmlUrl = this.xmlUrl,  //xmlUrl
                accuracyScore = this.accuracyScore,//准确度打分
                fluencyScore = this.fluencyScore,//流利度打分
                integrityScore = this.integrityScore,//完整度打分
                totalScore = this.totalScore//总分
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        showPracticeCountInDetailPopWin()
        coverBackPressEvent()
        mViewModel.sentencePracticeLog.observe(viewLifecycleOwner) {
            val success = it.success
            if (success != null) {
                success.run {
                    // mGuid is taken from the loaded log here, so any upload made before this
                    // point carries an empty guid.
                    mData = this
                    mGuid = guid
                    setNewInstance(this)
                    showContent()
                    checkIfAllPracticed()
                }
            } else {
                // The error is only shown through debugToast; the user sees the error view, and
                // its retry click is set up at the end of this method.
                it.error?.run {
                    debugToast()
                }
                showError()
            }
        }

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Uses the stored result, so the evaluated view shows the same evaluation that was
                // uploaded.
                mResultEntity?.run {
                    showEvaluatedView(this, true)
                    practiceDataSubmitSuccess(this)
                }
            }
            it.fail {
                // The retry calls submit again, which re-reads mResultEntity and mRecordTime.
                showNetErrorDialog({
                    submit()
                })
            }
        }

        mCommonViewModel.speechRecognitionResult.observe(viewLifecycleOwner) {
            if (it is KResult.Success) {
                val text = it.data.recognize_text

                if (text.isNullOrBlank()) {
                    LogFactory.i(TAG, "speechRecognitionResult count========>$mRequestCount")
                    // Counts 0 through 4 each trigger another request, giving five retries. For
                    // example, six blank results in a row leave the count at 5, and the sixth
                    // blank result resets it and shows the network toast.
                    if (mRequestCount <= 4) {
                        mRequestCount++
                        mCommonViewModel.speechRecognition(mResourceId, mCurrentData.id)
                    } else {
                        mRequestCount = 0
                        dismissInnerLoading()
                        R.string.base_str_check_net.toast()
                    }
                } else {
                    requestSensitiveWordsFilter(text)
                }

            } else {
                // A non-success recognition result skips the retries entirely and clears the
                // counter so the next attempt starts from zero.
                mRequestCount = 0
                dismissInnerLoading()
                R.string.base_str_check_net.toast()
            }
        }
        // Retry passes the same id and code back to mViewModel.setResourceParams.
        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode) }
    }

    private fun requestSensitiveWordsFilter(content: String) {
        // Either outcome resets the counter and dismisses the loading indicator opened in
        // speechRecognitionAction.
        mCommonViewModel.requestSensitiveWordsFilter(content).observe(viewLifecycleOwner) {
            if (it is KResult.Success) {
                mRequestCount = 0
                dismissInnerLoading()
                showSpeechRecogPopWin(it.data.words)
            } else {
                mRequestCount = 0
                dismissInnerLoading()
                R.string.base_str_check_net.toast()
            }
        }
    }

    override fun setResourceId(): Int {
        return mResourceId
    }

    override fun setResourceCode(): String {
        return mResourceCode
    }

    /**
     * The recording folder is built from the stored user code, a fixed "sentence_reading" segment
     * and the resource code, so each user and resource gets its own folder.
     */
    override fun recordFileParenPath(): String {
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "sentence_reading",
            mResourceCode
        )
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mCardAdapter
    }

    override fun getSentenceResource(): String {
        return "skill_up_resource"
    }

    //是否有发音页面的索引指示器
    override fun showPageIndex(): Boolean {
        return true
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun speechRecognitionAction() {
        // This loading indicator is dismissed only by the recognition and filter observers, on
        // either success or failure.
        showInnerLoading()
        mCommonViewModel.speechRecognition(mResourceId, mCurrentData.id)
    }

    companion object {

        private const val PARAMS = "params"

        /**
         * 新建实例
         */
        fun newInstance(params: CommonJumpParams): SuSentenceReadingFragment {
            val fragment = SuSentenceReadingFragment()
            val bundle = Bundle()
            // Stored under the PARAMS key that onCreate reads back.
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}
