/*
 * Shows a question-answer exercise screen: it reads TBCommonJumpParams from the launching intent,
 * hosts TBQuestionAnswerFragment in a common container, and lets the top bar's right title open
 * the result screen in last-grade mode. initView and initData both read fields that initParams
 * fills, so initParams has to run first. The right title's visibility follows
 * TbCommonViewModel.rightTitleStatus.
 */
package com.iflytek.component_textbook.normal.subject.question_answer

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 题型对象:问答题
 */
class TBQuestionAnswerActivity : BaseActivity() {

    private val mCommonViewModel: TbCommonViewModel by viewModels()
    private val mViewModel: TbQuestionAnswerViewModel by viewModels()

    private var mParams: TBCommonJumpParams? = null

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTitle: String = ""

    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun showTopBar() = true

    override fun keepScreenOn() = true

    override fun initParams() {
        // From API 33 the typed overload is used; older versions use a safe cast, so a missing or
        // wrongly typed extra leaves mParams null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }

        // With no params, the code and title fall back to empty strings.
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId.orZero()
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setReturnClickEvent { onBackPressed() }
        setRightTitleClickEvent {
            // These flags are written onto the same params object this activity keeps, so they
            // stay set after the click.
            mParams?.apply {
                this.supportFeedback = false
                this.lastGrade = true
                TbQuestionAnswerResultActivity.startActivity(this@TBQuestionAnswerActivity, this)
            }
        }

        // Without params no fragment is added and the error view is shown instead.
        if (mParams != null) {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBQuestionAnswerFragment.newInstance(mParams!!))
            }
            showContent(mBinding.root)
        } else {
            showError()
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        mCommonViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, including when the user returns from the result screen.
        LiveEventBus.get<Int>("msg_key_multi_level_resource_id").post(mResourceId)
    }

    companion object {
        const val PARAMS = "params"

        /**
         * 页面跳转
         */
        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBQuestionAnswerActivity::class.java)
            // The params travel as a Serializable under PARAMS, the key initParams reads back.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

}
