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
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Shows one tab per resource entry of the unit. Each tab hosts the practice fragment for that
 * resource's type, and a top-bar button opens the result page of the current tab.
 */
class EikenMultiplePracticeActivity : CommonTabActivity() {

    private lateinit var mViewModel: EikenRWLViewModel

    private var mParams: RWLPracticeJumpParams? = null
    private var mType = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    /**
     * mResType and mFragments are filled in the same order as the tabs, one entry per resource, so
     * currentIndex addresses the same resource here and in resEntities.
     */
    private val mResType: MutableList<Int> = arrayListOf()
    private val mFragments: MutableList<BaseFragment> = arrayListOf()

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideRWLViewModelFactory()
        )[EikenRWLViewModel::class.java]
        // The safe cast yields null when the extra is absent or of another type. Every later use
        // of mParams is null-guarded, so the screen then shows no tabs and the right title does
        // nothing.
        mParams = intent.getSerializableExtra(PARAMS) as? RWLPracticeJumpParams
        // Falls back to 0 when no params arrived. The value is passed unchanged to every fragment
        // and result page.
        mType = mParams?.type ?: 0
    }

    override fun initView() {
        super.initView()
        setRightTitle(R.string.bus_last_grade)
        // Stays hidden until the view model reports through showRightButton or isBeginProcessing
        // that it may be shown.
        showRightTitle(false)
        // Routes the top-bar return button through the same quit confirmation as the system back
        // key.
        setReturnClickEvent { onBackPressed() }
        // With swiping disabled, tabs change only through the tab bar, which is locked while
        // recording or playing, or through the auto-scroll event.
        forbiddenViewSlide()
        setRightTitleClickEvent {
            mParams?.let {
                // getOrNull keeps an out-of-range index from throwing, and nothing opens then.
                val randomValue = it.resEntities.getOrNull(getCurrentIndex())
                randomValue?.let { value ->
                    mResourceId = value.resId
                    mResourceCode = value.resCode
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
                        // Types that get a practice fragment below but have no branch here (100,
                        // 108, 118, 199), and unknown types, open nothing when the button is
                        // pressed.
                        111 -> {
                            EikenPassageShadowFollowResultActivity.startEikenPassageShadowFollowActivity(
                                this,
                                params
                            )
                        }

                        103 -> {
                            EikenDictationResultActivity.startEikenDictationResultActivity(
                                this,
                                params
                            )
                        }

                        112 -> {
                            EikenSentenceFillingResultActivity.startActivity(this, params)
                        }

                        107 -> {
                            EikenPassageResultActivity.startActivity(this, params)
                        }

                        // Both listening types share one result page, even though their fragments
                        // are built with different arguments.
                        110, 109 -> {
                            EikenListeningResultActivity.startEikenListeningResultAct(this, params)
                        }

                        106 -> {
                            EikenReadingComprehensionResultActivity.startActivity(this, params)
                        }

                        105 -> {
                            EikenClozeTestResultActivity.startEikenClozeTestResultAct(this, params)
                        }

                        104 -> {
                            EikenGrammarSelectResultActivity.startEikenGrammarSelectResultAct(
                                this,
                                params
                            )
                        }

                        101 -> {
                            EikenWordSelectResultActivity.startEikenWordSelectResultActivity(
                                this,
                                params
                            )
                        }

                        120 -> {
                            // return@let leaves the enclosing let lambda, so no dialog challenge
                            // page opens while audio is recording or playing.
                            if (mViewModel.isInRecordingOrPlaying.value == true) return@let
                            // Only the dialog challenge receives the unit title. The other result
                            // pages get the params without it.
                            params.title = it.unitTitle
                            EikenDialogChallengeActivity.startDialogChallengeActivity(
                                this,
                                params
                            )
                        }

                        113 -> {
                            SentenceFollowingResultActivity.startActivity(this, params)
                        }

                        130 -> {
                            EikenPicReadingResultActivity.startActivity(this, params)
                        }

                        114 -> {
                            EikenQuestionAnswerResultActivity.startSuQAResultActivity(
                                this,
                                params
                            )
                        }

                        115 -> {
                            EikenQuickAnsResultActivity.startActivity(this, params)
                        }

                        116 -> {
                            EikenFlowResultActivity.start(this, params)
                        }

                        117 -> {
                            EikenWordCompletionResultActivity.startActivity(this, params)
                        }

                        200 -> {
                            EikenFillingWordResultActivity.startActivity(this, params)
                        }

                        201 -> {
                            EikenFreeDescriptionResultActivity.startActivity(this, params)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        mParams?.let {
            setTopBarTitle(it.unitTitle)
            val tabs: MutableList<String> = arrayListOf()
            // Each entity adds exactly one tab title, one type and one fragment, which keeps the
            // three lists aligned by index.
            it.resEntities.forEach { value ->
                tabs.add(value.resTitle)
                mResType.add(value.resType)
                // Creates the practice fragment for each resource type
                when (value.resType) {
                    100 -> {
                        mFragments.add(
                            EikenWordReadingFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    101 -> {
                        mFragments.add(
                            EikenWordSelectFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    120 -> {
                        mFragments.add(
                            EikenDialogPracticeFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    130 -> {
                        mFragments.add(
                            EikenPicReadingFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    103 -> {
                        mFragments.add(
                            EikenDictationFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    104 -> {
                        mFragments.add(
                            EikenGrammarSelectFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    105 -> {
                        mFragments.add(
                            EikenClozeTestFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    106 -> {
                        mFragments.add(
                            EikenReadingComprehensionFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    107 -> {
                        mFragments.add(
                            EikenPassageFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    108 -> {
                        mFragments.add(
                            EikenSentenceFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    // 109 and 118 build the same listening fragment with the argument 1, while 110
                    // below passes 2.
                    109 -> {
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

                    118 -> {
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

                    110 -> {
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

                    111 -> {
                        mFragments.add(
                            EikenPassageShadowFollowFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    112 -> {
                        mFragments.add(
                            EikenSentenceFillingFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    113 -> {
                        mFragments.add(
                            SentenceFollowingFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    114 -> {
                        mFragments.add(
                            EikenQuestionAnswerFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    115 -> {
                        mFragments.add(
                            EikenQuickAnsFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    116 -> {
                        mFragments.add(
                            EikenFlowFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    117 -> {
                        mFragments.add(
                            EikenWordCompletionFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    199 -> {
                        mFragments.add(
                            EikenPicFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    200 -> {
                        mFragments.add(
                            EikenFillingWordFragment.newInstance(
                                value.resId,
                                value.resCode,
                                value.resType,
                                mType
                            )
                        )
                    }

                    201 -> {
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
                        // An unrecognised type still gets a placeholder fragment, because skipping
                        // it would shift every later fragment out of line with its tab title and
                        // its entry in mResType.
                        mFragments.add(EmptyFragment())
                    }
                }
            }
            // Runs only when params exist; without them no tabs are set.
            setTabList(tabs, mFragments)
        }

        // showRightButton and isBeginProcessing both set the right title's visibility, so
        // whichever emits last wins. Processing hides the button and its end shows it again.
        mViewModel.showRightButton.observe(this) {
            showRightTitle(it.show)
            setRightTitle(it.text)
        }
        mViewModel.isBeginProcessing.observe(this) {
            showRightTitle(!it)
        }
        // Locks the tab bar during recording or playback so the current fragment cannot be
        // switched mid-session.
        mViewModel.isInRecordingOrPlaying.observe(this) {
            setTabLayoutClickStatus(!it)
        }
        // Any event on this key advances to the next tab.
        LiveEventBus.get("eiken_msg_key_tab_auto_scroll", NoneParamsMsgEvent::class.java)
            .observe(this) {
                moveToNext()
            }
    }

    /**
     * Only the passage shadow-following fragment is told about going to the background. Other
     * fragments get no extra call here.
     */
    override fun onStop() {
        super.onStop()
        (mFragments.getOrNull(getCurrentIndex()) as? EikenPassageShadowFollowFragment)?.backgroundHandle()
    }

    /**
     * onRestart runs only after onStop, so this resumes the shadow-following fragment that the
     * background call above paused, if it is still the current tab.
     */
    override fun onRestart() {
        super.onRestart()
        (mFragments.getOrNull(getCurrentIndex()) as? EikenPassageShadowFollowFragment)?.foregroundHandle()
    }

    /**
     * Back never finishes directly. The activity closes only when the user confirms the quit
     * dialog.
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
     * Keeps the display on for as long as this screen is shown.
     */
    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    companion object {
        /**
         * Key shared by startActivity and initParams; both must use it for the params to arrive.
         */
        private const val PARAMS = "params"

        /**
         * 跳转
         */
        fun startActivity(activity: Activity, params: RWLPracticeJumpParams) {
            activity.startActivity(
                Intent(
                    activity,
                    EikenMultiplePracticeActivity::class.java
                ).apply {
                    // Stored as a Serializable extra, which initParams reads back with
                    // getSerializableExtra.
                    putExtra(PARAMS, params)
                }
            )
        }
    }
}
