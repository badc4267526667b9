/*
 * Hosts a single map practice screen. It reads CommonJumpParams from the launching intent and
 * passes the resource id and code to the activity-scoped view model. It then picks a practice
 * fragment by resourceType and swaps it into the shared container. The top bar's right title opens
 * the result activity for the same type. initParams must run before initView, because the lateinit
 * binding and view model are set there.
 */
package com.iflytek.component_cefrj.ui.practice

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.R
import com.iflytek.component_cefrj.ui.practice.grammar.CjMapGrammarSelectFragment
import com.iflytek.component_cefrj.ui.practice.grammar.CjMapGrammarSelectResultActivity
import com.iflytek.component_cefrj.ui.practice.listening.CjMapListeningFragment
import com.iflytek.component_cefrj.ui.practice.listening.CjMapListeningResultActivity
import com.iflytek.component_cefrj.ui.practice.narration.CjMapNarrationFragment
import com.iflytek.component_cefrj.ui.practice.narration.CjMapNarrationResultActivity
import com.iflytek.component_cefrj.ui.practice.passage.CjMapPassageFragment
import com.iflytek.component_cefrj.ui.practice.passage.CjMapPassageResultActivity
import com.iflytek.component_cefrj.ui.practice.pic_reading.CjPicReadingFragment
import com.iflytek.component_cefrj.ui.practice.pic_reading.CjPicReadingResultActivity
import com.iflytek.component_cefrj.ui.practice.qa.CjMapQAFragment
import com.iflytek.component_cefrj.ui.practice.qa.CjMapQAResultActivity
import com.iflytek.component_cefrj.ui.practice.sequence_sentence.CjMapSequenceSentenceFragment
import com.iflytek.component_cefrj.ui.practice.sequence_sentence.CjMapSequenceSentenceResultActivity
import com.iflytek.component_cefrj.ui.practice.word_select.CjMapWordSelectFragment
import com.iflytek.component_cefrj.ui.practice.word_select.CjMapWordSelectResultActivity
import com.iflytek.component_cefrj.ui.practice.word_spell.CjMapWordSpellFragment
import com.iflytek.component_cefrj.ui.practice.word_spell.CjMapWordSpellResultActivity
import com.iflytek.component_cefrj.ui.practice.word_study.CjMapWordStudyFragment
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_base.listener.IActivityCallback
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.inTransaction

/**
 * The two IActivityCallback overrides below let a caller close this screen or show and hide the
 * right title.
 */
class CjMapPracticeActivity : BaseActivity(),IActivityCallback{

    /**
     * This is null when the intent lacks the extra or holds another type. In that case initView
     * shows the error state instead of any fragment.
     */
    private var mParams : CommonJumpParams?=null

    private lateinit var mBinding : BusActivityCommonContainerBinding

    private lateinit var mViewModel : CjMapViewModel

    companion object{

        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable extra under PARAMS, which is how initParams reads
         * them back.
         */
        fun startMapPracticeAct(activity :BaseActivity,params: CommonJumpParams){
            val intent = Intent(activity,CjMapPracticeActivity::class.java)
            intent.putExtra(PARAMS,params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        // The safe cast yields null rather than throwing when the extra is missing or has the
        // wrong type.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // ViewModelProvider keys the instance to this activity, so the same view model survives
        // configuration changes.
        mViewModel = ViewModelProvider(this, CjInjectorUtils.provideMapViewModel()).get(CjMapViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        setRightTitle(R.string.bus_last_grade)
        setReturnClickEvent { onBackPressed() }
        setRightTitleClickEvent { rightClick()}
        mParams?.let {
            setTopBarTitle(it.title)
            // The resource params are pushed into the view model before the fragment is built, so
            // they are already set when the fragment is created.
            mViewModel.setResourceParams(it.resourceId,it.resourceCode)
            val fragment = addFragment()
            // replace, not add, keeps at most one practice fragment in busCommonContainer.
            supportFragmentManager.inTransaction { replace(R.id.busCommonContainer,fragment) }
            showContent(mBinding.root)
        }?:showError()
    }

    /**
     * Each branch receives the same mParams object, so clearing supportFeedback here also changes
     * it for later uses in this activity. Short and long listening both open the listening result
     * screen. A word study type, or any unmatched type, has no branch and the click does nothing.
     */
    private fun rightClick(){
        mParams?.let {
            it.supportFeedback = false
            when(it.resourceType){
                CjPathUtils.CJ_TYPE_PASSAGE_READING -> CjMapPassageResultActivity.startCjMapPassageResultActivity(this,it)
                CjPathUtils.CJ_TYPE_SHORT_LISTENING -> CjMapListeningResultActivity.startCjMapListeningResultAct(this,it)
                CjPathUtils.CJ_TYPE_QA -> CjMapQAResultActivity.startCjMapQAResultActivity(this,it)
                CjPathUtils.CJ_TYPE_NARRATION -> CjMapNarrationResultActivity.startCjMapNarrationResultActivity(this,it)
                CjPathUtils.CJ_TYPE_LONG_LISTENING -> CjMapListeningResultActivity.startCjMapListeningResultAct(this,it)
                CjPathUtils.CJ_TYPE_WORD_CHOOSE -> CjMapWordSelectResultActivity.startCjMapWordSelectResultActivity(this,it)
                CjPathUtils.CJ_TYPE_GRAMMAR_SELECT -> CjMapGrammarSelectResultActivity.startCjMapGrammarResultAct(this,it)
                CjPathUtils.CJ_TYPE_SENTENCE_SEQUENCE -> CjMapSequenceSentenceResultActivity.startCjSequenceSentenceResultAct(this,it)
                CjPathUtils.CJ_TYPE_WORD_SPELL -> CjMapWordSpellResultActivity.startCjMapWordSpellResultAct(this,it)
                CjPathUtils.CJ_TYPE_PIC_READING -> CjPicReadingResultActivity.startActivity(this,it)
            }
        }
    }

    /**
     * Falls back to a bare LazyLoadFragment when mParams is null or the type matches no branch.
     * Short and long listening share CjMapListeningFragment and differ only by level, 1 or 2. That
     * level is written into mParams itself, so rightClick later forwards it too. For example, a
     * long listening type leaves level = 2 on the params.
     */
    private fun addFragment():LazyLoadFragment{
        var fragment = LazyLoadFragment()
        mParams?.let {
            fragment = when(it.resourceType){
                CjPathUtils.CJ_TYPE_PASSAGE_READING -> CjMapPassageFragment.newInstance(it)
                CjPathUtils.CJ_TYPE_SHORT_LISTENING -> {
                    it.level = 1
                    CjMapListeningFragment.newInstance(it)
                }
                CjPathUtils.CJ_TYPE_QA -> CjMapQAFragment.newInstance(it)
                CjPathUtils.CJ_TYPE_NARRATION -> CjMapNarrationFragment.newInstance(it)
                CjPathUtils.CJ_TYPE_LONG_LISTENING -> {
                    it.level = 2
                    CjMapListeningFragment.newInstance(it)
                }
                CjPathUtils.CJ_TYPE_WORD_STUDY -> CjMapWordStudyFragment.getInstance(it)
                CjPathUtils.CJ_TYPE_WORD_CHOOSE -> CjMapWordSelectFragment.getInstance(it)
                CjPathUtils.CJ_TYPE_GRAMMAR_SELECT -> CjMapGrammarSelectFragment.newInstance(it)
                CjPathUtils.CJ_TYPE_SENTENCE_SEQUENCE -> CjMapSequenceSentenceFragment.getInstance(it)
                CjPathUtils.CJ_TYPE_WORD_SPELL -> CjMapWordSpellFragment.newInstance(it)
                CjPathUtils.CJ_TYPE_PIC_READING -> CjPicReadingFragment.newInstance(it)
                else -> fragment
            }
        }
        return fragment
    }

    override fun onActivityFinished() {
        // Closes directly, with no confirmation dialog, unlike the back path.
        finishCurrent()
    }

    override fun onRightViewVisible(visible: Int) {
        // Only View.VISIBLE shows the title; INVISIBLE and GONE both hide it.
        showRightTitle(visible == View.VISIBLE)
    }

    /**
     * super is not called, so back never exits on its own. The screen closes only through the
     * dialog's confirm action, and the top-bar return arrow also routes here.
     */
    override fun onBackPressed() {
        DialogUtils.showMDDialog_(
            this,
            R.string.bus_popup_quit,
            R.string.common_ok, R.string.bus_str_cancel,
            true,
            {
                finishCurrent()
            }
        )
    }

    /**
     * The screen is allowed to sleep while practising.
     */
    override fun keepScreenOn() = false

    override fun showTopBar() = true
}
