/*
 * Shows the intermediate result page of the word-select practice. initParams reads a
 * CommonJumpParams from the "params" intent extra, and initData asks SubjectViewModel for the
 * result log and renders it, falling back to an error page with retry. The supportFeedback flag
 * decides whether the dynamic page and the next chapter button appear. The right action may open a
 * single practice screen before closing this page.
 */
package com.iflytek.component_eiken.normal.subject.word.select

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.wordselect.CommonWordSelectResultPage
import com.iflytek.library_common.utils.debugToast

/**
 * desc：Eiken 单词选择 部分的中间结果页
 */
class EikenWordSelectResultActivity : CommonWordSelectResultPage() {

    private lateinit var mViewModel: SubjectViewModel

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceType: Int = 0
    private var mType: Int = 0
    private var mTitle: String = ""

    private var mParams: CommonJumpParams? = null

    override fun initParams() {
        EikenInjectUtils.provideSubjectViewModelFactory().let {
            mViewModel = ViewModelProvider(this, it).get(SubjectViewModel::class.java)
        }

        // A missing or wrongly typed extra leaves mParams null, and every field below keeps its
        // default.
        mParams = intent.getSerializableExtra("params") as? CommonJumpParams
        mTitle = mParams?.title ?: ""
        mType = mParams?.type ?: 0
        mResourceType = mParams?.resourceType ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showLoading()
        // The fragment launches this page with supportFeedback true, so both views appear; when
        // params are absent, both stay hidden.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        mViewModel.wordSelectResultLog.observe(this) { data ->
            val success = data.success
            if (success != null) {
                initContentView(success)
            } else {
                data.error?.let { debugToast(it) }
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        // Only type 6 opens the single practice screen; for any other type this only closes the
        // page.
        if (mType == 6) {
            mParams?.run {
                // This mutates mParams itself, so the single practice screen receives
                // supportFeedback false.
                supportFeedback = false
                EikenSinglePracticeActivity.startActivity(this@EikenWordSelectResultActivity, this)
            }
        }
        finishCurrent()
    }

    override fun loadNextChapterData() {
        // Next-chapter navigation is handed off using only the type and the resource id.
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }

    companion object {
        fun startEikenWordSelectResultActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, EikenWordSelectResultActivity::class.java).apply {
                // The key must match the one read in initParams.
                putExtra("params", params)
            }
            activity.startActivity(intent)
        }
    }
}
