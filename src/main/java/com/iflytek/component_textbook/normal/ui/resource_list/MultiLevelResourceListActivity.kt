/*
 * Shows a resource list screen for the MultiLevelJumpParams carried in the launching Intent,
 * either as tabs loaded through TbUIViewModel or as one page without tabs. The static
 * startActivity packs the params, initParams reads them back, and initView and initData both
 * depend on jumpParams, so it must be set before they run. When needTab is true, each successful
 * tab result rebuilds the tab titles and fragments together. A failure shows the error view, and
 * its retry action repeats the same request.
 */
package com.iflytek.component_textbook.normal.ui.resource_list

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.component_textbook.normal.ui.TbUIViewModel
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.entity.MultiLevelJumpParams
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

class MultiLevelResourceListActivity: CommonTabActivity() {
    companion object {
        fun startActivity(activity: Activity, jumpParams: MultiLevelJumpParams) {
            val intent = Intent(activity, MultiLevelResourceListActivity::class.java)
            // This key must match the one that initParams reads back.
            intent.putExtra("jump_params", jumpParams)
            activity.startActivity(intent)
        }
    }

    var jumpParams = MultiLevelJumpParams()

    var mFragments: MutableList<BaseFragment> = mutableListOf()
    val mTabList: MutableList<String> = mutableListOf()

    private val mViewModel by viewModels<TbUIViewModel>()

    override fun initParams() {
        super.initParams()
        // Android 33 and later use the typed lookup, and older versions use a safe cast instead. A
        // missing or wrongly typed extra falls back to default params.
        jumpParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("jump_params", MultiLevelJumpParams::class.java)
        } else {
            intent.getSerializableExtra("jump_params") as? MultiLevelJumpParams
        }?: MultiLevelJumpParams()
    }

    override fun initView() {
        super.initView()
        setTopBarTitle(jumpParams.partName)
        // The retry sends the same request again, and its result reaches the observer that
        // initData registers.
        setRetryClick {
            mViewModel.getResourceTabList(jumpParams)
        }
    }

    override fun initData() {
        super.initData()
        if (jumpParams.needTab) {
            mViewModel.resourceTabList.observe(this) {
                it.success { list ->
                    mFragments.clear()
                    mTabList.clear()
                    list.tabList.forEach { tab ->
                        mTabList.add(tab.tabName)
                        // Each tab gets a copy of the params that differs only in tabId and
                        // isGrammar, so the shared jumpParams stays unchanged.
                        mFragments.add(MultiLevelResourceListFragment.newInstance(jumpParams.copy(tabId = tab.tabId, isGrammar = tab.isGrammar)))
                    }
                    setTabList(mTabList, mFragments)
                }
                it.fail {
                    showError()
                }
            }
            mViewModel.getResourceTabList(jumpParams)
        }else {
            // Single page without tabs
            mTabList.add("")
            mFragments.add(MultiLevelResourceListFragment.newInstance(jumpParams))
            hideTab()
            setTabList(mTabList, mFragments)
        }
    }
}
