/*
 * A word-reading speaking card screen that takes its resource id and code from its arguments and
 * uses a view model scoped to the host activity. It passes those values to the view model, then
 * observes the loaded card data to either fill the cards or show an error. Each evaluated
 * recording is stored and uploaded. A successful upload shows and reports the stored result, and a
 * failed one offers a dialog that calls submit again. The rest of the class sets fixed answers for
 * the base card fragment's options.
 */
package com.iflytek.component_cefrj.ui.practice.word_study

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class CjMapWordStudyFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    private var mParams: CommonJumpParams? = null
    private lateinit var mViewModel: CjMapViewModel

    /**
     * Recording duration from the last evaluation, sent with the upload.
     */
    private var mRecordTime = 0

    /**
     * Last evaluation result, kept so the upload observer can show it and a failed upload can be
     * resent. It is null until the first evaluation, and submit does nothing while it is null.
     */
    internal var mResultEntity: EvaluateResultEntity? = null

    /**
     * Id 0 and an empty code are used when the arguments hold no params.
     */
    private var mResourceId = 0
    private var mResourceCode = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mParams = getSerializable(PARAMS) as? CommonJumpParams
            mResourceId = mParams?.resourceId ?: 0
            mResourceCode = mParams?.resourceCode ?: ""
        }

        // Scoped to the activity, so the instance outlives this fragment's view and is shared with
        // any other request for the same class in that activity.
        mViewModel = ViewModelProvider(
            requireActivity(),
            CjInjectorUtils.provideMapViewModel()
        )[CjMapViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The retry click repeats this same call with the same id and code.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.wordStudyPracticeLog.observe(viewLifecycleOwner) {
            // A result with no success data shows the error view instead of content.
            it.success?.run {
                handleResult(this)
            } ?: showError()
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // A success that arrives with no stored result is ignored.
                if (mResultEntity != null) run {
                    showEvaluatedView(mResultEntity!!, true)
                    practiceDataSubmitSuccess(mResultEntity!!)
                }
            }

            it.fail {
                // Retry resends whatever result is currently stored.
                showNetErrorDialog({ submit() })
            }
        }

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        setNewInstance(successData)
        showContent()
    }


    override fun recordFileParenPath(): String {
        // The directory is built from the user code, the fixed "word_reading" segment and this
        // resource code.
        return CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "word_reading",
            mResourceCode
        )
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    /**
     * Uploads the stored result against the card currently shown, with its scores and duration.
     * The audio file is attached only when the mp3 path is not blank.
     */
    internal fun submit() {
        mResultEntity?.run {
            mViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                mCurrentData.id,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                renderedText,
                totalScore,
                "".checkGUID(),
                mRecordTime,
                if (mp3Path.isNullOrBlank()) null else File(mp3Path),
                category, accuracyScore, fluencyScore, integrityScore
            )
        }

    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return WordSentenceCardAdapter()
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    override fun setResourceCode(): String {
        return mResourceCode
    }

    override fun setResourceId(): Int {
        return mResourceId
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }

    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun getSentenceResource(): String {
        return "cefrj"
    }

    companion object {

        private const val PARAMS = "params"

        /**
         * Puts the params into the arguments under PARAMS, which onCreate reads back.
         */
        fun getInstance(params: CommonJumpParams): CjMapWordStudyFragment {
            val fragment = CjMapWordStudyFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }
}
