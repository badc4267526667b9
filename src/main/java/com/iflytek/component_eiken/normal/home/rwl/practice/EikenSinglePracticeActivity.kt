/*
 * Hosts one practice session. Params come in through the launching intent, the practice fragment
 * matching the resource type fills the common container, and the top-bar right button opens the
 * matching result page. The shared EikenRWLViewModel gets the title and drives the right button:
 * hidden while processing is under way, with its text and visibility otherwise set by
 * showRightButton. initView relies on the fields initParams fills, and leaving asks for
 * confirmation first.
 */
package com.iflytek.component_eiken.normal.home.rwl.practice

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.subject.EmptyFragment
import com.iflytek.component_eiken.normal.subject.dictation.EikenDictationFragment
import com.iflytek.component_eiken.normal.subject.dictation.EikenDictationResultActivity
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
import com.iflytek.component_eiken.normal.subject.questionanswer.EikenQuestionAnswerFragment
import com.iflytek.component_eiken.normal.subject.questionanswer.EikenQuestionAnswerResultActivity
import com.iflytek.component_eiken.normal.subject.quickanswer.EikenQuickAnsFragment
import com.iflytek.component_eiken.normal.subject.quickanswer.EikenQuickAnsResultActivity
import com.iflytek.component_eiken.normal.subject.sentence.EikenSentenceFragment
import com.iflytek.component_eiken.normal.subject.word.filling.EikenFillingWordFragment
import com.iflytek.component_eiken.normal.subject.word.filling.EikenFillingWordResultActivity
import com.iflytek.component_eiken.normal.subject.word.reading.EikenWordReadingFragment
import com.iflytek.component_eiken.normal.subject.word.select.EikenWordSelectResultActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.inTransaction

class EikenSinglePracticeActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key under which startActivity stores the params and initParams reads them
         * back.
         */
        private const val PARAMS = "params"

        /**
         * The params are read back with getSerializableExtra and a safe cast, so they only arrive
         * if CommonJumpParams is Serializable; otherwise the activity runs with its default
         * fields.
         */
        fun startActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, EikenSinglePracticeActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    /**
     * Null when the extra is missing or of another type; the fields below then keep their defaults
     * of 0 and the empty string.
     */
    private var mParams: CommonJumpParams? = null
    private var mType = 0
    private var mResourceId = 0
    private var mResourceType = 0
    /**
     * Created on first access and scoped to this activity, so every later access in this activity
     * gets the same instance.
     */
    private val mViewModel: EikenRWLViewModel by lazy {
        val factory =
            EikenInjectUtils.provideRWLViewModelFactory()
        ViewModelProvider(this, factory).get(EikenRWLViewModel::class.java)
    }
    /**
     * Inflated on first use in initView; its root becomes the activity content through
     * showContent.
     */
    private val mBinding: BusActivityCommonContainerBinding by lazy { BusActivityCommonContainerBinding.inflate(layoutInflater) }

    private var mResourceCode = ""

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initParams() {
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mParams?.let {
            mType = it.type
            mResourceId = it.resourceId
            mResourceCode = it.resourceCode
            mResourceType = it.resourceType

            // The title goes to the view model here, before initView creates the practice
            // fragment.
            mViewModel.title = it.title
        }
    }

    override fun initView() {
        // A missing title shows as an empty top bar rather than failing.
        var title = mParams?.title
        title = title ?: ""
        setTopBarTitle(title)
        // Only the starting label; later showRightButton values replace it.
        setRightTitle(R.string.bus_last_grade)
        setReturnClickEvent {
            onBackPressed()
        }
        setRightTitleClickEvent {
            // Nothing happens when params are missing.
            mParams?.let {
                // This changes the shared params object, so supportFeedback stays false for any
                // later use of mParams in this activity, not only for this tap.
                it.supportFeedback = false
                // Opens the result page matching the current resource type
                when (mResourceType) {
                    EikenPathUtils.EIKEN_TYPE_WORD_CHOOSE -> EikenWordSelectResultActivity.startEikenWordSelectResultActivity(
                        this,
                        it
                    )
                    EikenPathUtils.EIKEN_TYPE_PASSAGE -> EikenPassageResultActivity.startActivity(
                        this,
                        it
                    )
                    EikenPathUtils.EIKEN_TYPE_LISTENING_TEST -> EikenListeningResultActivity.startEikenListeningResultAct(
                        this,
                        it
                    )
                    EikenPathUtils.EIKEN_TYPE_DICTATION -> EikenDictationResultActivity.startEikenDictationResultActivity(
                        this,
                        it
                    )
                    EikenPathUtils.EIKEN_TYPE_GRAMMAR -> EikenGrammarSelectResultActivity.startEikenGrammarSelectResultAct(
                        this,
                        it
                    )
                    EikenPathUtils.EIKEN_TYPE_FILLING_WORD -> EikenFillingWordResultActivity.startActivity(
                        this,
                        it
                    )
                    EikenPathUtils.EIKEN_TYPE_FREE_DESCRIPTION -> EikenFreeDescriptionResultActivity.startActivity(
                        this,
                        it
                    )
                    EikenPathUtils.EIKEN_TYPE_QUESTION_ANSWER -> EikenQuestionAnswerResultActivity.startSuQAResultActivity(
                        this,
                        it
                    )
                    EikenPathUtils.EIKEN_TYPE_QUICK_ANSWER -> EikenQuickAnsResultActivity.startActivity(
                        this,
                        it
                    )
                    EikenPathUtils.EIKEN_TYPE_FLOW -> EikenFlowResultActivity.start(
                        this,
                        it
                    )
                }
            }
        }

        // Shows the right button only while processing is false, e.g. true hides it and false
        // shows it again.
        mViewModel.isBeginProcessing.observe(this, Observer {
            showRightTitle(!it)
        })

        // This observer and the one above drive the same button, so whichever value arrives last
        // decides whether it shows.
        mViewModel.showRightButton.observe(this, Observer {
            showRightTitle(it.show)
            setRightTitle(it.text)
        })

        // replace leaves only the chosen fragment in the container even if one is already there.
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, getFragment())
        }
        showContent(mBinding.root)
    }

    private fun getFragment(): BaseFragment {
        // Resource ids, code, type and mType are passed on unchanged to every fragment, so the
        // fragment loads its own content from them.
        return when (mResourceType) {
            // 单词朗读
            EikenPathUtils.EIKEN_TYPE_WORD_READING -> EikenWordReadingFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType
            )
            // 评论读
            EikenPathUtils.EIKEN_TYPE_LISTENING_TEST -> EikenListeningFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                0,
                mType
            )
            // 听写默写
            EikenPathUtils.EIKEN_TYPE_DICTATION -> EikenDictationFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType
            )
            // 语法选择
            EikenPathUtils.EIKEN_TYPE_GRAMMAR -> EikenGrammarSelectFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType
            )
            // 单词填空
            EikenPathUtils.EIKEN_TYPE_FILLING_WORD -> EikenFillingWordFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType
            )
            // 自由表述
            EikenPathUtils.EIKEN_TYPE_FREE_DESCRIPTION -> EikenFreeDescriptionFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType
            )
            // S+V段落选择
            EikenPathUtils.EIKEN_TYPE_PASSAGE -> EikenPassageFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType
            )
            // 翻译句子
            EikenPathUtils.EIKEN_TYPE_SENTENCE_READING -> EikenSentenceFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType
            )
            // 听力辨析
            EikenPathUtils.EIKEN_TYPE_SHORT_LISTENING -> EikenListeningFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                1,
                mType
            )
            // 长对话问答
            EikenPathUtils.EIKEN_TYPE_QUESTION_ANSWER -> EikenQuestionAnswerFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType
            )
            // 听力选择
            EikenPathUtils.EIKEN_TYPE_QUICK_ANSWER -> EikenQuickAnsFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType
            )
            // 听力作文(流程题)
            EikenPathUtils.EIKEN_TYPE_FLOW -> EikenFlowFragment.newInstance(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType
            )

            else -> EmptyFragment()
        }
    }

    /**
     * Both the system back key and the top-bar return button, which calls this method, show a
     * confirmation dialog instead of leaving at once.
     */
    override fun onBackPressed() {
        DialogUtils.showMDDialog_(
            this,
            R.string.bus_quit_hint,
            R.string.common_ok,
            R.string.bus_str_cancel,
            true,
            {
                // Runs only when the user confirms; cancelling keeps the session open.
                finishCurrent()
            }
        )
    }
}
