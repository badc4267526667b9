/*
 * Shows the result page for a finished map grammar practice, loading its content through
 * CjMapViewModel with the resource id and code taken from the start intent. initView and initData
 * depend on the fields that initParams fills. The loaded result arrives through resGrammarResult,
 * which either fills the page or shows an error. The right-hand jump reopens the map practice with
 * the same params and closes this page.
 */
package com.iflytek.component_cefrj.ui.practice.grammar

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultPage

class CjMapGrammarSelectResultActivity : CommonGrammarSelectResultPage() {

    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private lateinit var mViewModel: CjMapViewModel

    override fun initParams() {
        super.initParams()
        // This view model is scoped to this activity, so it is not the instance the practice
        // fragment used.
        mViewModel = ViewModelProvider(this, CjInjectorUtils.provideMapViewModel()).get(CjMapViewModel::class.java)
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        mParams?.run {
            showTitle = false
            CjMapPracticeActivity.startMapPracticeAct(this@CjMapGrammarSelectResultActivity, this)
            finishCurrent()
        }
    }

    override fun initData() {
        // The load starts before the observer is attached; LiveData still delivers its latest
        // value to an observer added afterwards.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.resGrammarResult.observe(this@CjMapGrammarSelectResultActivity, Observer {
            it.success?.run {
                initContentView(this)
            } ?: showError()
        })
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    companion object {
        private const val PARAMS = "params"

        fun startCjMapGrammarResultAct(activity: BaseActivity, params: CommonJumpParams) {
            Intent(activity, CjMapGrammarSelectResultActivity::class.java).run {
                // The params travel as a Serializable extra under the same key that initParams
                // reads.
                putExtra(PARAMS, params)
                activity.startActivity(this)
            }
        }
    }
}
