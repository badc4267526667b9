/*
 * Shows the result page of a narration exercise, opened with a serialized TBCommonJumpParams.
 * initParams copies the launch params into fields, falling back to 0, empty or false when they are
 * absent. The loading, retry and navigation hooks then read those fields. initData asks
 * NarrationViewModel to load the resource and shows either the content or an error state with
 * retry. The page also posts its resource id on resume and can route to the next chapter or back
 * into the narration practice screen.
 */
package com.iflytek.component_textbook.normal.subject.narration

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.library_business.widget.result.narration.CommonNarrationResultPage
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/***
 * 口语-复述-结果页面
 */
class TBNarrationResultActivity : CommonNarrationResultPage() {

    companion object {
        private const val PARAMS = "params"
        fun startActivity(
            activity: Activity,
            entity: TBCommonJumpParams
        ) {
            val intent = Intent(activity, TBNarrationResultActivity::class.java).apply {
                putExtra(PARAMS, entity)
            }
            activity.startActivity(intent)
        }
    }

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mLastGrade = false
    private var mParams: TBCommonJumpParams? = null

    private val mViewModel: NarrationViewModel by viewModels()

    override fun initParams() {
        super.initParams()
        showLoading()
        // A missing extra, or one of another type, gives null, so the fields below keep the
        // defaults 0, "" and false.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        // One supportFeedback flag drives both the dynamic area and the next-chapter button;
        // missing params pass false to both.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        // Each result carries either success or error. A null success shows the error state, and
        // the error text appears only in a debug toast.
        mViewModel.resResult.observe(this) {
            val success = it.success
            if (success != null) {
                this.initContentView(success)
            } else {
                it.error?.debugToast()
                this.showError()
            }
        }
        mViewModel.setResourceData(mResourceId, mResourceCode)
        // Retry repeats the same load with the stored id and code.
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    /**
     * The id is posted on every resume, so listeners on that key receive it again after the user
     * returns from another screen.
     */
    override fun onResume() {
        super.onResume()
        //发送当前资源ID消息
        LiveEventBus
            .get("msg_key_multi_level_resource_id", Int::class.java)
            .post(mResourceId)
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(
            this,
            mResourceId
        )
    }

    override fun rightJumpAction() {
        // Does nothing when params are absent. Otherwise it edits the same params object to show a
        // custom right title and hide the title, reopens narration practice, then closes this
        // page.
        mParams?.let {
            it.customRightTitle = true
            it.showTitle = false
            TBNarrationActivity.startActivity(this, it)
            finishCurrent()
        }
    }
}
