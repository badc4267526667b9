/*
 * Shows a word-filling result page for one resource by reading jump parameters from the launching
 * intent, asking SubjectViewModel to load the result log, and then rendering that log or an error
 * page with a retry. initParams must run before initView and initData, because both use the view
 * model and the parsed fields. The right-hand button may open a single practice screen before
 * closing this one. The next-chapter action is handed to EikenNextChapterHelper.
 */
package com.iflytek.component_eiken.normal.subject.word.filling

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.fillingword.CommonFillingWordResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

class EikenFillingWordResultActivity : CommonFillingWordResultPage() {

    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceType = 0
    private var mType = 0
    private lateinit var mViewModel: SubjectViewModel
    private var mTitle = ""
    private var mResourceCode = ""

    override fun initParams() {
        val factory = EikenInjectUtils.provideSubjectViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SubjectViewModel::class.java)
        // A missing extra, or one that is not a CommonJumpParams, yields null, so every field
        // below falls back to 0 or an empty string.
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
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        // Retry repeats the request made in initData, and its result arrives through the observer
        // registered there.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)

        mViewModel.fillingWordResultLog.observe(this, Observer {
            // A null success always takes the error branch, even when error is also null, in which
            // case the log shows "null".
            it.success?.also {
                initContentView(it)
            } ?: kotlin.run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        })
    }

    override fun rightJumpAction() {
        // Only type 6 opens single practice; any other type just closes the page.
        when (mType) {
            6 -> {
                mParams?.also {
                    // The params object is changed in place before it is passed to the practice
                    // screen.
                    it.supportFeedback = false
                    EikenSinglePracticeActivity.startActivity(this, it)
                }
            }
        }
        finishCurrent()
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }

    companion object {

        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable extra under PARAMS, which initParams reads back.
         */
        fun startActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, EikenFillingWordResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
