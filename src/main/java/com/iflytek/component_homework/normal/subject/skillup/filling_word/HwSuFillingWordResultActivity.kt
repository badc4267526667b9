/*
 * Shows the result page of a filling-word practice by feeding data loaded through SkillUpViewModel
 * into the inherited result page. Jump params arrive as a Serializable intent extra and are
 * unpacked in initParams. initView and initData read the fields set there, so initParams has to
 * run first. initData registers observers for the practice log and the attempt-limit result, then
 * triggers loading with setResourceParams, and retry repeats that same call. The right-title
 * action reopens the practice with the same params and closes this page.
 */
package com.iflytek.component_homework.normal.subject.skillup.filling_word

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.fillingword.CommonFillingWordResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuFillingWordResultActivity : CommonFillingWordResultPage() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuFillingWordResultActivity::class.java).apply {
                putExtra(PARAMS, params)
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: SkillUpViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mResourceCode = ""
    private var mResourceId: Int = 0
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mShowRightTitle: Boolean = false

    override fun initParams() {
        super.initParams()

        // From API 33 the typed overload is used; older levels use the untyped call with a safe
        // cast, so a missing or wrongly typed extra yields null and every field falls back to 0,
        // "" or false.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        val vmFactory: ViewModelProvider.Factory = HwInjectUtils.provideSkillUpViewModelFactory()
        mViewModel = ViewModelProvider(
            this,
            vmFactory
        )[SkillUpViewModel::class.java]
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        showLoading()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        // Retry re-sends the same topic id and resource code, which should emit a fresh value to
        // fwPracticeResultLog.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
    }

    override fun initData() {
        super.initData()

        // A non-null success builds the content; otherwise any error text goes to a debug toast
        // and the error page is shown.
        mViewModel.fwPracticeResultLog.observe(this) {
            it.success?.run {
                initContentView(this)
            } ?: run {
                it.error?.run {
                    debugToast(this)
                }
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays visible only if it was requested and there is either no limit
            // (hasLimit 0) or attempts remain; e.g. hasLimit 1 with limitNumber 0 hides it, and
            // once false it stays false on later emissions.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // Loading is requested only after both observers are registered.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun rightJumpAction() {
        mParams?.run {
            // With null params the tap does nothing; otherwise the practice restarts with
            // identical params and this page finishes.
            HwSuFillingWordActivity.startActivity(this@HwSuFillingWordResultActivity, this)
            finishCurrent()
        }
    }

    /**
     * Posts a parameterless event on this key so listeners can refresh the preview detail.
     */
    override fun freshEvent() {
        LiveEventBus.get<NoneParamsMsgEvent>("hw_msg_key_fresh_preview_detail").post(NoneParamsMsgEvent)
    }
}
