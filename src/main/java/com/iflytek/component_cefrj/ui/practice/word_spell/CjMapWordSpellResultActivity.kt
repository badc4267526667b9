/*
 * Shows the word-spelling result page, using parameters read from the launching intent. It has its
 * own CjMapViewModel scoped to this activity, passes the resource id and code to it, and renders
 * the result response. A missing payload shows the error view, and retry sends the same parameters
 * again. The right-hand action reopens the practice activity with the same parameters and closes
 * this page.
 */
package com.iflytek.component_cefrj.ui.practice.word_spell

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.word_spell.CommonWordSpellResultPage

class CjMapWordSpellResultActivity : CommonWordSpellResultPage() {

    private var mParams: CommonJumpParams? = null

    private var mTitle = ""

    private var mResourceCode = ""

    private var mResourceId = 0

    private lateinit var mViewModel: CjMapViewModel

    override fun initParams() {
        super.initParams()
        val factory = CjInjectorUtils.provideMapViewModel()

        mViewModel = ViewModelProvider(this, factory).get(CjMapViewModel::class.java)
        // The safe cast leaves mParams null on a missing extra. The id then defaults to 0, the
        // code and title to empty, and the right-jump action does nothing.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""

    }

    override fun initView() {
        super.initView()
        // supportFeedback is set by the practice fragment before it launches this page; it is
        // false when the parameters are missing.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        // This page is finished only after the practice activity has been started.
        mParams?.let {
            CjMapPracticeActivity.startMapPracticeAct(this, it)
            finishCurrent()
        }
    }

    override fun initData() {
        //请求练习数据
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        //监听练习数据
        mViewModel.resWordSpellResult.observe(this, Observer {
            it.success?.let { success ->
                initContentView(success)
            } ?: showError()
        })

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    companion object {
        private const val PARAMS = "params"

        fun startCjMapWordSpellResultAct(activity: BaseActivity, params: CommonJumpParams) {
            val intent = Intent(activity, CjMapWordSpellResultActivity::class.java)
            // The extra uses the same PARAMS key that initParams reads back with
            // getSerializableExtra.
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
