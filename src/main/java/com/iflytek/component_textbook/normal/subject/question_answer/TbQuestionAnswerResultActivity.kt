/*
 * Shows the result page for a question-answer resource. The page reads a serialized jump-params
 * object from the launching intent, keeps its resource id, code and title, and asks the view model
 * to load that resource's result log. initView and initData both read the fields set in
 * initParams, so that method must run first. The observed log either fills the content view or
 * shows the error state, and the retry action repeats the same load request.
 */
package com.iflytek.component_textbook.normal.subject.question_answer

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.library_business.widget.result.questionanswer.CommonQuestionAnswerResultPage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

/**
 * 【同步作业讲解结果页】
 */
class TbQuestionAnswerResultActivity : CommonQuestionAnswerResultPage() {

    private var mParams: TBCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTitle: String = ""

    private val mViewModel by viewModels<TbQuestionAnswerViewModel>()


    override fun initParams() {
        // On API 33+ the typed overload is used and older versions cast instead. A missing or
        // wrong-typed extra leaves mParams null, so the fields fall back to 0 and empty strings.
        mParams =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
            } else {
                intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
            }
        mResourceCode = mParams?.resourceCode.orEmpty()
        mResourceId = mParams?.resourceId.orZero()
        mTitle = mParams?.title.orEmpty()
    }

    override fun initView() {
        super.initView()
        showLoading()
        // The dynamic page and the next-chapter button both hang on supportFeedback, which is
        // false when there are no params.
        showDynamicPage(mParams?.supportFeedback.orFalse())
        showNextChapterButton(mParams?.supportFeedback.orFalse())
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun initData() {
        // A success payload takes priority; only when it is null is any error text toasted and the
        // error view shown.
        mViewModel.questionAnswerResultLog.observe(this) { it ->
            it.success?.let { data ->
                initContentView(data)
            } ?: kotlin.run {
                it.error?.let {
                    debugToast(it)
                }
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun rightJumpAction() {
        mParams?.apply {
            // These flags change the same params object before it is passed on to the answering
            // screen, and this page then closes.
            customRightTitle = true
            showTitle = false
            TBQuestionAnswerActivity.startActivity(this@TbQuestionAnswerResultActivity, this)
            finishCurrent()
        }
    }

    override fun loadNextChapterData() {
        // The next chapter is found from the resource id alone.
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    companion object {

        private const val PARAMS: String = "params"

        fun startActivity(activity: Activity, data: TBCommonJumpParams) {
            Intent(activity, TbQuestionAnswerResultActivity::class.java).apply {
                // The Serializable overload is picked, matching how initParams reads it back.
                putExtra(PARAMS, data)
            }.run {
                activity.startActivity(this)
            }
        }
    }

}
