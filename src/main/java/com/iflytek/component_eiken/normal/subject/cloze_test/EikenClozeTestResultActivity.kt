/*
 * Shows the result page of an Eiken cloze test. initParams reads CommonJumpParams from the intent
 * and builds the SubjectViewModel. initData then requests the resource and observes
 * clozeTestResultLog, which shows either the error state or the filled page. Retry repeats the
 * same request, and the params' supportFeedback flag switches the dynamic page and the
 * next-chapter button together.
 */
package com.iflytek.component_eiken.normal.subject.cloze_test

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.cloze_test.CommonClozeTestResultPage

class EikenClozeTestResultActivity : CommonClozeTestResultPage() {

    private lateinit var mViewModel: SubjectViewModel
    private var mParams: CommonJumpParams? = null

    private var mType = 0

    private var mTitle = ""
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mResourceType = 0

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this, EikenInjectUtils.provideSubjectViewModelFactory()
        ).get(
            SubjectViewModel::class.java
        )
        // A missing or mistyped extra leaves mParams null, so every field below keeps its default
        // of 0 or "".
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mTitle = mParams?.title ?: ""
        mType = mParams?.type ?: 0
        mResourceType = mParams?.resourceType ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        // The loading state stays until the clozeTestResultLog observer shows an error or the
        // content.
        showLoading()
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        // Retry sends the same three values again, so the one observer set in initData handles the
        // new result.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)

        mViewModel.clozeTestResultLog.observe(this) {
            // A null success is treated as a failed load rather than an empty result.
            if (it.success == null) {
                showError()
                return@observe
            }
            initContentView(it.success!!)
        }
    }

    override fun rightJumpAction() {
        finishCurrent()
    }

    override fun loadNextChapterData() {
        // Only type and resource id are passed on; the code and title are not used to pick the
        // next chapter.
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }

    companion object {
        private const val PARAMS = "params"

        fun startEikenClozeTestResultAct(activity: BaseActivity, entity: CommonJumpParams) {
            val intent = Intent(activity, EikenClozeTestResultActivity::class.java)
            // The extra key must match the one read back in initParams.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
