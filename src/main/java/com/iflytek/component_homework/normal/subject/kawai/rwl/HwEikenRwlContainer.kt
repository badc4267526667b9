/*
 * Routes a homework item of the kawai question types to one of two places: its practice screen, or
 * straight to its result screen when it has already been practiced. start checks isPracticed.
 * Practiced items go through jumpToResult to a per-type result activity, and all others launch
 * this activity with the params stored in the intent. On creation, initParams reads the params
 * back and obtains the EikenRwlViewModel, initView hosts one fragment chosen by question type, and
 * initData passes the topic and resource identifiers to the view model. initParams must run first,
 * because initView and initData only read the fields it fills.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.kawai.EmptyFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.cloze_test.HwEikenClozeTestFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.cloze_test.HwEikenClozeTestResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.dialog.HwRwlDialogChallengeFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.dialog.HwRwlDialogChallengeResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.dictation.HwEikenDictationFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.dictation.HwEikenDictationResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.dictation.HwEikenWordCompletionFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.dictation.HwEikenWordCompletionResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.flow.HwEikenFlowFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.flow.HwEikenFlowResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.free_description.HwEikenFreeDescriptionFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.free_description.HwEikenFreeDescriptionResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.grammar.HwEikenGrammarSelectFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.grammar.HwEikenGrammarSelectResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.listening.HwEikenListeningFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.listening.HwEikenListeningResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.passage.HwEikenPassageFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.passage.HwEikenPassageResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.pic.HwRwlPicFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.picreading.HwRwlPicReadingFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.picreading.HwRwlPicReadingResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.question_mixed.HwEikenQuestionMixedFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.question_mixed.HwEikenQuestionMixedResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.questionanswer.HwRwlQuestionAnswerFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.questionanswer.HwRwlQuestionAnswerResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.quickanswer.HwRwlQuickAnswerFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.quickanswer.HwRwlQuickAnswerResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.reading_comprehension.HwEikenReadingComprehensionFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.reading_comprehension.HwEikenReadingComprehensionResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.sentence.reading.HwRwlSentenceReadingFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.sentence.reading.HwRwlSentenceReadingResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.sentence_filling.HwEikenSentenceFillingFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.sentence_filling.HwEikenSentenceFillingResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.shadowfollow.passage.HwEikenPassageShadowFollowFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.shadowfollow.passage.HwEikenPassageShadowFollowResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.shadowfollow.sentence.HwRwlSentenceFollowingFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.shadowfollow.sentence.HwRwlSentenceFollowingResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.word.choose.HwRwlWordChooseFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.word.choose.HwRwlWordChooseResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.word.filling.HwEikenFillingWordFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.word.filling.HwEikenFillingWordResultActivity
import com.iflytek.component_homework.normal.subject.kawai.rwl.word.reading.HwRwlWordReadingFragment
import com.iflytek.component_homework.normal.subject.kawai.rwl.word.reading.HwRwlWordReadingResultActivity
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.utils.inTransaction

/**
 * Host activity for practicing a single kawai question. The practice UI itself lives in a fragment
 * picked from the question type and placed into a shared container layout.
 */
class HwEikenRwlContainer : BaseActivity() {
    companion object {
        /**
         * Intent extra key. start uses it to write the params and initParams uses the same key to
         * read them, so the two must stay equal.
         */
        private const val PARAMS = "params"

        /**
         * Entry point for opening a question. The same entity either goes to the result screen for
         * its type or becomes the extra of this activity; nothing is copied or changed here except
         * in the picture case handled in jumpToResult.
         */
        fun start(activity: Activity, entity: HwCommonJumpParams) {
            if (entity.isPracticed) {
                jumpToResult(entity.questionType, activity, entity)
            } else {
                val intent = Intent(activity, HwEikenRwlContainer::class.java)
                // The entity is read back with getSerializableExtra, so HwCommonJumpParams has to
                // remain Serializable for this hand-off to work.
                intent.putExtra(PARAMS, entity)
                activity.startActivity(intent)
            }
        }

        /**
         * Maps a question type to its result activity. The when has no else branch, so a practiced
         * item of an unmapped type opens nothing and the call returns silently.
         */
        private fun jumpToResult(questionType: Int, activity: Activity, entity: HwCommonJumpParams) {
            when (questionType) {
                HwPathUtils.HW_TYPE_KAWAI_WORD_READING ->HwRwlWordReadingResultActivity.startActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_WORD_CHOOSE ->HwRwlWordChooseResultActivity.startActivity(activity, entity)
                // Word phrase and grammar share one result activity, matching the shared practice
                // fragment chosen in setQuestionType.
                HwPathUtils.HW_TYPE_KAWAI_WORD_PHRASE ->HwEikenGrammarSelectResultActivity.startEikenGrammarSelectResultAct(activity,entity)
                HwPathUtils.HW_TYPE_KAWAI_DICTATION ->HwEikenDictationResultActivity.startEikenDictationResultActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_GRAMMAR ->HwEikenGrammarSelectResultActivity.startEikenGrammarSelectResultAct(activity,entity)
                HwPathUtils.HW_TYPE_KAWAI_CLOZE_TEST ->HwEikenClozeTestResultActivity.startEikenClozeTestResultAct(activity,entity)
                HwPathUtils.HW_TYPE_KAWAI_READING_COMPREHENSION ->HwEikenReadingComprehensionResultActivity.startEikenReadingComprehensionResultAct(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_PASSAGE ->HwEikenPassageResultActivity.startPassageResultActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_SENTENCE_READING ->HwRwlSentenceReadingResultActivity.startActivity(activity, entity)
                // Short listening, long listening and listening test all open the same result
                // activity. The variant number passed to the practice fragment is not passed here.
                HwPathUtils.HW_TYPE_KAWAI_SHORT_LISTENING ->HwEikenListeningResultActivity.startEikenListeningResultAct(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_LONG_LISTENING ->HwEikenListeningResultActivity.startEikenListeningResultAct(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_PASSAGE_SHADOW_FOLLOW ->HwEikenPassageShadowFollowResultActivity.startEikenPassageShadowFollowActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_SENTENCE_FILLING ->HwEikenSentenceFillingResultActivity.startEikenSentenceFillingResultActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_SENTENCE_FOLLOWING ->HwRwlSentenceFollowingResultActivity.startActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_QUESTION_ANSWER ->HwRwlQuestionAnswerResultActivity.startActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_QUICK_ANSWER ->HwRwlQuickAnswerResultActivity.startActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_FLOW ->HwEikenFlowResultActivity.start(activity,entity)
                HwPathUtils.HW_TYPE_KAWAI_WORD_COMPLETION ->HwEikenWordCompletionResultActivity.startActivity(activity,entity)
                HwPathUtils.HW_TYPE_KAWAI_LISTENING_TEST ->HwEikenListeningResultActivity.startEikenListeningResultAct(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_DIALOG -> HwRwlDialogChallengeResultActivity.startActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_QUESTION_MIXED -> HwEikenQuestionMixedResultActivity.startActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_PIC_READING -> HwRwlPicReadingResultActivity.startActivity(activity, entity)
                // Picture questions have no result screen here, so a practiced picture item is
                // reopened for practice instead.
                HwPathUtils.HW_TYPE_KAWAI_PIC -> {
                    // The flag is cleared before calling start again, so start takes its else
                    // branch and launches this container. Without the reset, start and
                    // jumpToResult would call each other endlessly. The change is made on the
                    // caller's own entity object, so the caller sees isPracticed as false
                    // afterwards.
                    entity.isPracticed = false
                    start(activity, entity)
                }
                HwPathUtils.HW_TYPE_KAWAI_FILLING_WORD ->HwEikenFillingWordResultActivity.startResultActivity(activity, entity)
                HwPathUtils.HW_TYPE_KAWAI_FREE_DESCRIPTION ->HwEikenFreeDescriptionResultActivity.startActivity(activity, entity)
            }
        }

    }

    /**
     * Copies of the params fields, defaulting to 0 or an empty string when the params are missing.
     * setQuestionType and initData read these copies instead of mParams.
     */
    private var mQType: Int = 0
    private var mTitle: String = ""
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0


    /**
     * Null when the intent has no extra under PARAMS or holds a value of another type. initView
     * treats null as an error.
     */
    private var mParams: HwCommonJumpParams? = null
    /**
     * Assigned in initParams and used in initData, so initData must not run before initParams.
     */
    private lateinit var mViewModel: EikenRwlViewModel

    /**
     * Only assigned when params are present. On the error path it stays uninitialized and must not
     * be touched.
     */
    private lateinit var mBinding: BusActivityCommonContainerBinding


    override fun initParams() {
        // The provider is scoped to this activity, so the view model comes from the injected
        // factory and is kept across configuration changes instead of being recreated.
        mViewModel = ViewModelProvider(this,
            HwInjectUtils.provideEikenRwlViewModelFactory()).get(EikenRwlViewModel::class.java)
        // The safe cast turns a wrong or absent extra into null rather than throwing.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mQType = mParams?.questionType ?: 0
    }


    override fun initView() {
        // Inside run, this is the params object, which is passed on to setQuestionType. The elvis
        // branch runs only when mParams is null.
        mParams?.run {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }

            // The container layout is inflated before the fragment transaction and shown with
            // showContent right after, so the busCommonContainer view exists for the replace
            // target.
            mBinding=BusActivityCommonContainerBinding.inflate(layoutInflater)
            setQuestionType(this)
            showContent(mBinding.root)
        } ?: run {
            showError()
        }
    }

    private fun setQuestionType(params: HwCommonJumpParams) {
        // Chooses the practice fragment from mQType. Several types share a fragment class, and
        // listening and picture fragments take an extra variant number as their second argument.
        val fragment: BaseFragment = when (mQType) {
            HwPathUtils.HW_TYPE_KAWAI_WORD_READING -> HwRwlWordReadingFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_WORD_CHOOSE -> HwRwlWordChooseFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_WORD_PHRASE -> HwEikenGrammarSelectFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_DICTATION -> HwEikenDictationFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_GRAMMAR -> HwEikenGrammarSelectFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_CLOZE_TEST -> HwEikenClozeTestFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_READING_COMPREHENSION -> HwEikenReadingComprehensionFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_PASSAGE -> HwEikenPassageFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_SENTENCE_READING -> HwRwlSentenceReadingFragment.newInstance(params)
            // The listening fragment is told its variant by number: short listening passes 1, long
            // listening passes 2, and the listening test below passes 0.
            HwPathUtils.HW_TYPE_KAWAI_SHORT_LISTENING -> HwEikenListeningFragment.newInstance(params, 1)
            HwPathUtils.HW_TYPE_KAWAI_LONG_LISTENING -> HwEikenListeningFragment.newInstance(params, 2)
            HwPathUtils.HW_TYPE_KAWAI_PASSAGE_SHADOW_FOLLOW -> HwEikenPassageShadowFollowFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_SENTENCE_FILLING -> HwEikenSentenceFillingFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_SENTENCE_FOLLOWING -> HwRwlSentenceFollowingFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_QUESTION_ANSWER -> HwRwlQuestionAnswerFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_QUICK_ANSWER -> HwRwlQuickAnswerFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_FLOW -> HwEikenFlowFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_WORD_COMPLETION -> HwEikenWordCompletionFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_LISTENING_TEST -> HwEikenListeningFragment.newInstance(params, 0)
            HwPathUtils.HW_TYPE_KAWAI_DIALOG -> HwRwlDialogChallengeFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_QUESTION_MIXED -> HwEikenQuestionMixedFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_PIC_READING -> HwRwlPicReadingFragment.newInstance(params)
            // Picture questions always open here, including practiced ones rerouted by
            // jumpToResult, and pass 1 as the variant.
            HwPathUtils.HW_TYPE_KAWAI_PIC -> HwRwlPicFragment.newInstance(params,1)
            HwPathUtils.HW_TYPE_KAWAI_FILLING_WORD -> HwEikenFillingWordFragment.newInstance(params)
            HwPathUtils.HW_TYPE_KAWAI_FREE_DESCRIPTION -> HwEikenFreeDescriptionFragment.newInstance(params)

            else -> EmptyFragment()
        }
        // replace removes any fragment already in the container, so repeating this call swaps the
        // question screen instead of stacking a second one.
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer,fragment)
        }

    }


    override fun initData() {
        // Runs even when params were missing, in which case the view model receives 0, an empty
        // string and 0.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    /**
     * The top bar is required because initView sets its title and return action.
     */
    override fun showTopBar(): Boolean = true

    /**
     * Keeps the display awake while this activity is in front, which covers the timed listening
     * and speaking exercises hosted here.
     */
    override fun keepScreenOn(): Boolean = true

}
