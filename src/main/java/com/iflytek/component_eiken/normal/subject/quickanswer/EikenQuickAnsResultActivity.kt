/*
 * Shows the quick-answer result page for a subject resource, opened through startActivity with a
 * serialized CommonJumpParams. initParams creates the view model and copies the params into
 * fields. initView shows loading and wires retry, and initData sends the resource request and
 * observes the result log to render content or an error. The lateinit view model is set in
 * initParams, so initView's retry and initData must run after it.
 */
package com.iflytek.component_eiken.normal.subject.quickanswer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.quickanswer.CommonQuickAnswerResultPage
import com.iflytek.library_common.utils.debugToast

class EikenQuickAnsResultActivity : CommonQuickAnswerResultPage() {
    private lateinit var mViewModel: SubjectViewModel

    private var mTitle: String = ""

    private var mParams: CommonJumpParams? = null

    private var mType: Int = 0

    private var mResourceType: Int = 0

    private var mResourceId = 0

    private var mResourceCode = ""

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, EikenQuickAnsResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)
        // The safe cast gives null when the extra is missing or of another type, and then each
        // field below keeps its 0 or empty default.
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
        // Retry sends the same request as initData, and the new result comes back through the
        // observer registered there.
        setRetryClick {
            mViewModel
                .setResourceParams(mResourceId, mResourceCode, mType)
        }
    }


    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        mViewModel.quickAnswerResultLog.observe(this) {
            val success = it.success
            // Without a success value, the error text, if present, goes to debugToast and the
            // error state is shown.
            if (success != null) {
                initContentView(success)
            } else {
                it.error?.let { error ->
                    debugToast(error)
                }
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        // Only type 6 opens single practice, after clearing supportFeedback on the params object
        // it passes on; every type then finishes this page.
        if (mType == 6) {
            mParams?.let {
                it.supportFeedback = false
                EikenSinglePracticeActivity.startActivity(this, it)
            }
        }
        finishCurrent()
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }

}
