/*
 * Shows the result page for grammar selection practice. It reads jump parameters from the
 * launching intent, loads the result log through its view model, and fills the base result page,
 * or shows an error if no entity arrives. The supportFeedback flag set by the practice screen
 * decides whether the dynamic page and next-chapter button appear. The right action reopens the
 * practice activity with a custom, hidden right title, and the next-chapter action passes the
 * resource id to the helper.
 */
package com.iflytek.component_eiken.normal.home.map.practice.grammar_select

import android.content.Intent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_eiken.normal.home.map.practice.EikenMapPracticeActivity
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultPage

/**
 * 语法选择题结果页
 */
class EikenMapGrammarSelectResultActivity : CommonGrammarSelectResultPage() {
    private lateinit var mViewModel: EikenMapViewModel
    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""

    companion object {
        private const val PARAMS = "params"
        fun startEikenMapGrammarSelectResultAct(activity: BaseActivity, entity: CommonJumpParams) {
            val intent = Intent(activity, EikenMapGrammarSelectResultActivity::class.java)
            // Stored under the same key that initParams reads back.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        val mapViewModelFactory = EikenInjectUtils.provideEikenMapViewModelFactory()
        mViewModel = ViewModelProvider(this, mapViewModelFactory).get(EikenMapViewModel::class.java)

        // Missing or wrong-typed params leave mParams null, so the id falls back to 0 and the code
        // and title to empty strings.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        super.initView()
        showLoading()
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        // Retry sets the resource parameters again, which is also how initData starts the load.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.grammarSelectResultLog.observe(this, Observer {
            it.success?.let { entity ->
                initContentView(entity)
            } ?: let {
                showError()
            }
        })
    }

    override fun rightJumpAction() {
        // 跳转到专项练习
        mParams?.let {
            // With these flags, the practice fragment shows showTitle, which is false, instead of
            // the entity's isPracticed value.
            it.customRightTitle = true
            it.showTitle = false
            EikenMapPracticeActivity.startEikenMapPracticeAct(this, it, 102)
            finishCurrent()
        }
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, 8, mResourceId)
    }
}
