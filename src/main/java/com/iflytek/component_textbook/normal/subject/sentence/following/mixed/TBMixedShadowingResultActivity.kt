/*
 * Shows the result of a mixed shadowing session on the shared shadowing result page. initParams
 * reads params from the intent, and their lastGrade, resourceId and resourceCode then drive
 * initView, the data request in initData, the retry jump and the next-chapter helper. initData
 * needs mViewModel from initParams, or the lateinit field throws.
 */
package com.iflytek.component_textbook.normal.subject.sentence.following.mixed

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.shadowing.CommonShadowingResultPage
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 语音跟读结果页
 *
 */
class TBMixedShadowingResultActivity : CommonShadowingResultPage() {

    private var mParams: TBCommonJumpParams? = null
    private lateinit var mViewModel: SentenceViewModel
    private var mLastGrade = false
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    override fun initParams() {
        super.initParams()
        // On API 33 and later the typed overload is used; below that, the safe cast turns a
        // missing or wrong-typed extra into null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideSentenceViewModelFactory()
        )[SentenceViewModel::class.java]
        mLastGrade = mParams?.lastGrade.orFalse()
        mResourceId = mParams?.resourceId.orZero()
        // Empty when there are no params or no code in them.
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
        // This call and the next get false when the page was opened with lastGrade true.
        coverDefaultRightTitleStrategy(!mLastGrade)
        showNextChapterButton(!mLastGrade)
    }

    override fun initData() {
        //订阅结果页面进行初始化
        mViewModel.mixedShadowingResultLog.observe(this) {
            // A log without a success payload is shown as an error, not as empty content.
            val success = it.success
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        }
        // Called after the observer is attached, so it is registered before the resource params
        // are handed over.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun rightJumpAction() {
        // With no params nothing happens; otherwise the shadowing page restarts with the same
        // params and this page closes.
        mParams?.let {
            TBMixedShadowingActivity.startActivity(this, it)
            finishCurrent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, so the id is sent again each time the page returns to the
        // foreground.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBMixedShadowingResultActivity::class.java).apply {
                putExtra(PARAMS, entity)
            }
            activity.startActivity(intent)
        }
    }
}
