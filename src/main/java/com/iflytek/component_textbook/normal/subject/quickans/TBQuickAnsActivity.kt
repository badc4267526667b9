/*
 * Hosts the quick-answer screen. A caller passes a serializable jump-parameter object through
 * startActivity, and initParams reads it back from the intent. initView then uses it to title the
 * top bar and put a TBQuickAnsFragment into the container layout, or shows the error state when it
 * is missing. The right top-bar action reuses the same object to open TBQuickAnsResultActivity,
 * and its visibility follows rightTitleStatus from the activity-scoped TbCommonViewModel. initView
 * relies on initParams having run first.
 */
package com.iflytek.component_textbook.normal.subject.quickans

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 快答页面的Activity容器
 */
class TBQuickAnsActivity : BaseActivity() {

    private lateinit var mBinding: BusActivityCommonContainerBinding

    /**
     * Null when the intent has no params extra or holds another type; initView then shows the
     * error state.
     */
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""

    private val mCommonViewModel: TbCommonViewModel by viewModels()

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBQuickAnsActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        // API 33 added the typed getSerializableExtra overload and older versions use the
        // deprecated untyped one; the safe cast turns any mismatch into null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(PARAMS)
        } as? TBCommonJumpParams

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        setTopBarTitle(mTitle)

        setRightTitle(R.string.bus_last_grade)

        setReturnClickEvent {
            onBackPressed()
        }

        setRightTitleClickEvent {
            // Changes the shared params object before passing it on, so supportFeedback=false and
            // lastGrade=true also stay set on mParams here.
            mParams?.let { entity ->
                entity.supportFeedback = false
                entity.lastGrade = true
                TBQuickAnsResultActivity.startActivity(this, entity)
            }
        }

        //初始化答题Fragment
        mParams?.let { cParams ->
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBQuickAnsFragment.newInstance(cParams))
            }

            val root = mBinding.root

            showContent(root)
        } ?: kotlin.run {
            showError()
        }
    }

    override fun initData() {
        mCommonViewModel.rightTitleStatus.observe(this) { hasLastGrade ->
            showRightTitle(hasLastGrade)
        }
    }

    override fun keepScreenOn(): Boolean = true

    override fun showTopBar(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Posts the resource id every time the screen resumes, and it is 0 when params were
        // missing.
        LiveEventBus.get<Any>("msg_key_multi_level_resource_id").post(mResourceId)
    }

    override fun onStop() {
        super.onStop()
        //退出单个容器页面，需要刷新列表的题目完成状态
        LiveEventBus.get<Any>("msg_key_multi_level_fresh_content_list").post(NoneParamsMsgEvent)
    }

}
