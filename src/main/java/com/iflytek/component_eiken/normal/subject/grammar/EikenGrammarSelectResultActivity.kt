/*
 * Shows the result of a grammar selection exercise, using data loaded through SubjectViewModel.
 * initParams reads the jump parameters from the intent and creates the lateinit view model, so it
 * must run before initView and initData, which both call setResourceParams with the stored id,
 * code and type. The observed grammarSelectResultLog either fills the content or shows the error
 * state, from which a retry repeats the request. The right button may open a practice page before
 * closing, and EikenNextChapterHelper handles the next-chapter action.
 */
package com.iflytek.component_eiken.normal.subject.grammar

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultPage

class EikenGrammarSelectResultActivity : CommonGrammarSelectResultPage() {

    private var mParams: CommonJumpParams? = null

    private var mTitle: String = ""

    private var mType = 0
    private var mResourceType = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    private lateinit var mViewModel: SubjectViewModel

    companion object {
        private const val PARAMS = "params"

        fun startEikenGrammarSelectResultAct(activity: BaseActivity, entity: CommonJumpParams) {
            val intent = Intent(activity, EikenGrammarSelectResultActivity::class.java).apply {
                putExtra(PARAMS, entity)
            }
            activity.startActivity(intent)
        }
    }

    override fun initParams() {

        val factory: ViewModelProvider.Factory = EikenInjectUtils.provideSubjectViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[SubjectViewModel::class.java]

        // A missing or mistyped extra gives null, so every field falls back to an empty string or
        // zero.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mTitle = mParams?.title ?: ""
        mType = mParams?.type ?: 0
        mResourceType = mParams?.resourceType ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showLoading()
        // supportFeedback controls both the dynamic page and the next-chapter button, and absent
        // params hide both.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)

        setRetryClick {
            // The observer registered in initData receives the retried result.
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        mViewModel.grammarSelectResultLog.observe(this) {
            val success = it.success
            // A null success payload counts as a failure.
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        when (mType) {
            // Type 6 continues with a single practice session before closing
            6 -> {
                mParams?.apply {
                    // This changes mParams itself, so the practice page receives supportFeedback
                    // as false.
                    supportFeedback = false
                    EikenSinglePracticeActivity.startActivity(this@EikenGrammarSelectResultActivity, this)
                }
            }
        }
        // Every other type just closes the page.
        finishCurrent()
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }

}
