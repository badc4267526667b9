/*
 * Runs a word-speaking practice screen made of cards. It watches the plan view model, which it
 * shares with the host activity, for a word list, turns each word into a speaking card and gives
 * the cards to the base card fragment at a starting index. Each evaluated recording is stored in a
 * field and uploaded as a practice log, and the scored view appears only after that upload
 * succeeds. The confident and unconfident buttons post a pass status and move to the next card on
 * success. When the last card is done, a dialog either fetches a new list and restarts the
 * activity, or closes it.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.subject.speaking

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanWordListApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.WordStudyPracticeConfig
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPlanDetailActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.feedback.FeedbackResourceActivity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toast

class SuWordStudyMarkSpeakingFragment : AbsMarkSpeakingCardFragment() {

    companion object {
        fun newInstance(): SuWordStudyMarkSpeakingFragment {
            val fragment = SuWordStudyMarkSpeakingFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created once per fragment and handed to the base class through getCardAdapter.
     */
    private val mAdapter = SuWordStudyMarkSpeakingAdapter()
    /**
     * Scoped to the activity, so a list that the activity fetches reaches this fragment's
     * observers.
     */
    private val mViewModel: SuWordStudyPlanViewModel by activityViewModels()

    /**
     * Keeps the latest evaluation after the upload call, so a retry from the network error dialog
     * sends the same result again.
     */
    var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime: Int = 0

    /**
     * Set from the dialog choice and passed on to the restarted activity.
     */
    private var onlyUnconfident = false
    /**
     * When true, the next list that arrives restarts the activity instead of being shown here.
     */
    private var startNewActivity = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    private fun initView() {
        // Loading stays visible until handleData calls showContent, or until a failed list shows
        // the error view.
        showLoading()
        hideGlobeNextItemView()
        forbiddenGestureSlide()

        mBinding.showAllWordTv.onClick {
            (activity as? SuWordStudyMarkSpeakingActivity)?.jumpToWordList()
        }

        mBinding.confidentTv.onClick {
            // Status taps are ignored while recording, so a status upload cannot move the card in
            // the middle of a recording.
            if (isRecording()) return@onClick
            uploadWordPassedStatus(true)
        }
        mBinding.unconfidentTv.onClick {
            if (isRecording()) return@onClick
            uploadWordPassedStatus(false)
        }
    }

    private fun initData() {
        mViewModel.speakingWordList.observe(viewLifecycleOwner) {
            it.success {
                // The list goes through the restart check first, so a list fetched from the final
                // dialog is not drawn into this finished screen.
                needStartNewActivity(it)
            }
            it.fail {
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // If no evaluation is stored, a successful upload shows and submits nothing.
                mResultEntity?.let {
                    showEvaluatedView(it, true)
                    practiceDataSubmitSuccess(it)
                }
            }
            it.fail {
                // The retry calls submit, which rereads mResultEntity.
                showNetErrorDialog({ submit() })
            }
        }
    }

    fun needStartNewActivity(data: WordStudyPlanWordListApiEntity) {
        // After "practice again" was chosen, restart in a fresh activity with the new word list
        if (startNewActivity && data.items.isNotEmpty()) {
            SuWordStudyMarkSpeakingActivity.startActivity(
                requireActivity(),
                mViewModel.planId,
                taskId = mViewModel.taskId,
                wordId = mViewModel.wordId,
                onlyUnconfident = onlyUnconfident)
            finishCurrentActivity()
        } else {
            handleData(data)
        }
    }

    private fun handleData(entity: WordStudyPlanWordListApiEntity) {
        val config = WordStudyPracticeConfig.instance
        val list = entity.items.map {
            CommonSpeakingCardEntity(
                it.screen_text,
                it.meaning,
                it.ph_mp3,
                phonetic = it.ph.conversion(),
                originalEvaluatingText = it.evaluate_text,
                category = it.category,
                limitTime = it.category.defaultLimitTime(),
                isPracticed = false,
                id = it.word_id,
                displayContent = it.screen_text,
                showEnglish = config.englishFirst,
                showTranslation = !config.englishFirst,
                question_description = getString(R.string.su_word_study_plan_word_speaking_tip)
            )
        }.toMutableList()

        // A wordId of -1 means no word was requested. If the requested id is missing, indexOfFirst
        // gives -1 and coerceAtLeast turns it into 0. For example, word 42 at position 3 gives 3,
        // and an absent word gives 0. Otherwise the server startIndex is used, and null becomes 0.
        val index = if (mViewModel.wordId != -1) {
            list.indexOfFirst { it.id == mViewModel.wordId }.coerceAtLeast(0)
        } else entity.startIndex.orZero()

        // If no words are left, a toast appears and no cards are set, but showContent still runs.
        if (list.isEmpty()) {
            toast(R.string.su_word_study_all_word_confident)
        } else {
            setNewInstance(
                CommonSpeakingCardEntityWrapper(
                    currentIndex = index,
                    resourceCode = mViewModel.planId.toString(),
                    entity = list
                )
            )
        }

        showContent()
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        mResultEntity = result
        // Both values are stored before submit, because submit and its retry read them from the
        // fields.
        mRecordTime = recordDuration

        submit()
    }

    fun submit() {
        val result = mResultEntity ?: return
        // The card id and the score fields are sent. A null mp3 URL is sent as an empty string,
        // and the duration is sent as a Double.
        mViewModel.uploadWordStudySpeakingPracticeLog(
            mCurrentData.id,
            result.accuracyScore,
            result.fluencyScore,
            result.integrityScore,
            result.totalScore,
            result.renderedText,
            result.mp3Url.orEmpty(),
            mRecordTime.toDouble()
        )
    }

    private fun uploadWordPassedStatus(isPassed: Boolean) {
        // Both buttons are disabled so only one status upload runs at a time. They are enabled
        // again when any response arrives.
        mBinding.confidentTv.isClickable = false
        mBinding.unconfidentTv.isClickable = false

        mViewModel.uploadWordStudyWordStatus(mCurrentData.id, isPassed)
            .observe(viewLifecycleOwner) {
                mBinding.confidentTv.isClickable = true
                mBinding.unconfidentTv.isClickable = true
                it.success {
                    // The card advances only on success. On failure the same card stays, so the
                    // user can try again.
                    moveToNext()
                }
                it.fail {
                    toast(R.string.common_str_check_net)
                }
            }
    }

    override fun handleFinish() {
        super.handleFinish()
        // The positive action receives the only-unconfident choice and fetches a new list. That
        // list arrives through the speakingWordList observer into needStartNewActivity.
        SuWordStudyPlanDetailActivity.showOnceAgainDialog(
            requireActivity() as AppCompatActivity, positiveAction = {
                startNewActivity = true
                onlyUnconfident = it
                (activity as? SuWordStudyMarkSpeakingActivity)?.fetchWordStudySpeakingWordList(it)
            }, negativeAction = {
                startNewActivity = true
                finishCurrentActivity()
            }
        )
    }

    override fun onFeedbackClick() {
        // Builds the feedback key from the card id and its evaluating text, for example
        // word|42|apple.
        val busId = "word|${mCurrentData.id}|${mCurrentData.originalEvaluatingText}"
        FeedbackResourceActivity.startActivity(requireActivity(), busId)
    }

    /**
     * The recording folder is built from the user code, the fixed segment wordstudy and the plan
     * id.
     */
    override fun recordFileParenPath() = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
        SharedPreferenceStorage.userCode,
        "wordstudy",
        mViewModel.planId.toString()
    )

    /**
     * These overrides are feature switches read by the base card fragment.
     */
    override fun supportAudioSpeedAdjustment() = true

    override fun showPageIndex() = true

    override fun showTranslationHeader() = false

    override fun showDetailScorePopWin() = false

    override fun getCardAdapter() = mAdapter

    override fun supportSpeechRecognition() = false
}
