/*
 * Shows the result page for a picture-reading item described by a CommonJumpParams passed in the
 * intent. initParams creates the view model and copies the params into fields, so it must run
 * before initView and initData, which read them. initData sends the resource id, code and type to
 * the view model and observes picReadingResultLog. Each result either fills the content or shows
 * the error view.
 */
package com.iflytek.component_eiken.normal.subject.picreading

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage

/**
 * @Description: Eiken看图阅读结果页
 */


class EikenPicReadingResultActivity : CommonWordSentenceItemResultPage() {

    companion object {
        private const val PARAMS = "params"
        /**
         * The entity is read back with getSerializableExtra, so it must be Serializable to arrive.
         */
        fun startActivity(activity: Activity, entity: CommonJumpParams) {
            val intent = Intent(activity, EikenPicReadingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mTitle = ""
    private var mType = 0
    private var mResourceType = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mParams: CommonJumpParams? = null

    private lateinit var mViewModel: SubjectViewModel

    override fun initParams() {
        val factory = EikenInjectUtils.provideSubjectViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SubjectViewModel::class.java)
        // If the extra is missing or of another type, mParams is null and every field below keeps
        // its default of 0 or an empty string.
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
        // A missing supportFeedback counts as false, hiding both the dynamic page and the
        // next-chapter button.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)

        // Retry resends the same parameters, and the observer registered in initData handles the
        // new result.
        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode, mType) }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        mViewModel.picReadingResultLog.observe(this) {
            when {
                // A result whose success is null goes to the error view.
                it.success != null -> {
                    initContentView(it.success!!)
                }

                else -> {
                    showError()
                }
            }
        }
    }

    override fun rightJumpAction() {
        finishCurrent()
    }

    override fun loadNextChapterData() {
        // The next chapter is chosen from the type and resource id only, not the resource code.
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }
}
