/*
 * Shows the result page for a submitted Japanese-to-English translation exercise. It is built on
 * CommonUserAnswerResultPage. initParams reads the launch params and creates the
 * SentenceViewModel, and initData needs it already set because mViewModel is lateinit. initData
 * then observes jePracticeResultLog and sends the resource id and code to the view model. The
 * observer either draws the result or shows the error view, and the retry action sends the same id
 * and code again.
 */
package com.iflytek.component_textbook.normal.subject.sentence.je

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.commonseranswer.CommonUserAnswerResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * desc   : 日译英提交后展示页面
 */

class TBJapaneseEnglishTranslationResultActivity : CommonUserAnswerResultPage() {

    private var mResourceCode = ""
    private var mParams: TBCommonJumpParams? = null
    /**
     * True when the page was opened to view a previous grade; initView then hides the next-chapter
     * button.
     */
    private var mLastGrade = false
    private lateinit var mViewModel: SentenceViewModel
    private var mResourceId: Int = 0

    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable extra under PARAMS, and initParams reads them back
         * with the same key.
         */
        fun startJETResultActivity(activity: Activity, params: TBCommonJumpParams) {
            val intent = Intent(activity, TBJapaneseEnglishTranslationResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.jePracticeResultLog.observe(this) { response ->
            val success = response.success
            // A response with a non-null success value draws the content. Any other response is
            // logged, shown as a debug toast when it has an error, and ends in the error view.
            if (success != null) {
                initContentView(success)
            } else {
                LogFactory.i(TAG, "init page fatal error:" + response.error)
                response.error?.let { debugToast(it) }
                showError()
            }
        }
        //通知资源信息
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        setRetryClick {
            //加载失败，重新请求资源
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun initView() {
        super.initView()
        showLoading()
        // Feedback is shown only when the params ask for it; missing params count as false.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(!mLastGrade)
    }

    override fun initParams() {
        super.initParams()
        // API 33 and later use the typed overload. Older versions cast the result, which gives
        // null if the extra is missing or of another type.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        // Without params, the id falls back to 0 and the code to an empty string.
        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideSentenceViewModelFactory()
        ).get(SentenceViewModel::class.java)
    }

    /**
     * 重新做一遍
     */
    override fun rightJumpAction() {
        // The same params object is changed so that a custom right title is used and the title is
        // hidden. It is then passed to the practice screen and this page finishes. If the params
        // are null, nothing happens.
        mParams?.also {
            it.customRightTitle = true
            it.showTitle = false
            TBJapaneseEnglishTranslationActivity.startJETranslationActivity(this, it)
            finishCurrent()
        }
    }

    override fun onResume() {
        super.onResume()
        // The resource id is posted again on every resume, so listeners get it each time this page
        // returns to the front.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }
}
