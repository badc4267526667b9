/*
 * A word-speaking practice screen for one textbook resource. It reads jump params from its
 * arguments, loads the word cards through an activity-scoped WordViewModel and shows them with a
 * word/sentence card adapter. After a recording is scored, the result is kept in fields and
 * uploaded through the shared TbCommonViewModel. A successful upload shows the scored view, and a
 * failed one offers a dialog that sends the same kept result again. The resource id and code from
 * the params drive loading, the upload, the recording directory and a bus event sent on each
 * resume.
 */
package com.iflytek.component_textbook.normal.subject.word.speak

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.word.WordViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

class TBWordPracticeFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    private lateinit var mViewModel: WordViewModel
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0

    private var mParams: TBCommonJumpParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed overload is used. Older versions use the untyped call with a safe
        // cast, so a wrong type gives null params rather than a crash.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PARAMS, TBCommonJumpParams::class.java)
        } else {
            arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
        }
        // The provider is scoped to the activity, so any owner in that activity that asks for
        // WordViewModel gets this same instance.
        mViewModel = ViewModelProvider(
            requireActivity(), TbInjectUtils.provideWordViewModelFactory()
        )[WordViewModel::class.java]
        // With no params, the id falls back to 0 and the code to an empty string. These values are
        // passed on as they are to loading, upload and path building.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDetailScorePopWin()
        coverBackPressEvent()

        // A log with no success value counts as a load failure and shows the error state. The
        // retry click below reloads through setResourceData with the same id and code.
        mViewModel.wordSpeakingPracticeLog.observe(viewLifecycleOwner) {
            val success = it.success
            if (success != null) {
                handleResult(success)
                // The practiced check runs only after the new cards have been handed to the
                // adapter.
                checkIfAllPracticed()
            } else {
                showError()
            }
        }

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Only the last scored result is shown; if none has been kept yet, a successful
                // upload changes nothing on screen.
                mResultEntity?.let {
                    showEvaluatedView(it, true)
                    practiceDataSubmitSuccess(it)
                }
            }
            it.fail {
                // The retry calls submit again, which rereads mResultEntity and mRecordTime, so
                // the same recording is uploaded until a newer score replaces it.
                showNetErrorDialog({
                    submit()
                })
            }
        }

        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    override fun finishedAllPracticeOnce() {
        super.finishedAllPracticeOnce()

        (activity as? BaseActivity)?.let {
            TextbookNextChapterHelper.goWithDialog(
                it, mResourceId
            ) {
                // This callback is handed to the next-chapter dialog and moves the pager back to
                // the first card.
                moveToPosition(0, false)
            }
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        setNewInstance(successData)
        showContent()
    }

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: TBCommonJumpParams): TBWordPracticeFragment {
            val mFragment = TBWordPracticeFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            mFragment.arguments = bundle
            return mFragment
        }
    }

    override fun setResourceId(): Int = mResourceId

    override fun setResourceCode(): String = mResourceCode

    override fun getCardAdapter(): WordSentenceCardAdapter = mCardAdapter

    override fun showTranslationHeader(): Boolean = true

    override fun supportSpeechRecognition(): Boolean = false

    override fun showPageIndex(): Boolean = true

    override fun showDetailScorePopWin(): Boolean = true

    override fun supportAudioSpeedAdjustment(): Boolean = true

    /**
     * Recordings are grouped by the stored user code, the fixed "word" type and this resource's
     * code.
     */
    override fun recordFileParenPath(): String {
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "word",
            mResourceCode,
        )
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean,
    ) {
        // Both fields are stored before submit because submit, its retry and the success observer
        // all read them. isSkipped is not used here.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private val mCardAdapter = WordSentenceCardAdapter()

    private fun submit() {
        mResultEntity?.run {
            val filePath = mp3Path
            // questionId comes from the card that is currently shown, so the upload belongs to the
            // card being viewed at submit time.
            mCommonViewModel.uploadCommonExerciseLog(
                guid = ("").checkGUID(),
                resourceId = mResourceId,
                questionId = mCurrentData.id,
                mp3Path = filePath,
                evaluatedHtml = renderedText,
                recordDuration = mRecordTime,
                mp3Url = this.mp3Url,
                xmlUrl = this.xmlUrl,
                accuracyScore = this.accuracyScore,
                fluencyScore = this.fluencyScore,
                integrityScore = this.integrityScore,
                totalScore = this.totalScore,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The current resource id is posted on every resume, so listeners on this key get it again
        // after the screen comes back to the front.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }
}
