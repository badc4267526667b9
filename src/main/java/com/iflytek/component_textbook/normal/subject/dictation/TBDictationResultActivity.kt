/*
 * Shows the result of a textbook dictation. Params from the launching intent choose the resource.
 * A DictationViewModel scoped to this activity loads the result log, which is rendered on success
 * or replaced by an error view with a retry. The right action relaunches the dictation with a
 * fixed title state. The next chapter action passes the resource id to TextbookNextChapterHelper.
 * Every resume broadcasts the current resource id.
 */
package com.iflytek.component_textbook.normal.subject.dictation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.dictation.CommonDictationResultPage
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class TBDictationResultActivity : CommonDictationResultPage() {
    companion object {
        private const val PARAMS = "params"

        fun startDictationResultActivity(activity: Activity, params: TBCommonJumpParams) {
            val intent = Intent(activity, TBDictationResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: DictationViewModel
    private var mParams: TBCommonJumpParams? = null
    private var mLastGrade = false
    private var mResourceId = 0
    private var mResourceCode = ""

    override fun initParams() {
        super.initParams()
        mViewModel =
            ViewModelProvider(this, TbInjectUtils.provideDictationViewModelFactory())
                .get(DictationViewModel::class.java)
        // A missing or wrongly typed extra gives null. Feedback and last grade then default to
        // false, the id to 0 and the code to an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
        // The next chapter button is hidden only when the params mark this as the last grade.
        showNextChapterButton(!mLastGrade)
    }

    override fun initData() {
        // 添加观察者
        mViewModel.dictationResultPracticeLog.observe(this) {
            val newInstance = it.success
            if (newInstance != null) {
                initContentView(newInstance)
            } else {
                it.error?.let { error -> debugToast(error) }
                showError()
            }
        }
        // 获取数据
        mViewModel.setResourceData(mResourceId, mResourceCode)
        // 重试点击事件
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    override fun rightJumpAction() {
        mParams?.apply {
            // With these flags, the dictation fragment sets the right title status to false
            // instead of using the practiced flag.
            this.customRightTitle = true
            this.showTitle = false
            TBDictationActivity.startDictationActivity(this@TBDictationResultActivity, this)
            finishCurrent()
        }
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    override fun onResume() {
        super.onResume()
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java)
            .post(mResourceId)
    }
}
