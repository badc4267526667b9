/*
 * Shows the dictation result page. initParams reads the jump parameters from the intent and builds
 * an EikenRwlViewModel scoped to this activity. initView wires up retry, the right-title strategy
 * and feedback support. initData requests the resource and then observes both the result log and
 * the limit result. The right-title action restarts practice through HwEikenRwlContainer with
 * isPracticed cleared, then closes this page.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.dictation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.dictation.CommonDictationResultPage
import com.iflytek.library_common.utils.debugToast

class HwEikenDictationResultActivity : CommonDictationResultPage() {
    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: EikenRwlViewModel

    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mHomeworkId: Int = 0
    /**
     * Starts from the flag set by the practice fragment. The limit result can only turn it off,
     * never back on.
     */
    private var mShowRightTitle: Boolean = false

    override fun initParams() {
        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(EikenRwlViewModel::class.java)
        // If the extra is missing or of another type, all ids fall back to 0, the code to empty
        // and both flags to false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        mViewModel.dictationResultLog.observe(this) {
            val success = it.success
            if (success != null) {
                initContentView(success)
            } else {
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // For example, with the flag true, hasLimit 1 and limitNumber 0 hide the title, while
            // hasLimit 0, or any limitNumber above 0, keep it shown.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
    }

    override fun rightJumpAction() {
        // The params object itself is changed before it is handed on. Nothing happens when it is
        // null.
        mParams?.apply {
            isPracticed = false
            HwEikenRwlContainer.start(this@HwEikenDictationResultActivity, this)
            finishCurrent()
        }
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * The params travel as a serializable extra under PARAMS and are read back in initParams.
         */
        fun startEikenDictationResultActivity(
            activity: Activity,
            entity: HwCommonJumpParams
        ) {
            val intent = Intent(activity, HwEikenDictationResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

}
