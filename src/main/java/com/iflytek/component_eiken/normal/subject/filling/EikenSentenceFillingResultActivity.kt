/*
 * Shows the result of a sentence-filling exercise. startActivity puts a CommonJumpParams into the
 * Intent, and initParams reads it back into the fields. initData asks SubjectViewModel to load the
 * result for that resource and observes sentenceFillingResultLog to show either the content or an
 * error state. initView and initData both rely on mViewModel and the fields that initParams sets.
 */
package com.iflytek.component_eiken.normal.subject.filling

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.fillingsentence.CommonSelfUnderstandingFillingResultPage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero

class EikenSentenceFillingResultActivity : CommonSelfUnderstandingFillingResultPage() {

    override fun initParams() {
        mViewModel = ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory())
            .get(SubjectViewModel::class.java)
        // A missing extra, or one of another type, gives null, so the fields below fall back to an
        // empty string or zero.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mTitle = mParams?.title ?: ""
        mType = mParams?.type.orZero()
        mResourceType = mParams?.resourceType.orZero()
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showLoading()
        // If supportFeedback is absent it counts as false, which hides both the dynamic section
        // and the next-chapter button.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        // Retrying reloads the result for the same resource
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)

        mViewModel.sentenceFillingResultLog.observe(this) {
            val success = it.success
            // A null success is treated as failure: any error is shown as a debug toast and the
            // error view is shown, from which retry reloads.
            if (success != null) {
                initContentView(success)
            } else {
                it.error?.debugToast()
                showError()
            }
        }
    }

    /**
     * The right-hand action only closes this page.
     */
    override fun rightJumpAction() {
        finishCurrent()
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }

    private var mParams: CommonJumpParams? = null

    private var mTitle = ""

    private var mType = 0
    private var mResourceType = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    private lateinit var mViewModel: SubjectViewModel

    companion object {
        /**
         * startActivity and initParams must use the same key, or the parameters are lost.
         */
        private const val PARAMS = "params"

        fun startActivity(
            activity: Activity,
            params: CommonJumpParams
        ) {
            val intent = Intent(activity, EikenSentenceFillingResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
