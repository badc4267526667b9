/*
 * Shows the result of a passage practice on top of CommonPassageResultPage, using a
 * TBCommonJumpParams read from the launching intent. initParams reads the params and builds the
 * SentenceViewModel; initData needs it to have run first, because mViewModel is lateinit and is
 * only assigned there. initData observes passagePracticeResultLog and then hands it the resource
 * id and code, so the observer fills the page or shows the error view. Leaving the page either
 * reopens TBPassageActivity with the same params or goes to the next chapter.
 */
package com.iflytek.component_textbook.normal.subject.sentence.passage

import android.content.Intent
import android.app.Activity
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class TBPassageResultActivity : CommonPassageResultPage() {

    private var mParams: TBCommonJumpParams? = null
    private lateinit var mViewModel: SentenceViewModel
    private var mLastGrade: Boolean = false
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    override fun initParams() {
        super.initParams()
        // On API 33 and above the typed overload is used; below it an unchecked cast gives null
        // when the extra is missing or of another type.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        mViewModel = ViewModelProvider(this, TbInjectUtils.provideSentenceViewModelFactory()).get(
            SentenceViewModel::class.java
        )
        // If params are missing, the page falls back to: not the last grade, resource id 0 and an
        // empty code.
        this.mLastGrade = mParams?.lastGrade ?: false
        this.mResourceId = mParams?.resourceId ?: 0
        this.mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        // Without params, the feedback section stays off.
        showDynamicPage(mParams?.supportFeedback ?: false)
        //更换右上角头部显示文字
        coverDefaultRightTitleStrategy(!mLastGrade)
        //最后是否显示下一课的按钮
        showNextChapterButton(!mLastGrade)
    }

    override fun initData() {
        super.initData()
        mViewModel.passagePracticeResultLog.observe(this) { result ->
            result.success?.let { initContentView(it) } ?: run {
                result.error?.debugToast()
                showError()
            }
        }
        mViewModel.setResourceParams(this.mResourceId, this.mResourceCode)
        // Retry sends the same id and code again, and the same observer handles the new result.
        setRetryClick { mViewModel.setResourceParams(this.mResourceId, this.mResourceCode) }
    }

    /**
     * 继续听听和再听一遍都是回到课文列表
     */
    override fun rightJumpAction() {
        // With no params, the button does nothing and the page stays open.
        mParams?.apply {
            TBPassageActivity.startActivity(this@TBPassageResultActivity, this)
            this@TBPassageResultActivity.finishCurrent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts on every resume, including a return from another screen, not only the first show.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(this.mResourceId)
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * The params travel as a Serializable extra under PARAMS, the same key initParams reads.
         */
        fun startActivity(activity: Activity, params: TBCommonJumpParams) {
            val intent = Intent(activity, TBPassageResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
