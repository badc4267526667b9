/*
 * Hosts HwSuShadowFollowFragment inside the common container layout and hands it the jump
 * parameters. initParams builds SkillUpViewModel and copies the parameters into fields. initView
 * sets the top bar title and back action and swaps the fragment in. initData asks the ViewModel to
 * load by topic id and resource code.
 */
package com.iflytek.component_homework.normal.subject.skillup.shadowfollow

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction

/**
 * description ： 跟读模考
 */
class HwSuShadowFollowActivity : BaseActivity() {

    companion object {
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            activity.startActivity(
                Intent(activity, HwSuShadowFollowActivity::class.java)
                    .apply {
                        putExtra("params", entity)
                    })
        }
    }

    /**
     * viewBinding，加载bus_activity_common_container
     */
    private lateinit var mBinding: BusActivityCommonContainerBinding

    /**
     * 主ViewModel
     */
    private lateinit var mViewModel: SkillUpViewModel

    /**
     * 跳转参数
     */
    private var mParams: HwCommonJumpParams? = null

    /**
     * 资源码，用于获取页面数据
     */
    private var mResourceCode = ""

    /**
     * 资源id
     */
    private var mResourceId = 0

    /**
     * 主题id
     */
    private var mTopicId = 0

    /**
     * 标题
     */
    private var mTitle = ""

    override fun initParams() {
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[SkillUpViewModel::class.java]
        // Only the untyped getter is used here; the safe cast leaves mParams null on a missing or
        // mismatched extra, and the fields then keep their defaults.
        mParams =
            intent.getSerializableExtra("params") as? HwCommonJumpParams
        mParams?.run {
            mResourceCode = resourceCode
            mResourceId = resourceId
            mTitle = title
            mTopicId = topicId
        }
    }

    override fun initView() {
        // When mParams is null none of this setup runs, so no title, back handler or content is
        // set.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let {
                // replace rather than add, so any fragment already in busCommonContainer is
                // swapped out instead of stacked.
                supportFragmentManager.inTransaction {
                    this.replace(
                        com.iflytek.component_homework.R.id.busCommonContainer,
                        HwSuShadowFollowFragment.newInstance(it)
                    )
                }
                showContent(mBinding.root)
            } ?: showError()
        }
    }

    override fun initData() {
        // This also runs without params, and then it requests topic id 0 with an empty resource
        // code.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun showTopBar(): Boolean = true

    override fun keepScreenOn(): Boolean = true
}
