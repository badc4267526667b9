/*
 * Shows the result page of a textbook reading-comprehension exercise, built on the shared result
 * page. initParams reads the parameters passed by startActivity. initView and initData depend on
 * fields that initParams fills, so it must run first. initView uses them to toggle the feedback
 * and next-chapter controls. initData asks the view model for the result log, shows the content or
 * an error, and its retry repeats the same request. The right-side action reopens the exercise
 * with the same parameters, and each resume posts the resource id on the event bus.
 */
package com.iflytek.component_textbook.normal.subject.comprehension

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.library_business.widget.result.reading_comprehension.CommonReadingComprehensionResultPage
import com.jeremyliao.liveeventbus.LiveEventBus

class TBReadingComprehensionResultActivity : CommonReadingComprehensionResultPage() {
    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, params: TBCommonJumpParams) {
            val intent = Intent(activity, TBReadingComprehensionResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    private var mParams: TBCommonJumpParams? = null
    private var mGuid = ""
    private var mLastGrade = false
    private var mResourceId = 0
    private var mResourceCode = ""
    private val mViewModel: ReadingComprehensionViewModel by viewModels()

    override fun initParams() {
        super.initParams()
        // A missing or wrongly typed extra leaves mParams null, so the fields below fall back to
        // an empty string, false and 0.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mGuid = mParams?.guid ?: ""
        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
        // The next-chapter button shows only when this is not the last grade.
        showNextChapterButton(!mLastGrade)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // These flags are set on the shared params object before it is handed on, and this
            // page then closes so the exercise replaces it.
            it.customRightTitle = true
            it.showTitle = false
            TBReadingComprehensionActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun initData() {
        mViewModel.readingComprehensionResultLog.observe(this) {
            // A null success means loading failed, so the error view and its retry are shown.
            if (it.success == null) {
                showError()
            } else {
                initContentView(it.success!!)
            }
        }
        mViewModel.setResourceData(mResourceId, mResourceCode, mGuid)
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode, mGuid)
        }
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    override fun onResume() {
        super.onResume()
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }
}
