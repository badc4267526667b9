/*
 * Displays the result page for a passage practice on top of CommonPassageResultPage. initParams
 * reads the jump params from the launching intent. initView and initData use those params to
 * toggle views and request the result, so initParams must run first. Results arrive through the
 * view model's passagePracticeResultLog LiveData: a success is handed to the base content view and
 * anything else shows the error state.
 */
package com.iflytek.sinewave.reader.main.practice.passage

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.sinewave.reader.main.practice.PracticeViewModel
import com.iflytek.sinewave.reader.main.practice.ReaderNextChapterHelper

class PassageResultActivity : CommonPassageResultPage() {

    private var mParams: CommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    private val viewModel: PracticeViewModel by viewModels()

    override fun initParams() {
        super.initParams()
        // Yields null when the extra is absent or of another type, so the id and code below fall
        // back to 0 and an empty code.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        // Both views follow the same supportFeedback flag, which is false when no params were
        // passed.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        setRetryClick { viewModel.load() }
    }

    override fun initData() {
        viewModel.passagePracticeResultLog.observe(this) {
            when {
                // Any result without a success value, even one with a null error, takes the error
                // branch.
                it.success != null -> super.initContentView(it.success!!)
                else -> {
                    LogFactory.i(TAG, "init page fatal error:${it.error}")
                    showError()
                }
            }
        }
        viewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun rightJumpAction() {
        // With no params nothing happens and the page stays open; otherwise PassageActivity is
        // started with the same params before this page finishes.
        mParams?.let {
            PassageActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun loadNextChapterData() {
        ReaderNextChapterHelper.go(this, mResourceId)
    }

    companion object {
        /**
         * Extra key shared by startActivity when writing the params and initParams when reading
         * them.
         */
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, PassageResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
