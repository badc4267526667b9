/*
 * Shows a tabbed list for the Eiken module type passed in the launch intent, with one
 * EikenCommonTabListFragment per tab. initParams reads the type, defaulting to 1. initData sets a
 * fixed title and observes the view model's tab list, then writes the type into eikenType and runs
 * the favorite action for the matching exam module. Each Success result becomes tab titles and
 * fragments through handleResult, and any other result shows the error state.
 */
package com.iflytek.component_eiken.normal.home.tab_list

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.api.EikenCommonTabList
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.net.KResult

/**
 * Description:顶部Tab列表
 *
 */
class EikenCommonTabListActivity : CommonTabActivity() {

    private var mModuleType = 1

    private val mFragments: MutableList<BaseFragment> = mutableListOf()

    private val mViewModel: EikenCommonViewModel by viewModels()

    override fun initParams() {
        mModuleType = intent.getIntExtra(TYPE, 1)
    }

    override fun initData() {
        setTopBarTitle(R.string.eiken_kawai_home_rwl)
        mViewModel.commonTabList.observe(this) { result ->
            if (result is KResult.Success) {
                handleResult(result.data)
            } else {
                showError()
            }
        }

        mViewModel.eikenType.value = mModuleType
        mViewModel.commonFavoriteAction(this, Module.Exam.practiceTypeToExamType(mModuleType))
    }


    /**
     * Keeps the tab entities from the latest result in tab order, and is cleared and refilled on
     * each result.
     */
    private var mFragmentsList: MutableList<EikenCommonTabList.CommonTab> = mutableListOf()

    private fun handleResult(data: EikenCommonTabList) {
        val tabs = mutableListOf<String>()
        mFragmentsList.clear()
        data.tabList.forEach {
            tabs.add(it.tabName)
            // Each fragment receives both the module type and the id of its tab.
            mFragments.add(EikenCommonTabListFragment.newInstance(mModuleType, it.tabId))
            mFragmentsList.add(it)
        }
        setTabList(tabs, mFragments)
    }


    companion object {

        const val TYPE = "TYPE"

        fun startActivity(activity: Activity, type: Int) {
            activity.startActivity(Intent(activity, EikenCommonTabListActivity::class.java).apply {
                putExtra(TYPE, type)
            })
        }
    }
}
