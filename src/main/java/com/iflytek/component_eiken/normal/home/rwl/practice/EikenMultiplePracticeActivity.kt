/*
 * Builds a tabbed practice screen from an RWLPracticeJumpParams passed in the launching intent.
 * Each entry in its resEntities becomes one tab, titled by resTitle and backed by a practice
 * fragment chosen by resType. initParams reads the extra and builds the EikenRWLViewModel.
 * initView wires the top bar and its right-hand button, and initData fills three parallel lists
 * before handing them to setTabList. The right-hand button opens a result screen for the current
 * tab's type. View-model LiveData shows or hides that button and locks tab taps during recording
 * or playback, and every exit path passes through a quit-confirmation dialog.
 */
package com.iflytek.component_eiken.normal.home.rwl.practice

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.component_eiken.normal.subject.EmptyFragment
import com.iflytek.component_eiken.normal.subject.cloze_test.EikenClozeTestFragment
import com.iflytek.component_eiken.normal.subject.cloze_test.EikenClozeTestResultActivity
import com.iflytek.component_eiken.normal.subject.dialog.EikenDialogChallengeActivity
import com.iflytek.component_eiken.normal.subject.dialog.EikenDialogPracticeFragment
import com.iflytek.component_eiken.normal.subject.dictation.EikenDictationFragment
import com.iflytek.component_eiken.normal.subject.dictation.EikenDictationResultActivity
import com.iflytek.component_eiken.normal.subject.dictation.EikenWordCompletionFragment
import com.iflytek.component_eiken.normal.subject.dictation.EikenWordCompletionResultActivity
import com.iflytek.component_eiken.normal.subject.filling.EikenSentenceFillingFragment
import com.iflytek.component_eiken.normal.subject.filling.EikenSentenceFillingResultActivity
import com.iflytek.component_eiken.normal.subject.flow.EikenFlowFragment
import com.iflytek.component_eiken.normal.subject.flow.EikenFlowResultActivity
import com.iflytek.component_eiken.normal.subject.free_description.EikenFreeDescriptionFragment
import com.iflytek.component_eiken.normal.subject.free_description.EikenFreeDescriptionResultActivity
import com.iflytek.component_eiken.normal.subject.grammar.EikenGrammarSelectFragment
import com.iflytek.component_eiken.normal.subject.grammar.EikenGrammarSelectResultActivity
import com.iflytek.component_eiken.normal.subject.listening.EikenListeningFragment
import com.iflytek.component_eiken.normal.subject.listening.EikenListeningResultActivity
import com.iflytek.component_eiken.normal.subject.passage.EikenPassageFragment
import com.iflytek.component_eiken.normal.subject.passage.EikenPassageResultActivity
import com.iflytek.component_eiken.normal.subject.pic.EikenPicFragment
import com.iflytek.component_eiken.normal.subject.picreading.EikenPicReadingFragment
import com.iflytek.component_eiken.normal.subject.picreading.EikenPicReadingResultActivity
import com.iflytek.component_eiken.normal.subject.questionanswer.EikenQuestionAnswerFragment
import com.iflytek.component_eiken.normal.subject.questionanswer.EikenQuestionAnswerResultActivity
import com.iflytek.component_eiken.normal.subject.quickanswer.EikenQuickAnsFragment
import com.iflytek.component_eiken.normal.subject.quickanswer.EikenQuickAnsResultActivity
import com.iflytek.component_eiken.normal.subject.reading_comprehension.EikenReadingComprehensionFragment
import com.iflytek.component_eiken.normal.subject.reading_comprehension.EikenReadingComprehensionResultActivity
import com.iflytek.component_eiken.normal.subject.sentence.EikenSentenceFragment
import com.iflytek.component_eiken.normal.subject.shadowfollow.passage.EikenPassageShadowFollowFragment
import com.iflytek.component_eiken.normal.subject.shadowfollow.passage.EikenPassageShadowFollowResultActivity
import com.iflytek.component_eiken.normal.subject.shadowfollow.sentence.SentenceFollowingFragment
import com.iflytek.component_eiken.normal.subject.shadowfollow.sentence.SentenceFollowingResultActivity
import com.iflytek.component_eiken.normal.subject.word.filling.EikenFillingWordFragment
import com.iflytek.component_eiken.normal.subject.word.filling.EikenFillingWordResultActivity
import com.iflytek.component_eiken.normal.subject.word.reading.EikenWordReadingFragment
import com.iflytek.component_eiken.normal.subject.word.select.EikenWordSelectFragment
import com.iflytek.component_eiken.normal.subject.word.select.EikenWordSelectResultActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Tab content and the result-button routing both hinge on the current tab index from
 * getCurrentIndex, which is used to index resEntities, mResType and mFragments alike. This works
 * only because those three sequences are kept the same length and in the same order.
 */
class EikenMultiplePracticeActivity : CommonTabActivity() {

    /**
     * Assigned in initParams. The right-button handler and the observers in initData read it, so
     * any access before initParams runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: EikenRWLViewModel

    /**
     * Stays null when the extra is missing or holds another type. In that case initData builds no
     * tabs, and a tap on the right-hand button returns without doing anything.
     */
    private var mParams: RWLPracticeJumpParams? = null
    /**
     * Taken from the params, or 0 when they are absent. It is forwarded unchanged to every
     * practice fragment and to every CommonJumpParams built for a result screen.
     */
    private var mType = 0
    /**
     * Written only inside the right-button handler, so it holds the resource of the last result
     * screen requested, not of the visible tab.
     */
    private var mResourceId = 0
    private var mResourceCode = ""

    /**
     * Parallel to the tab list: index i holds the resType of tab i. The right-button handler reads
     * it by current index to choose a result screen. It is only ever appended to, so the mapping
     * assumes initData fills it once.
     */
    private val mResType: MutableList<Int> = arrayListOf()
    /**
     * One fragment per entry, including an EmptyFragment for unknown types. This keeps its indices
     * aligned with the tabs, so onStop and onRestart can find the visible fragment by current
     * index.
     */
    private val mFragments: MutableList<BaseFragment> = arrayListOf()

    /**
     * Runs before initView and initData. Both of those depend on mViewModel and mParams being set
     * here.
     */
    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideRWLViewModelFactory()
        )[EikenRWLViewModel::class.java]
        // The safe cast yields null rather than throwing ClassCastException when the extra is not
        // an RWLPracticeJumpParams.
        mParams = intent.getSerializableExtra(PARAMS) as? RWLPracticeJumpParams
        mType = mParams?.type ?: 0
    }

    override fun initView() {
        super.initView()
        // The label set here is a default that stays hidden. The button becomes visible only
        // through the showRightButton and isBeginProcessing observers set up in initData.
        setRightTitle(R.string.bus_last_grade)
        showRightTitle(false)
        // The top-bar return arrow goes through onBackPressed, so it shows the same quit dialog as
        // the system back key.
        setReturnClickEvent { onBackPressed() }
        forbiddenViewSlide()
        // Looks up the entity for the visible tab. getOrNull means a current index beyond
        // resEntities ends the handler silently instead of throwing.
        setRightTitleClickEvent {
            mParams?.let {
                val randomValue = it.resEntities.getOrNull(getCurrentIndex())
                randomValue?.let { value ->
                    mResourceId = value.resId
                    mResourceCode = value.resCode
                    // Every result screen receives the same CommonJumpParams: the tab's id, code
                    // and type plus mType. The last three arguments are fixed at 0, "" and false.
                    val params = CommonJumpParams(
                        mResourceId,
                        mResourceCode,
                        value.resType,
                        mType,
                        0,
                        "",
                        false
                    )
                    // Opens the result page matching the current tab's resource type
                    when (mResType.getOrNull(getCurrentIndex())) {
                        // The when has no else branch, and a null from getOrNull matches none of
                        // its branches. A tab whose type appears only in initData, such as
                        // EIKEN_TYPE_WORD_READING, EIKEN_TYPE_SENTENCE_READING,
                        // EIKEN_TYPE_LISTENING_TEST or EIKEN_TYPE_PIC, therefore opens nothing,
                        // unless its constant equals one of the listed ones.
                        EikenPathUtils.EIKEN_TYPE_PASSAGE_SHADOW_FOLLOW -> {
                            EikenPassageShadowFollowResultActivity.startEikenPassageShadowFollowActivity(
                                this,
                                params
                            )
                        }

                        EikenPathUtils.EIKEN_TYPE_DICTATION -> {
                            EikenDictationResultActivity.startEikenDictationResultActivity(
                                this,
                                params
                            )
                        }

                        EikenPathUtils.EIKEN_TYPE_SENTENCE_FILLING -> {
                            EikenSentenceFillingResultActivity.startActivity(this, params)
                        }

                        EikenPathUtils.EIKEN_TYPE_PASSAGE -> {
                            EikenPassageResultActivity.startActivity(this, params)
                        }

                        // Long and short listening share a single result screen; only their
                        // fragments differ, through the 1 or 2 passed in initData.
                        EikenPathUtils.EIKEN_TYPE_LONG_LISTENING, EikenPathUtils.EIKEN_TYPE_SHORT_LISTENING -> {
                            EikenListeningResultActivity.startEikenListeningResultAct(this, params)
                        }

                        EikenPathUtils.EIKEN_TYPE_READING_COMPREHENSION -> {
                            EikenReadingComprehensionResultActivity.startActivity(this, params)
                        }

                        EikenPathUtils.EIKEN_TYPE_CLOZE_TEST -> {
                            EikenClozeTestResultActivity.startEikenClozeTestResultAct(this, params)
                        }

                        EikenPathUtils.EIKEN_TYPE_GRAMMAR -> {
                            EikenGrammarSelectResultActivity.startEikenGrammarSelectResultAct(
                                this,
                                params
                            )
                        }

                        EikenPathUtils.EIKEN_TYPE_WORD_CHOOSE -> {
                            EikenWordSelectResultActivity.startEikenWordSelectResultActivity(
                                this,
                                params
                            )
                        }

                        EikenPathUtils.EIKEN_TYPE_DIALOG -> {
                            // While the view model reports recording or playback, the tap is
                            // ignored and no challenge screen opens. A null value counts as not
                            // busy, because only an explicit true returns.
                            if (mViewModel.isInRecordingOrPlaying.value == true) return@let
                            // Only the dialog branch sets a title on the params, taken from the
                            // unit title shown in the top bar. The other result screens receive it
                            // unset.
                            params.title = it.unitTitle
                            EikenDialogChallengeActivity.startDialogChallengeActivity(
                                this,
                                params
                            )
                        }

                        EikenPathUtils.EIKEN_TYPE_SENTENCE_FOLLOWING -> {
                            SentenceFollowingResultActivity.startActivity(this, params)
                        }

                        EikenPathUtils.EIKEN_TYPE_PIC_READING -> {
                            EikenPicReadingResultActivity.startActivity(this, params)
                        }

                        EikenPathUtils.EIKEN_TYPE_QUESTION_ANSWER -> {
                            EikenQuestionAnswerResultActivity.startSuQAResultActivity(
                                this,
                                params
                            )
                        }

                        EikenPathUtils.EIKEN_TYPE_QUICK_ANSWER -> {
                            EikenQuickAnsResultActivity.startActivity(this, params)
                        }

                        EikenPathUtils.EIKEN_TYPE_FLOW -> {
                            EikenFlowResultActivity.start(this, params)
                        }

                        EikenPathUtils.EIKEN_TYPE_WORD_COMPLETION -> {
                            EikenWordCompletionResultActivity.startActivity(this, params)
                        }

                        EikenPathUtils.EIKEN_TYPE_FILLING_WORD -> {
                            EikenFillingWordResultActivity.startActivity(this, params)
                        }

                        EikenPathUtils.EIKEN_TYPE_FREE_DESCRIPTION -> {
                            EikenFreeDescriptionResultActivity.startActivity(this, params)
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after initParams, because both mParams and mViewModel are read here. The tab, type
     * and fragment lists are built in a single pass over resEntities.
     */
    override fun initData() {
        // With null params no tabs are created, but the observers below are still registered.
        mParams?.let {
            setTopBarTitle(it.unitTitle)
            val tabs: MutableList<String> = arrayListOf()
            // Each entry appends to tabs, mResType and mFragments in the same iteration, keeping
            // index i aligned across all three. For example, entries [WORD_READING "A", DIALOG
            // "B"] give tabs ["A", "B"], types [WORD_READING, DIALOG] and fragments
            // [EikenWordReadingFragment, EikenDialogPracticeFragment]. A right-button tap on tab 1
            // then opens EikenDialogChallengeActivity.
            it.resEntities.forEach { value ->
                tabs.add(value.resTitle)
                mResType.add(value.resType)
                // Creates the practice fragment for each resource type
                when (value.resType) {
                    EikenPathUtils.EIKEN_TYPE_WORD_READING -> {
                        mFragments.add(
                            EikenWordReadingFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_WORD_CHOOSE -> {
                        mFragments.add(
                            EikenWordSelectFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_DIALOG -> {
                        mFragments.add(
                            EikenDialogPracticeFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_PIC_READING -> {
                        mFragments.add(
                            EikenPicReadingFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_DICTATION -> {
                        mFragments.add(
                            EikenDictationFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_GRAMMAR -> {
                        mFragments.add(
                            EikenGrammarSelectFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_CLOZE_TEST -> {
                        mFragments.add(
                            EikenClozeTestFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_READING_COMPREHENSION -> {
                        mFragments.add(
                            EikenReadingComprehensionFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_PASSAGE -> {
                        mFragments.add(
                            EikenPassageFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_SENTENCE_READING -> {
                        mFragments.add(
                            EikenSentenceFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    // The listening fragment takes an extra argument before mType. Short listening
                    // and the listening test pass 1, while long listening passes 2.
                    EikenPathUtils.EIKEN_TYPE_SHORT_LISTENING -> {
                        mFragments.add(
                            EikenListeningFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                1,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_LISTENING_TEST -> {
                        mFragments.add(
                            EikenListeningFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                1,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_LONG_LISTENING -> {
                        mFragments.add(
                            EikenListeningFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                2,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_PASSAGE_SHADOW_FOLLOW -> {
                        mFragments.add(
                            EikenPassageShadowFollowFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_SENTENCE_FILLING -> {
                        mFragments.add(
                            EikenSentenceFillingFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_SENTENCE_FOLLOWING -> {
                        mFragments.add(
                            SentenceFollowingFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_QUESTION_ANSWER -> {
                        mFragments.add(
                            EikenQuestionAnswerFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_QUICK_ANSWER -> {
                        mFragments.add(
                            EikenQuickAnsFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_FLOW -> {
                        mFragments.add(
                            EikenFlowFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_WORD_COMPLETION -> {
                        mFragments.add(
                            EikenWordCompletionFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_PIC -> {
                        mFragments.add(
                            EikenPicFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_FILLING_WORD -> {
                        mFragments.add(
                            EikenFillingWordFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    EikenPathUtils.EIKEN_TYPE_FREE_DESCRIPTION -> {
                        mFragments.add(
                            EikenFreeDescriptionFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    else -> {
                        // An unrecognised type still gets a tab with its title and an
                        // EmptyFragment. Without it, mFragments would fall out of step with tabs
                        // and mResType, and index lookups would hit the wrong fragment.
                        mFragments.add(EmptyFragment())
                    }
                }
            }
            // Called once, after the loop, with the completed lists. The tab titles and fragments
            // must have equal lengths for each tab to get its own page.
            setTabList(tabs, mFragments)
        }

        // Each emission sets both visibility and label, replacing the default label from initView
        // with the text the view model supplies.
        mViewModel.showRightButton.observe(this) {
            showRightTitle(it.show)
            setRightTitle(it.text)
        }
        // Hides the button while processing is true and shows it when processing becomes false.
        // This can override a hide from showRightButton, so the later emission decides what the
        // user sees.
        mViewModel.isBeginProcessing.observe(this) {
            showRightTitle(!it)
        }
        // Tab taps are disabled while recording or playing. This pairs with the guard in the
        // dialog branch of the right-button handler, which also refuses to leave mid-session.
        mViewModel.isInRecordingOrPlaying.observe(this) {
            setTabLayoutClickStatus(!it)
        }
        // A bus event with this key advances to the next tab. Observing with this activity as
        // lifecycle owner ties the subscription to the activity, so no explicit unregister is
        // needed.
        LiveEventBus.get("eiken_msg_key_tab_auto_scroll", NoneParamsMsgEvent::class.java)
            .observe(this) {
                moveToNext()
            }
    }

    /**
     * Only a passage shadow-follow fragment on the visible tab is told about going to the
     * background. Fragments on other tabs, or of other types, get no call here.
     */
    override fun onStop() {
        super.onStop()
        (mFragments.getOrNull(getCurrentIndex()) as? EikenPassageShadowFollowFragment)?.backgroundHandle()
    }

    /**
     * Paired with onStop. onRestart runs only after a stop, not on the first start, so
     * foregroundHandle follows a matching backgroundHandle, provided the same tab is still
     * current.
     */
    override fun onRestart() {
        super.onRestart()
        (mFragments.getOrNull(getCurrentIndex()) as? EikenPassageShadowFollowFragment)?.foregroundHandle()
    }

    /**
     * The system back key never finishes the screen directly. It shows a confirm dialog with quit,
     * OK and cancel strings, and only the confirm callback calls finishCurrent.
     */
    override fun onBackPressed() {
        DialogUtils.showMDDialog_(
            this,
            com.iflytek.library_business.R.string.bus_popup_quit,
            com.iflytek.library_business.R.string.common_ok,
            com.iflytek.library_business.R.string.bus_str_cancel,
            true,
            {
                finishCurrent()
            }
        )
    }

    /**
     * Keeps the display awake for as long as this screen is shown.
     */
    override fun keepScreenOn(): Boolean {
        return true
    }

    /**
     * The top bar must be shown, because it carries the unit title, the return arrow and the
     * right-hand button used throughout.
     */
    override fun showTopBar(): Boolean {
        return true
    }

    companion object {
        /**
         * The same key is used to write the extra in startActivity and to read it in initParams,
         * so changing one requires changing the other.
         */
        private const val PARAMS = "params"

        /**
         * 跳转
         */
        fun startActivity(activity: Activity, params: RWLPracticeJumpParams) {
            // The params travel as a Serializable extra, which is why initParams reads them back
            // with getSerializableExtra.
            activity.startActivity(
                Intent(
                    activity,
                    EikenMultiplePracticeActivity::class.java
                ).apply {
                    putExtra(PARAMS, params)
                }
            )
        }
    }
}
