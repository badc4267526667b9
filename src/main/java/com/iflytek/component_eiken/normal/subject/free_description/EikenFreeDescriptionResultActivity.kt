/*
 * Shows the outcome of a free-description practice on top of a shared result page. Launch
 * parameters are read from the intent into fields, then the view is set up with loading,
 * feedback-dependent sections and a retry action. Finally the subject view model is asked for the
 * practice log, and its result fills the page or shows an error. initParams must run before
 * initView and initData, because both use the lateinit view model and those fields.
 */
package com.iflytek.component_eiken.normal.subject.free_description

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.free_description.CommonFreeDescriptionResultPage
import com.iflytek.library_common.utils.debugToast

class EikenFreeDescriptionResultActivity : CommonFreeDescriptionResultPage() {

    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel as a serializable extra under PARAMS, which initParams reads back.
         */
        fun startActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, EikenFreeDescriptionResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: SubjectViewModel

    private var mParams: CommonJumpParams? = null

    private var mTitle = ""
    private var mType = 0
    private var mResourceType: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode = ""


    override fun initParams() {
        mViewModel = ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory()).get(
            SubjectViewModel::class.java
        )
        // A missing or differently typed extra leaves params null, so each field below falls back
        // to an empty string or zero.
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
        // supportFeedback, defaulting to false, controls both the dynamic page and the
        // next-chapter button.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        // Retry sends the same three values that initData sends.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId,mResourceCode,mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId,mResourceCode,mType)
        // Success data fills the content; otherwise any error is toasted in debug and the error
        // state is shown.
        mViewModel.freeDescriptionResultPracticeLog.observe(this) { result ->
            result.success?.let { data ->
                initContentView(data)
            } ?: run {
                result.error?.debugToast()
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        // For type 6, reopen the single practice page with feedback turned off
        if (mType == 6) {
            mParams?.let {
                // This changes the shared mParams object itself, so later reads of supportFeedback
                // on this page also see false.
                it.supportFeedback = false
                EikenSinglePracticeActivity.startActivity(this, it)
            }
        }
        // The page closes in every case, after any jump.
        finishCurrent()
    }

    override fun loadNextChapterData() {
        // The next chapter is resolved from the practice type and resource id only.
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }
}
