/*
 * Shows a result page for one subject resource, fed by the CommonJumpParams that start puts into
 * the intent. initParams copies those params into fields. initData and the retry click both send
 * the same id, code and type to SubjectViewModel. The flowResultAnswerLog observer then renders
 * the success value or shows the error state.
 */
package com.iflytek.component_eiken.normal.subject.flow

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.flow.CommonFlowResultPage
import com.iflytek.library_common.utils.debugToast

class EikenFlowResultActivity : CommonFlowResultPage() {
    private lateinit var mViewModel: SubjectViewModel
    private var mTitle: String = ""
    private var mType: Int = 0
    private var mResourceType: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    private var mParams: CommonJumpParams? = null

    companion object {
        private const val PARAMS = "params"

        fun start(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, EikenFlowResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        val factory = EikenInjectUtils.provideSubjectViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SubjectViewModel::class.java)
        // A missing extra, or one that is not CommonJumpParams, leaves mParams null, so every
        // field below falls back to 0 or an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mTitle = mParams?.title ?: ""
        mType = mParams?.type ?: 0
        mResourceType = mParams?.resourceType ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        // Without params, both the dynamic page and the next-chapter button receive false.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        // Retry only re-sends the parameters; the observer registered in initData receives the new
        // result.
        setRetryClick {
            mViewModel.setResourceParams(
                mResourceId,
                mResourceCode, mType
            )
        }
    }

    override fun initData() {

        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)

        // A null success counts as failure; if error is also null, only showError runs.
        mViewModel.flowResultAnswerLog.observe(this, Observer {
            if (it.success != null) {
                initContentView(it.success!!)
            } else {
                it.error?.debugToast()
                showError()
            }
        })
    }

    override fun rightJumpAction() {
        when (mType) {
            6 -> {
                mParams?.let {
                    // This changes the shared mParams object itself before it is handed to the
                    // practice page.
                    it.supportFeedback = false
                    EikenSinglePracticeActivity.startActivity(this, it)
                }
            }
        }
        // Runs for every type, so this page closes whether or not a practice page opened.
        finishCurrent()
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }
}
