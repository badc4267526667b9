/*
 * Shows the result page of a word-matching practice by building on a shared result page and
 * supplying how parameters are read, how data loads and what the right-hand and next-chapter
 * actions do. Other screens open it through the companion launcher, which puts a CommonJumpParams
 * into the intent. initParams stores the id and code that initView and initData later use.
 * initData sends them to the view model and observes its result log, drawing the content on
 * success and an error state otherwise. The retry click sends the same request again, so that same
 * observer handles the new result.
 */
package com.iflytek.component_eiken.normal.home.map.practice.word_select

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapPracticeActivity
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.wordselect.CommonWordSelectResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

/**
 * 词词连线结果页
 */
class EikenMapWordSelectResultActivity : CommonWordSelectResultPage() {

    companion object {

        private const val PARAMS = "params"

        fun startEikenMapWordSelectResultActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, EikenMapWordSelectResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""


    private lateinit var mViewModel: EikenMapViewModel


    override fun initParams() {
        val eikenMapViewModelFactory = EikenInjectUtils.provideEikenMapViewModelFactory()
        mViewModel = ViewModelProvider(this, eikenMapViewModelFactory).get(EikenMapViewModel::class.java)
        // A missing or wrongly typed extra leaves mParams null, so the id falls back to 0 and the
        // code to an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode =  mParams?.resourceCode?:""
    }

    override fun initView() {
        super.initView()
        showLoading()

        // Null params count as no feedback support, which hides both the dynamic page and the
        // next-chapter button.
        showDynamicPage(mParams?.let { it.supportFeedback } ?: false)
        showNextChapterButton(mParams?.let { it.supportFeedback } ?: false)

        setRetryClick{
            //  重新再请求一下结果
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.wordSelectResultLog.observe(this) {
            // A null success counts as failure even when error is null too; the log then prints
            // null and the toast call is skipped.
            if (it.success != null) {
                initContentView(it.success!!)
            } else {
                LogFactory.i(TAG,  "init page fatal error:${it.error}" )
                it.error?.debugToast()
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        // Changes the same params object before passing it on, then closes this page; with null
        // params nothing happens.
        mParams?.let {
            it.customRightTitle = true
            it.showTitle = false
            EikenMapPracticeActivity.startEikenMapPracticeAct(
                this, it,
                101
            )
            finishCurrent()
        }
    }

    override fun loadNextChapterData() {
         EikenNextChapterHelper.go(this, 8, mResourceId)
    }


}
