/*
 * Shows a tabbed list of speaking-training categories, with one EikenTrainingListFragment per tab.
 * The title comes from the launch intent: initParams reads it and initView applies it, falling
 * back to a string resource. initData subscribes to the view model's tab data, then calls load and
 * the favorite action. A successful result goes through handleResult, which builds the tabs and
 * fragments together, and a failure shows the error state.
 */
package com.iflytek.component_eiken.normal.home.speaking.training

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.speaking.EikenTrainingTabEntity
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.module.Module
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getToStringCompat

/**
 * Description:顶部Tab列表
 *
 */
class EikenTrainingListActivity : CommonTabActivity() {

    private var mTopTitle = ""

    /**
     * Holds one fragment per tab item, in the same order as the titles passed to setTabList.
     */
    private val mFragments: MutableList<BaseFragment> = mutableListOf()

    private val mViewModel: EikenCommonViewModel by viewModels()

    override fun initParams() {
        super.initParams()
        mTopTitle = intent.getStringExtra(TOP_TITLE) ?: ""
    }

    override fun initView() {
        showLoading()
        // A missing extra or a whitespace-only title falls back to the module's default training
        // title.
        setTopBarTitle(if (mTopTitle.isBlank()) {
            R.string.eiken_speaking_module_training.getToStringCompat()
        } else {
            mTopTitle
        })
    }

    override fun initData() {
        mViewModel.eikenTrainingTabData.observe(this) { result ->
            result.success { handleResult(it) }
            result.fail { showError() }
        }
        mViewModel.load()
        mViewModel.commonFavoriteAction(this, currentModule)
    }

    private fun handleResult(data: EikenTrainingTabEntity) {
        // Rebuilds only when nothing is built yet or the item count has changed; for example,
        // three existing tabs and a new result with three items leave the current tabs and
        // fragments as they are.
        if (mFragments.isEmpty() || mFragments.size != data.items.size) {
            mFragments.clear()
            val tabs = mutableListOf<String>()
            data.items.forEach {
                tabs.add(it.eiken_title)
                mFragments.add(EikenTrainingListFragment.newInstance(it.eiken_id))
            }
            setTabList(tabs, mFragments)
        }
    }


    companion object {
        private const val TOP_TITLE = "top_title"
        private val currentModule = Module.Exam.SpeakingTraining

        fun startActivity(activity: Activity, topTitle: String) {
            activity.startActivity(Intent(activity, EikenTrainingListActivity::class.java).apply {
                putExtra(TOP_TITLE, topTitle)
            })
        }
    }
}
