/*
 * Runs a sentence speaking-practice card screen: it reads jump params from its arguments, observes
 * the activity-scoped SentenceViewModel for the practice log, and fills the card list when the log
 * arrives. Each evaluated recording is stored and uploaded through the shared TbCommonViewModel.
 * When the upload succeeds, the evaluated view and the completion callback run; when it fails, a
 * dialog offers to resend the same submission. Speech recognition is re-requested while the
 * recognized text comes back blank, and non-blank text is passed through a sensitive-word filter
 * before the popup opens. onCreate must run first, because every request below uses the resource
 * id and code it sets.
 */
package com.iflytek.component_textbook.normal.subject.sentence.speaking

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
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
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

class TBSentencePracticeFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    /**
     * Assigned in onCreate from the activity's ViewModelStore, so the instance is shared with
     * anything else in the same activity that asks for SentenceViewModel.
     */
    private lateinit var mViewModel: SentenceViewModel

    private val mCommonViewModel: TbCommonViewModel by activityViewModels()

    /**
     * Default to 0 and an empty code when the arguments carry no params, and these defaults are
     * then used for paths and requests.
     */
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    /**
     * Guid of the loaded practice log, sent with every upload. It stays empty until the log
     * observer succeeds.
     */
    private var mGuid = ""

    private val mCardAdapter = WordSentenceCardAdapter()

    private var mParams: TBCommonJumpParams? = null

    private var mData: CommonSpeakingCardEntityWrapper? = null

    /**
     * Latest evaluation result. The upload observer reads this field, not the value that was
     * uploaded, so a newer result stored before the response arrives is the one that is shown.
     */
    internal var mResultEntity: EvaluateResultEntity? = null

    private var mRecordTime = 0

    /**
     * Counts consecutive blank recognition results. Every terminal outcome resets it to 0.
     */
    private var mRequestCount = 0;

    /**
     * Closure for the last upload. It captures that submission's card id, so a retry after the
     * user moves to another card still targets the original card.
     */
    private var mRetrySubmit: (() -> Unit)? = null

    override fun setResourceCode(): String {

        return mResourceCode
    }

    override fun setResourceId(): Int {

        return mResourceId
    }

    override fun showPageIndex(): Boolean = true

    override fun showDetailScorePopWin(): Boolean {

        return true
    }

    override fun supportSpeechRecognition(): Boolean {

        return true
    }

    override fun showTranslationHeader(): Boolean = true

    override fun supportAudioSpeedAdjustment(): Boolean {

        return true
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {

        return mCardAdapter
    }

    /**
     * Record files are grouped by user code, the "sentence" type and the resource code.
     */
    override fun recordFileParenPath(): String {

        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
                SharedPreferenceStorage.userCode,
                "sentence",
                mResourceCode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val factory = TbInjectUtils.provideSentenceViewModelFactory()

        mViewModel = ViewModelProvider(requireActivity(), factory)[SentenceViewModel::class.java]

        // API 33+ uses the typed getSerializable overload. Older versions use the untyped one with
        // a safe cast, so a value of the wrong type becomes null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PARAMS, TBCommonJumpParams::class.java)
        } else {
            arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
        }

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        showLoading()

        showPracticeCountInDetailPopWin()

        coverBackPressEvent()

        // On success the log guid is kept for uploads, and the completion check runs only after
        // the cards have been set.
        mViewModel.sentencePracticeLog.observe(viewLifecycleOwner) { result ->

            val data = result.success

            if (data != null) {

                mData = data

                mGuid = data.guid

                setNewInstance(data)

                showContent();

                checkIfAllPracticed()
            } else {

                // The debug toast appears only when an error message exists, while the log and the
                // error page always happen. The retry on the error page is set at the end of
                // onViewCreated.
                result.error?.let {

                    debugToast(it)
                }

                LogFactory.i(TAG, "init page fatal error:${result.error}")

                showError()
            }
        }

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->

            result.success {

                // With no stored result, success shows nothing and skips the completion callback.
                mResultEntity?.let { data ->

                    showEvaluatedView(data, true)

                    // 一次评测完成回调
                    practiceDataSubmitSuccess(data)
                }
            }

            result.fail {

                // The retry re-sends the last submitted result with the card id it was submitted
                // for.
                showNetErrorDialog({ mRetrySubmit?.invoke() })
            }
        }

        mCommonViewModel.speechRecognitionResult.observe(viewLifecycleOwner) { result ->

            if (result is KResult.Success) {

                val response = result.data

                if (!response.recognize_text.isNullOrBlank()) {

                    requestSensitiveWordsFilter(response.recognize_text.orEmpty())

                } else {

                    // 识别结果为空时重试,多次仍失败则提示用户
                    LogFactory.i(TAG, "speechRecognitionResult count========>$mRequestCount")
                    // Trace: the first blank response sees count 0 and retries with count 1. The
                    // sixth blank response sees count 5, which stops the retries, so there are at
                    // most five retries after the first request.
                    if (mRequestCount <= 4) {

                        mRequestCount += 1
                        mCommonViewModel.speechRecognition(mResourceId, mCurrentData.id)
                    } else {

                        mRequestCount = 0

                        dismissInnerLoading()

                        toast(R.string.base_str_check_net)
                    }
                }
            } else {

                // A non-success result ends the retry chain at once and shows the network-check
                // toast.
                mRequestCount = 0

                dismissInnerLoading()

                toast(R.string.base_str_check_net)
            }
        }

        setRetryClick {

            // The error-page retry hands the same id and code read in onCreate back to the view
            // model.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    private fun requestSensitiveWordsFilter(content: String) {

        // Both outcomes reset the blank-retry counter and hide the inner loading started in
        // speechRecognitionAction.
        mCommonViewModel.requestSensitiveWordsFilter(content).observe(viewLifecycleOwner) { result ->

            if (result is KResult.Success) {

                mRequestCount = 0

                dismissInnerLoading()

                showSpeechRecogPopWin(result.data.words)
            } else {

                mRequestCount = 0

                dismissInnerLoading()

                toast(R.string.base_str_check_net)
            }
        }
    }

    /**
     * After every card has been practiced once, a BaseActivity host gets the next-chapter dialog,
     * and its callback scrolls back to the first card without animation.
     */
    override fun finishedAllPracticeOnce() {

        super.finishedAllPracticeOnce()

        (activity as? BaseActivity)?.let { activity ->

            TextbookNextChapterHelper.goWithDialog(activity, mResourceId) {

                moveToPosition(0, false)
            }
        }
    }

    /**
     * 处理评测结果
     */
    override fun handleEvaluatedResult(
            result: EvaluateResultEntity,
            recordDuration: Int,
            isSkipped: Boolean
    ) {

        // Stored before submit because both submit and the upload observer read these fields.
        mResultEntity = result

        mRecordTime = recordDuration

        submit()
    }

    /**
     * 上传评测结果
     */
    internal fun submit() {

        // Does nothing when no evaluation result is stored.
        mResultEntity?.let { result ->

            val cardId = mCurrentData.id

            mRetrySubmit = {
            mCommonViewModel.uploadCommonExerciseLog(
                    mGuid,
                    mResourceId,
                    cardId,
                    null,
                    null,
                    null,
                    null,
                    result.mp3Path,
                    result.renderedText,
                    mRecordTime,
                    result.mp3Url,
                    result.xmlUrl,
                    result.accuracyScore,
                    result.fluencyScore,
                    result.integrityScore,
                    result.totalScore,
            )
            }

            // First send. The same closure is reused by the failure dialog.
            mRetrySubmit?.invoke()
        }
    }

    override fun speechRecognitionAction() {

        showInnerLoading()
        // The recognition observer dismisses this loading on every terminal outcome.
        mCommonViewModel.speechRecognition(mResourceId, mCurrentData.id)
    }

    override fun onResume() {

        super.onResume()

        // Posts the resource id on every resume, including returns from other screens.
        LiveEventBus.get<Int>(
                "msg_key_multi_level_resource_id",
                Int::class.java
        ).post(mResourceId)
    }

    companion object {

        private const val PARAMS = "params"

        /**
         * Params go into the arguments Bundle so they survive fragment recreation, and onCreate
         * reads them back under the same key.
         */
        fun newInstance(params: TBCommonJumpParams): TBSentencePracticeFragment {

            val fragment = TBSentencePracticeFragment()

            val bundle = Bundle()

            bundle.putSerializable(PARAMS, params)

            fragment.arguments = bundle

            return fragment
        }
    }
}
