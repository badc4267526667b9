/*
 * Hosts the reading-comprehension screen. It reads a TBCommonJumpParams from the intent, fills the
 * top bar, and places TBReadingComprehensionFragment in the shared container, or shows the error
 * view when no params arrived. The right-title button reopens the same params in
 * TBReadingComprehensionResultActivity for the previous grade, and a shared view model decides
 * whether that button is visible. initView depends on mParams and mTitle having been set by
 * initParams.
 */
package com.iflytek.component_textbook.normal.subject.comprehension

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
 * Name: TBReadingComprehensionActivity
 * Function: 阅读理解宿主
 */
class TBReadingComprehensionActivity : BaseActivity() {

    /**
     * 宿主视图
     */
    private lateinit var mBinding: BusActivityCommonContainerBinding

    /**
     * 参数
     */
    private var mParams: TBCommonJumpParams? = null

    /**
     * These defaults stay in place when no params arrive, so onResume posts 0.
     */
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""

    /**
     * 公共视图模型：标题栏控件状态
     */
    private val mCommonViewModel: TbCommonViewModel by viewModels()

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initParams() {
        // From API 33 on, the typed overload is used; the older call uses a safe cast, so a
        // missing or mismatched extra leaves mParams null.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        mResourceId = mParams?.resourceId.orZero()
        // orEmpty turns a null params object or a null field into "".
        mResourceCode = mParams?.resourceCode.orEmpty()
        mTitle = mParams?.title.orEmpty()
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        // 标题栏文案
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)

        // 返回按钮：退出
        setReturnClickEvent {
            onBackPressed()
        }

        // 右上角：上个等第
        setRightTitleClickEvent {
            // This changes mParams itself, so supportFeedback and lastGrade stay set on that
            // instance after the result screen opens.
            mParams?.also {
                it.supportFeedback = false
                it.lastGrade = true
                TBReadingComprehensionResultActivity.startActivity(this, it)
            }
        }

        // 列表页面
        mParams?.also {
            // The fragment and content view are used only with non-null params; otherwise only the
            // error view shows.
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBReadingComprehensionFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        mCommonViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the result screen, so observers get
        // mResourceId again each time.
        with(LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java)) {
            post(mResourceId)
        }
    }

    companion object {

        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            with(Intent(activity, TBReadingComprehensionActivity::class.java)) {
                // The extra is stored under PARAMS, the key initParams reads it back from as a
                // Serializable.
                putExtra(PARAMS, entity)
                activity.startActivity(this)
            }
        }
    }
}
