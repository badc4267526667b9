/*
 * Shows the result page for an Eiken grammar selection exercise, using the jump parameters passed
 * in the launching intent. initParams builds the view model and copies those parameters into
 * fields. initData registers observers for the result log and the limit result, then calls
 * setResourceParams to load the data. The right-corner title is shown only while the passed flag
 * and the limit rule both allow it. Tapping it reopens HwEikenRwlContainer and closes this page.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.grammar

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultPage

class HwEikenGrammarSelectResultActivity : CommonGrammarSelectResultPage() {

    /**
     * Null when the intent has no HwCommonJumpParams under PARAMS; every field below then keeps
     * its default (0, "" or false).
     */
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0
    private var mShowRightTitle = false

    /** viewModel */
    private lateinit var mViewModel: EikenRwlViewModel

    override fun initParams() {
        super.initParams()

        // 初始化 viewModel
        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(EikenRwlViewModel::class.java)

        // 获取显示参数
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initData() {
        // 有数据的动作和回调
        mViewModel.grammarSelectResultLog.observe(this) {
            // A missing success payload, not just a failed call, leads to the error view.
            val success = it.success
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        }

        // 是否显示右上角文本
        mViewModel.hwLimitNumberResult.observe(this) {
            // Only ever turns the flag off, so once false it stays false. Example: passed flag
            // true, hasLimit 1, limitNumber 0 gives false; hasLimit 0 keeps true whatever
            // limitNumber is.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // 请求数据
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    override fun initView() {
        super.initView()

        // 初始化事件
        setRetryClick {
            // Retry repeats the same request as initData, so the existing observers render the new
            // result.
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Marks the params as not practised before handing the same object to the container.
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * 实现 bundle 的传递
         * @param activity 当前的上下文
         * @param entity 传递参数
         */
        fun startEikenGrammarSelectResultAct(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwEikenGrammarSelectResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

}
