/*
 * Runs the phonogram practice screen. It reads a resource id and code from the launching intent,
 * loads the practice fragment into the container and asks the phonogram view model to load the
 * same resource. The practice log it observes feeds a drop-down word list opened from the title,
 * and a picked item's position is written back to the view model's selectedPos. A status helper
 * tracks recording so the drop-down stays closed while recording or evaluating. initParams must
 * run before initView and initData, since both use the view models and ids it sets.
 */
package com.iflytek.component_skillup.skillup.phonogram.practice

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityPhonogramPracticeBinding
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramPracticePopWinItemEntity
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.skillup.phonogram.practice.popwin.SuPhonogramSelectDownPopWin
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2px
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.helper.FragmentStateManagementHelper.Companion.BUS_STATUS_RECORD_EVALUATING
import com.iflytek.library_business.helper.FragmentStateManagementHelper.Companion.BUS_STATUS_RECORD_RECORDING
import com.iflytek.library_business.utils.BusInjectUtils
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.percentageConverter

class SuPhonogramPracticeActivity : BaseActivity() {

    private lateinit var mStatusHelper: FragmentStateManagementHelper
    private lateinit var mBinding: SuActivityPhonogramPracticeBinding
    private lateinit var mViewModel: SuPhonogramViewModel
    /**
     * Holds the latest successful practice log; while it is null the drop-down refuses to open.
     */
    private var mData: CommonSpeakingCardEntityWrapper? = null
    private var mPopWin: SuPhonogramSelectDownPopWin? = null
    /**
     * Set by the status observer in initView and checked before opening the drop-down.
     */
    private var mIsRecording = false
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    override fun showTopBar() = false
    override fun keepScreenOn() = true

    override fun initParams() {
        // Missing extras fall back to 0 and an empty string, and these are passed on unchanged to
        // the fragment and the view model.
        this.mResourceId = intent.getIntExtra(RESOURCE_ID, 0)
        this.mResourceCode = intent.getStringExtra(RESOURCE_CODE) ?: ""
        // Both view models are scoped to this activity through ViewModelProvider(this, ...), so
        // they outlive configuration changes.
        this.mViewModel = ViewModelProvider(this, SuInjectorUtils.providePhonogramViewModelFactory()).get(SuPhonogramViewModel::class.java)
        this.mStatusHelper = ViewModelProvider(this, BusInjectUtils.provideFragmentStateManagementViewModelFactory()).get(FragmentStateManagementHelper::class.java)
    }

    override fun initView() {
        mBinding = SuActivityPhonogramPracticeBinding.inflate(layoutInflater)
        mBinding.phPracticeTitle.text = getString(R.string.bus_str_train)

        ImmersionBar.with(this).titleBar(mBinding.phPracticeHeader).init()

        // 设置 下拉图标
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.su_icon_arrowdown)
        drawable?.run {
            // setCompoundDrawables uses the drawable's own bounds, so without this 28x20 dp box
            // the arrow would not be sized.
            setBounds(0, 0, dp2px(28f).toInt(), dp2px(20f).toInt())
        }
        mBinding.phPracticeTitle.setCompoundDrawables(null, null, drawable, null)
        mBinding.phPracticeTitle.compoundDrawablePadding = dp2px(5f).toInt()

        // 装载 练习 Fragment
        supportFragmentManager.inTransaction {
            replace(
                R.id.phPracticeContainer,
                SuPhonogramPracticeFragment.newInstance(
                    mResourceId,
                    mResourceCode
                )
            )
        }

        // 显示 下拉选词弹窗
        mBinding.phPracticeTitle.setOnClickListener {
            showDownWordsDialog()
        }

        // 退出页面
        mBinding.phPracticeReturnRoot.setOnClickListener { quit() }

        // 监听状态
        mStatusHelper.currentStatus.observe(this) {
            // Any other status clears the flag, which lets the drop-down open again.
            mIsRecording = it == BUS_STATUS_RECORD_RECORDING || it == BUS_STATUS_RECORD_EVALUATING
        }

        showContent(mBinding.root)
    }

    override fun initData() {
        // Only successful results replace mData; a failed load keeps the previous list.
        mViewModel.practiceLog.observe(this) { resource ->
            resource.success?.let { mData = it }
        }
        // The load is started after the observer is registered.
        mViewModel.setResourceData(this.mResourceId, this.mResourceCode)
    }

    private fun showDownWordsDialog() {
        // Opening is blocked until data has loaded and whenever recording or evaluation is in
        // progress.
        if (mData == null || mIsRecording) return
        // A new pop window is built on every open from the current mData, replacing the earlier
        // reference.
        mPopWin = SuPhonogramSelectDownPopWin(this, generateData().toMutableList()).apply {
            setClickListener {
                // The chosen position is published through the view model rather than handled
                // here.
                mViewModel.selectedPos.value = it
            }
        }
        mPopWin?.showAsDropDown(mBinding.phPracticeHeader, 0, 0)
    }

    private fun generateData(): List<SuPhonogramPracticePopWinItemEntity> {
        val list = mutableListOf<SuPhonogramPracticePopWinItemEntity>()
        // Relies on the null check in showDownWordsDialog, which is this method's only caller.
        mData!!.entity.forEach {
            // Practiced entries show their converted total score followed by 点; unpracticed
            // entries show the untrained string.
            val score = if (it.isPracticed) {
                "${it.totalScore.percentageConverter()}点"
            } else {
                getString(R.string.bus_str_untrain)
            }
            list.add(SuPhonogramPracticePopWinItemEntity(it.originalEvaluatingText, score))
        }
        return list
    }

    /**
     * 退出页面
     */
    private fun quit() {
        // Back first closes an open drop-down, and only a later press leaves the page.
        if (mPopWin?.isShowing == true) {
            mPopWin?.dismiss()
        } else {
            onBackPressed()
        }
    }

    companion object {

        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val TAG = "SuPhonogramPracticeActivity"

        /**
         * 跳转到音标练习页面
         * @param activity Activity
         * @param resId Int
         * @param resCode String
         */
        fun startPhonogramPracticeActivity(
            activity: Activity,
            resId: Int,
            resCode: String,
        ) {
            // The extras use the same keys that initParams reads.
            val intent = Intent(activity, SuPhonogramPracticeActivity::class.java)
            intent.putExtra(RESOURCE_ID, resId)
            intent.putExtra(RESOURCE_CODE, resCode)
            activity.startActivity(intent)
        }
    }
}
