/*
 * Shows the result page for a word-completion exercise. `startActivity` packs a `CommonJumpParams`
 * into the Intent. `initParams` unpacks it into fields and creates the `SubjectViewModel`.
 * `initView` shows loading and sets the feedback-dependent widgets, and `initData` asks the view
 * model for the practice log, then renders it or shows an error. `mViewModel` is lateinit, so
 * `initParams` must run before `initView`'s retry lambda fires or `initData` runs.
 */
package com.iflytek.component_eiken.normal.subject.dictation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.word_completion.CommonWordCompletionResultPage
import com.iflytek.library_common.utils.debugToast

class EikenWordCompletionResultActivity : CommonWordCompletionResultPage() {

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, EikenWordCompletionResultActivity::class.java).apply {
                putExtra(PARAMS, params)
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: SubjectViewModel
    private var mParams: CommonJumpParams? = null

    private var mTitle = ""
    private var mType = 0
    private var mResourceType = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    override fun initParams() {
        mViewModel =
            ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory()).get(
                SubjectViewModel::class.java
            )

        // `as?` gives null when the extra is missing or of another type, and every field below
        // then falls back to 0 or an empty string.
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

        // The dynamic page and the next-chapter button both follow `supportFeedback`, so with null
        // params both stay hidden.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(
            isShow = mParams?.supportFeedback ?: false
        )

        setRetryClick {
            //重试
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)

        // A non-null success renders the content; anything else shows the error text through
        // `debugToast` when present, and always shows the error state.
        mViewModel.wordCompletionResultPracticeLog.observe(this) { result ->
            val model = result.success
            if (model != null) {
                initContentView(model)
            } else {
                result.error?.let { debugToast(it) }
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        finishCurrent()
    }

    override fun loadNextChapterData() {
        // The next chapter is looked up only from `mType` and `mResourceId`; `mResourceType` and
        // `mResourceCode` are not passed.
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }
}
