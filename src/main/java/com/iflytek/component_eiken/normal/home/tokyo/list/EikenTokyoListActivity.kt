/*
 * Builds a tabbed screen for the Tokyo exam module from the data loaded by the shared
 * EikenCommonViewModel. initView starts the load, and initData sets the title and help icon, then
 * observes tokyoTabData. A successful result is turned by handleResult into one tab per supported
 * item, and any other result shows the error view. The favorite action is also bound to this
 * screen's module.
 */
package com.iflytek.component_eiken.normal.home.tokyo.list

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoTabList
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.net.KResult

/**
 * 东京高校入选考试口语
 */
class EikenTokyoListActivity : CommonTabActivity() {

    private val mFragments = mutableListOf<BaseFragment>()
    /**
     * Holds the items that produced a tab, cleared on each result and kept in the same order as
     * the tab titles.
     */
    private var mFragmentsList = mutableListOf<TokyoTabList.Item>()

    private val mViewModel: EikenCommonViewModel by viewModels()

    override fun initView() {
        mViewModel.load()
    }

    override fun initData() {
        setTopBarTitle(R.string.eiken_kawai_home_tokyo)
        useRightIconToolbar(rightIconId = R.drawable.bus_icon_instruction) {
            EikenTokyoExplanationActivity.startActivity(this)
        }
        // Any result other than KResult.Success, not only a network failure, replaces the tabs
        // with the error view.
        mViewModel.tokyoTabData.observe(this) { result ->
            if (result is KResult.Success) {
                handleResult(result.data)
            } else {
                showError()
            }
        }
        mViewModel.commonFavoriteAction(this, currentModule)
    }

    private fun handleResult(data: TokyoTabList) {
        val titleList = mutableListOf<String>()
        mFragmentsList.clear()

        // dir_type 1 gets an EikenTokyoRWLListFragment and 2 an EikenTokyoResListFragment, both
        // keyed by dir_id, while other types get no tab. For example, types [1, 3, 2] give two
        // tabs titled with the first and third items.
        data.items.forEachIndexed { index, item ->
            when (item.dir_type) {
                1 -> {
                    titleList.add(item.dir_title)
                    mFragments += EikenTokyoRWLListFragment.newInstance(item.dir_id)
                    mFragmentsList += item
                }
                2 -> {
                    titleList.add(item.dir_title)
                    mFragments += EikenTokyoResListFragment.newInstance(item.dir_id)
                    mFragmentsList += item
                }
            }
        }
        setTabList(titleList, mFragments)
    }

    companion object {
        /**
         * Passed to commonFavoriteAction to say which module is favorited.
         */
        private val currentModule = Module.Exam.TokyoHighSchoolEntranceExamSpeaking

        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, EikenTokyoListActivity::class.java))
        }
    }
}
