/*
 * Shows the result page of a passage practice. Launch parameters come from the intent, and the
 * subject view model is asked to load the result for that resource. The observed result either
 * fills the inherited page or switches it to an error state, and the same parameters decide which
 * controls appear and are handed on when the user leaves.
 */
package com.iflytek.component_eiken.normal.subject.passage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

class EikenPassageResultActivity : CommonPassageResultPage() {

    private var mType: Int = 0
    private var mResourceType: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode = ""

    private var mTitle = ""

    /**
     * The whole object is kept so rightJumpAction can pass it on. It is null when the intent has
     * no CommonJumpParams extra.
     */
    private var mParams: CommonJumpParams? = null


    private lateinit var mViewModel: SubjectViewModel

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)

        // The safe cast turns a missing or differently typed extra into null, so each field below
        // falls back to 0 or an empty string.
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
        // Both calls take the same supportFeedback flag, and both receive false when no parameters
        // arrived.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)

        // Retry repeats the first request, and its result reaches the observer registered in
        // initData.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)

        mViewModel.passageResultPageData.observe(
            this
        ) {
            val sInfo = it.success
            if (null != sInfo) {
                initContentView(sInfo)
            } else {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }
    }

    override fun rightJumpAction() {

        if (mType == 6) {
            mParams?.let {
                // This changes the params object this page holds before forwarding it, so the
                // practice screen receives supportFeedback set to false.
                it.supportFeedback = false
                EikenSinglePracticeActivity.startActivity(this@EikenPassageResultActivity, it)
            }
        }

        finishCurrent()
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }

    companion object {

        private const val PARAMS = "params"
        fun startActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, EikenPassageResultActivity::class.java)

            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
