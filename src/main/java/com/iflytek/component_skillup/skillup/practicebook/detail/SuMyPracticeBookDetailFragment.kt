/*
 * Shows one practice item as a speaking card: a word-book word, a correction-book sentence or a
 * workshop word. The type chooses which view-model LiveData to observe and which id to load it by.
 * A successful load fills the card list; a failed one shows the error view, whose retry repeats
 * the load. After each recording is evaluated, the result is kept and uploaded through the upload
 * call for that type. The upload outcome either shows the scored view or opens a dialog that
 * resubmits the same result.
 */
package com.iflytek.component_skillup.skillup.practicebook.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.practicebook.SuMyPracticeBookViewModel
import com.iflytek.component_skillup.skillup.practicebook.SuSingleCollectStateData
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class SuMyPracticeBookDetailFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    /**
     * Holds the latest evaluation so that a failed upload can be resent unchanged from the retry
     * dialog, and so the success path can display it.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mId = 0
    private var mPlanId = 0
    private var mWord = ""
    private lateinit var mViewModel: SuMyPracticeBookViewModel
    private val mCardAdapter = WordSentenceCardAdapter()
    private var mResourceCode = ""
    private var mType = TYPE_PB_WORD
    private var mRecordTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = SuInjectorUtils.provideMyPracticeBookViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SuMyPracticeBookViewModel::class.java)
        mId = arguments?.getInt(ID) ?: 0
        mPlanId = arguments?.getInt(PLAN_ID) ?: 0
        // Bundle.getInt returns 0 for a missing key, so TYPE_PB_WORD is used only when arguments
        // itself is null.
        mType = arguments?.getInt(TYPE) ?: TYPE_PB_WORD
        mWord = arguments?.getString(WORD) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        forbiddenGestureSlide()
        hideGlobeNextItemView()
        // Pairs the id to load by with the LiveData that will deliver it. Workshop words load by
        // plan id, and all other types load by item id. For example, type 3 with planId 42
        // observes singleLearnedWordInfo and calls setParams(42, word). Unknown types fall back to
        // word info keyed by mId.
        val definitionID: Pair<Int, LiveData<SuSingleCollectStateData>> = when (mType) {
            TYPE_PB_WORD -> {
                Pair(second = mViewModel.singleWordInfo, first = mId)
            }
            TYPE_SENTENCE -> {
                Pair(second = mViewModel.singleSentenceInfo, first = mId)
            }
            TYPE_WS_WORD -> {
                Pair(second = mViewModel.singleLearnedWordInfo, first = mPlanId)
            }
            else -> {
                Pair(second = mViewModel.singleWordInfo, first = mId)
            }
        }


        definitionID.apply {
            // A non-null success appends its entities to mDataList and starts the cards. Any other
            // result switches to the error view.
            second.observe(viewLifecycleOwner, {
                val success = it.success
                if (success != null) {
                    mDataList.addAll(success.entity)
                    setNewInstance(success)
                    showContent()
                } else {
                    showError()
                }
            })
            mViewModel.setParams(first, mWord)
        }
        // All three upload results go through one handler, because submit fires only the upload
        // that matches mType.
        mViewModel.uploadPBSentenceLogResult.observe(viewLifecycleOwner, {
            resultHandle(it)
        })
        mViewModel.uploadPBWordLogResult.observe(viewLifecycleOwner, {
            resultHandle(it)
        })
        mViewModel.uploadLearnedWordLogResult.observe(viewLifecycleOwner, {
            resultHandle(it)
        })
        // The retry button repeats the original load with the same id and word.
        setRetryClick { mViewModel.setParams(definitionID.first, mWord) }

    }

    /**
     * On success the stored evaluation is shown as scored and reported as submitted; nothing
     * happens if no evaluation is stored. On failure the dialog's action calls submit again with
     * the kept result and recording time.
     */
    private fun resultHandle(result: KResult<String>) {
        result.success {
            mResultEntity?.let {
                showEvaluatedView(it, true)
                practiceDataSubmitSuccess(it)
            }
        }
        result.fail {
            showNetErrorDialog({ submit() })
        }
    }

    /**
     * isSkipped is not read here: every evaluation is stored and uploaded.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    /**
     * Does nothing until an evaluation exists. A blank mp3Path sends no sound file. Sentences also
     * send the accuracy, fluency and integrity scores, and workshop words send both mId and
     * mPlanId. A type with no matching branch uploads nothing.
     */
    internal fun submit() {
        mResultEntity?.apply {
            val soundFile = if (mp3Path.isNullOrBlank()) null else File(mp3Path)
            when (mType) {
                TYPE_PB_WORD -> {
                    mViewModel.uploadPBWordPracticeLog(mId, evaluatedOriginResult, mp3Url, xmlUrl, renderedText, totalScore, "".checkGUID(), mRecordTime, soundFile)
                }
                TYPE_SENTENCE -> {
                    mViewModel.uploadPBSentencePracticeLog(mId, evaluatedOriginResult, mp3Url, xmlUrl, renderedText, totalScore, "".checkGUID(), mRecordTime, soundFile, accuracyScore, fluencyScore, integrityScore)
                }
                TYPE_WS_WORD -> {
                    mViewModel.uploadLearnedWordPracticeLog(mId, mPlanId, evaluatedOriginResult, mp3Url, xmlUrl, renderedText, totalScore, "".checkGUID(), mRecordTime, soundFile)
                }
            }
        }

    }

    override fun setResourceCode(): String {
        return mCurrentData.resourceCode
    }

    override fun setResourceId(): Int {
        return mCurrentData.resourceId
    }

    override fun getSentenceResource(): String {
        // A resource code such as "word_dictionary_12" yields "word_dictionary"; any code without
        // that prefix yields "book_resource".
        return if (mCurrentData.resourceCode.startsWith("word_dictionary")) "word_dictionary" else "book_resource"
    }

    override fun recordFileParenPath(): String {
        // Workshop recordings are stored under "wordstudy" and all other types under
        // "practicebook". Both paths are per user and use the "single" folder.
        val pathType = if (mType == TYPE_WS_WORD) "wordstudy" else "practicebook"
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            pathType, "single"
        )
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mCardAdapter
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    override fun showPageIndex() = false

    override fun showTranslationHeader() = true

    companion object {

        private const val TAG = "SuMyPracticeBookDetailFragment"
        private const val ID = "id"
        private const val TYPE = "type"
        private const val PLAN_ID = "plan_id"
        private const val WORD = "word"

        //单词本单词
        const val TYPE_PB_WORD = 1

        //纠音本例句
        const val TYPE_SENTENCE = 2

        //工作坊单词
        const val TYPE_WS_WORD = 3
        /**
         * Writes the argument keys that onCreate reads back. planId defaults to 0 because only
         * TYPE_WS_WORD uses it.
         */
        fun newInstance(type: Int, id: Int, word: String, planId: Int = 0) = SuMyPracticeBookDetailFragment().apply {
            arguments = Bundle().apply {
                putInt(ID, id)
                putInt(TYPE, type)
                putInt(PLAN_ID, planId)
                putString(WORD, word)
            }
        }
    }
}
