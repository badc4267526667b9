/*
 * Shows the result page of a listening exercise, driven by CommonJumpParams passed in the
 * launching intent. initParams copies those params into fields and creates the SubjectViewModel;
 * initData sends the resource id, code and type to it and observes listeningResultLog, which
 * renders the result or an error page. mViewModel is lateinit, so initParams must run before
 * initView's retry handler or initData touch it.
 */
package com.iflytek.component_eiken.normal.subject.listening

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.listening.CommonListeningResultPage

class EikenListeningResultActivity : CommonListeningResultPage() {

    companion object {
        private const val PARAMS = "params"
        /**
         * Params travel as a Serializable extra under PARAMS and are read back in initParams.
         */
        fun startEikenListeningResultAct(activity: BaseActivity, entity: CommonJumpParams) {
            val intent = Intent(activity, EikenListeningResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: SubjectViewModel
    private var mParams: CommonJumpParams? = null

    private var mResourceType = 0

    private var mResourceId = 0

    private var mResourceCode = ""

    private var mTitle = ""

    private var mType = 0

    override fun initParams() {
        val factory = EikenInjectUtils.provideSubjectViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SubjectViewModel::class.java)
        // A missing or mistyped extra gives null, so every field below falls back to 0 or an empty
        // string.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mTitle = mParams?.title ?: ""
        mType = mParams?.type ?: 0
        mResourceType = mParams?.resourceType ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // Type 9 shows the custom title bar
        this.showCustomTitle = mType == 9
    }

    override fun initView() {
        super.initView()
        showLoading()
        // Without params, supportFeedback counts as false, hiding both the dynamic page and the
        // next-chapter button.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        setRetryClick {
            // Retry repeats the same request; the observer registered in initData receives the new
            // result.
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        mViewModel.listeningResultLog.observe(this) {
            val success = it.success
            // A null success is treated as a failed load.
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        // Types 6 and 9 go on to the single practice page
        if (mType == 6 || mType == 9) {
            mParams?.let {
                // Feedback is turned off on the same params object before it is passed on.
                it.supportFeedback = false
                EikenSinglePracticeActivity.startActivity(this, it)
            }
        }
        // The page closes for every type, whether or not a practice page was opened.
        finishCurrent()
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }
}
