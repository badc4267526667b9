/*
 * Shows a listening result page: parameters are read from the launching intent, then the view
 * model is asked for the listening result of the given topic, resource code and resource id. An
 * observed result either builds the content view or shows an error with a retry that sends the
 * same request. A separate limit result can hide the right title. The right title's action reopens
 * the container with the same parameters and closes this page.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.listening

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.listening.CommonListeningResultPage

class HwEikenListeningResultActivity : CommonListeningResultPage() {
    companion object {
        private const val PARAMS = "params"
        /**
         * The entity is stored as an extra under PARAMS and must be serializable, because
         * initParams reads it back with getSerializableExtra.
         */
        fun startEikenListeningResultAct(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwEikenListeningResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: EikenRwlViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mShowRightTitle = false
    private var mType = 0

    override fun initParams() {
        super.initParams()
        mViewModel =
            ViewModelProvider(
                this,
                HwInjectUtils.provideEikenRwlViewModelFactory()
            ).get(EikenRwlViewModel::class.java)
        // A missing or wrongly typed extra gives null, so every field below falls back to 0, an
        // empty string or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
        mType = mParams?.questionType ?: 0

        // question type 118 uses the custom title
        showCustomTitle = mType == HwPathUtils.HW_TYPE_KAWAI_LISTENING_TEST
    }

    override fun initData() {
        mViewModel.hwLimitNumberResult.observe(this) {
            // This can only turn the right title off, never on. It stays shown when there is no
            // limit (hasLimit 0) or attempts remain, so hasLimit 1 with limitNumber 0 hides it.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        mViewModel.listeningResultLog.observe(this) {
            if (null != it.success) {
                initContentView(it.success!!)
            } else {
                showError()
            }
        }
        // Starts the load that the observers above react to; the retry click repeats this same
        // call.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    override fun initView() {
        super.initView()
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId) }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        // Nothing happens when no params were passed, and the page stays open.
        mParams?.let {
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }
}
