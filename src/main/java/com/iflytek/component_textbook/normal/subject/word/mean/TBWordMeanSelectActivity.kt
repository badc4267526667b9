/*
 * Hosts the textbook word-meaning selection screen. A caller starts it through the companion
 * helper, passing a TBCommonJumpParams extra. initParams reads that extra and builds
 * WordViewModel, and it has to run before initView and initData, which use what it sets. initView
 * sets up the top bar and places TBWordMeanSelectFragment in the shared container. initData wires
 * the right-title visibility and hands the resource to WordViewModel.
 */
package com.iflytek.component_textbook.normal.subject.word.mean

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.word.WordViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 教材-单词词义选择
 */
class TBWordMeanSelectActivity : BaseActivity() {

    companion object {
        /**
         * Intent key shared by the launcher and initParams, so both sides must use the same
         * constant.
         */
        private const val PARAMS = "params"
        private const val TAG = "WordMeanSelectActivity"

        /**
         * 启动页面
         */
        fun startWordMeanSelectActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBWordMeanSelectActivity::class.java)
            // Sent as a Serializable extra to match the getSerializableExtra read in initParams.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mTitle = ""

    // 资源id
    private var mResourceId = 0

    // 资源code
    private var mResourceCode = ""

    // 页面上一级传入的参数
    private var mParams: TBCommonJumpParams? = null

    private val mCommonViewModel by viewModels<TbCommonViewModel>()
    private lateinit var mViewModel: WordViewModel


    override fun initParams() {
        val factory = TbInjectUtils.provideWordViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[WordViewModel::class.java]

        // The safe cast yields null when the extra is absent or of another type. Then the id stays
        // 0, code and title stay empty, and initView shows the error state.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        // 标题
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)

        // 返回
        setReturnClickEvent {
            onBackPressed()
        }

        // 上次成绩
        setRightTitleClickEvent {
            // The flags are written into mParams itself, so they remain set on this activity's
            // params after the result screen opens. Nothing happens when mParams is null.
            mParams?.apply {
                supportFeedback = false
                lastGrade = true
                TBWordMeanSelectResultActivity.startWordMeanSelectResultActivity(this@TBWordMeanSelectActivity, this)
            }
        }

        // The fragment is added and the content shown only when params exist; otherwise only
        // showError runs.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBWordMeanSelectFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // The right title's visibility follows each value emitted by the activity-scoped common
        // view model.
        mCommonViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }

        // With missing params this passes 0 and an empty code.
        mViewModel.setResourceData(mResourceId, mResourceCode)
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, including a return from the result screen, so listeners receive
        // the current resource id again.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun keepScreenOn() = true

    // 是否展示标题栏
    override fun showTopBar() = true
}
