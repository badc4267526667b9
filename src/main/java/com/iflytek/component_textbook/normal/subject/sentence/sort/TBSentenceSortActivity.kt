/*
 * Hosts the sentence-sort exercise screen by placing TBSentenceSortFragment in the common
 * container layout. initParams reads the jump params from the intent, and initView then uses them
 * for the title and fragment, falling back to an error view when they are absent. Tapping the
 * right title opens the result screen with the same params object. The shared view model's
 * rightTitleStatus decides whether that right title is shown.
 */
package com.iflytek.component_textbook.normal.subject.sentence.sort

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
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 句子排序
 */
class TBSentenceSortActivity: BaseActivity() {

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBSentenceSortActivity::class.java)
            // The params go through the Serializable overload of putExtra.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    /** 通用参数 */
    private var mParams: TBCommonJumpParams? = null
    /** 资源ID */
    private var mResourceId = 0
    /** 标题 */
    private var mTitle = ""
    /** 资源code */
    private var mResourceCode = ""

    /** 通用ViewModel */
    private val mCommonViewModel: TbCommonViewModel by viewModels()

    override fun initParams() {
        // From API 33 the typed overload is used; older versions use a safe cast, so a missing or
        // mismatched extra becomes null.
        if (Build.VERSION.SDK_INT >= 33) {
            mParams = intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams?
        }
        // With no params, the fields fall back to 0 and empty strings, and initView later shows
        // the error view.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setReturnClickEvent { onBackPressed() }
        setRightTitleClickEvent {
            // This changes the flags on mParams itself, so they stay set for the rest of this
            // screen's life. If mParams is null, the tap does nothing.
            mParams?.apply {
                // 关闭问题反馈
                this.supportFeedback = false
                // 打开上一次成绩
                this.lastGrade = true
                TBSentenceSortResultActivity.startActivity(this@TBSentenceSortActivity, this)
            }
        }

        if (mParams != null) {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBSentenceSortFragment.newInstance(mParams!!))
            }
            showContent(mBinding.root)
        } else {
            showError()
        }
    }

    override fun initData() {
        mCommonViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts on every resume, including when returning from the result screen, so listeners get
        // the current resource ID again.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

}
