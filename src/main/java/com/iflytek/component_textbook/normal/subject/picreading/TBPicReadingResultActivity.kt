/*
 * Shows the result page of a picture-text reading exercise. Jump parameters come from the
 * launching intent, and a view model is asked for the result of the given resource id and code.
 * The page then shows the content, or an error state with a retry that repeats the same request.
 * The right-hand action reopens the reading page with the same parameters and closes this one.
 * Because mViewModel is lateinit and set in initParams, initParams must run before initData.
 */
package com.iflytek.component_textbook.normal.subject.picreading

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 *
 * 同步点读-图文阅读-结果页
 */
class TBPicReadingResultActivity : CommonWordSentenceItemResultPage() {
    companion object {
        private const val PARAMS = "params"
        /**
         * Puts entity into the intent as an extra under PARAMS, the same key initParams reads it
         * back with.
         */
        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBPicReadingResultActivity::class.java)
            intent.putExtra(PARAMS,entity)
            activity.startActivity(intent)
        }

    }
    private var mParams: TBCommonJumpParams? = null

    private lateinit var mViewModel: PicReadingViewModel

    private var mResourceId = 0

    private var mResourceCode = ""

    private var mLastGrade = false

    override fun initParams() {
        super.initParams()
        // From API 33 the typed overload is used; older versions use a safe cast, so a missing or
        // mistyped extra gives null.
        val entity: TBCommonJumpParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        mParams = entity

        mViewModel = ViewModelProvider(this,
            TbInjectUtils.providePicReadingViewModelFactory()
        )[PicReadingViewModel::class.java]

        // With no params the defaults apply: not the last grade, resource id 0 and an empty code.
        mLastGrade = mParams?.lastGrade?:false
        mResourceId = mParams?.resourceId?:0
        mResourceCode = mParams?.resourceCode?:""
    }

    override fun initView() {
        super.initView()

        showDynamicPage(mParams?.supportFeedback == true)
        // The next-chapter button is hidden only when lastGrade is true.
        showNextChapterButton(!mLastGrade)

    }

    override fun initData() {
        // Each emission with a non-null success renders the content; otherwise the error state is
        // shown.
        mViewModel.picReadingResult.observe(this) {
            it.success?.let { success ->
                initContentView(success)
            } ?: run {
                showError()
            }
        }
        mViewModel.setResourceData(mResourceId, mResourceCode)

        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    /**
     * 右边按钮跳转
     */
    override fun rightJumpAction() {
        mParams?.let {
            // Display flags are set on the shared params object before it is passed on; if params
            // are null, nothing happens and the page stays open.
            it.customRightTitle = true
            it.showTitle = false
            TBPicReadingActivity.startPicReadingActivity(this, it)
            finishCurrent()
        }
    }

    /**
     * 加载下一节数据
     */
    override fun loadNextChapterData() {
        // The next chapter is found from the current resource id.
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    override fun onResume() {
        super.onResume()
        // 发送当前资源 id
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }
}
