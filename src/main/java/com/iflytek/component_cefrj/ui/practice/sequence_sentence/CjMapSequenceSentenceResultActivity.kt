/*
 * Shows the result page for a sequence-sentence practice, opened by the practice fragment with its
 * CommonJumpParams. initParams reads the params and builds a CjMapViewModel scoped to this
 * activity, which is a separate instance from the fragment's. initView picks the page layout from
 * supportFeedback. initData sets the resource parameters and observes resSequenceSentenceResultLog
 * to fill the page. rightJumpAction returns to the map practice screen and closes this one.
 */
package com.iflytek.component_cefrj.ui.practice.sequence_sentence

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.sequence_sentence.CommonSequenceSentenceResultPage

/**
 * 连词成句结果
 */
class CjMapSequenceSentenceResultActivity : CommonSequenceSentenceResultPage() {

    private lateinit var mViewModel: CjMapViewModel
    private var mParams: CommonJumpParams? = null
    private var mTitle: String = ""
    private var mResourceId = 0
    private var mResourceCode = ""

    companion object {
        private const val PARAMS = "params"
        /**
         * The params travel as a Serializable extra under the same PARAMS key that initParams
         * reads.
         */
        fun startCjSequenceSentenceResultAct(activity: BaseActivity, params: CommonJumpParams) {
            val intent = Intent(activity, CjMapSequenceSentenceResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(
            this,
            CjInjectorUtils.provideMapViewModel()
        )
            .get(CjMapViewModel::class.java)

        // If the extra is missing, the id falls back to 0, the code and title to empty, and the
        // right-jump action does nothing.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        super.initView()
        // supportFeedback defaults to false when no params arrived.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        mParams?.run {
            // The same params object, with supportFeedback still set, is passed on to the practice
            // activity.
            CjMapPracticeActivity.startMapPracticeAct(this@CjMapSequenceSentenceResultActivity, this)
            finishCurrent()
        }
    }

    override fun initData() {
        // The resource parameters are set before the observer is attached; the retry handler sets
        // them again unchanged.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.resSequenceSentenceResultLog.observe(this) {
            it.success?.run {
                // The page content is filled only from a non-null success payload; otherwise
                // showError runs.
                initContentView(this)
            } ?: showError()
        }

        /**
         * 重试
         */
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }
}
