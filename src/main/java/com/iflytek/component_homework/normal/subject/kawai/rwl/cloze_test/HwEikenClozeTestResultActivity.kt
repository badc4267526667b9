/*
 * Shows the result of an Eiken cloze practice. initParams reads the jump parameters from the
 * intent and creates this page's own EikenRwlViewModel. initView and initData both use that view
 * model, so initParams must run first. initData decides whether the right-title action appears and
 * loads the result content. The right-title action restarts practice with the same parameters.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.cloze_test

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.cloze_test.CommonClozeTestResultPage

class HwEikenClozeTestResultActivity : CommonClozeTestResultPage() {
    private var mResourceId = 0
    private var mResourceCode: String = ""
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mParams: HwCommonJumpParams? = null
    /**
     * Starts from the passed flag, and the limit result can only turn it off.
     */
    private var mShowRightTitle = false

    private lateinit var mViewModel: EikenRwlViewModel

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideEikenRwlViewModelFactory())
            .get(EikenRwlViewModel::class.java)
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
    }

    override fun initData() {
        mViewModel.hwLimitNumberResult.observe(this, Observer { entity->
            mShowRightTitle = mShowRightTitle && (entity.hasLimit == 0 || entity.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        })
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        mViewModel.clozeTestResultLog.observe(this) { data ->
            data.success?.apply {
                initContentView(this)
            } ?: showError()
        }
    }

    override fun rightJumpAction() {
        mParams?.let {
            // isPracticed is reset to false before practice restarts, and this page closes after
            // launching it. Null params do nothing.
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Uses the same PARAMS key that initParams reads. The entity travels as a Serializable
         * extra.
         */
        fun startEikenClozeTestResultAct(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwEikenClozeTestResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
