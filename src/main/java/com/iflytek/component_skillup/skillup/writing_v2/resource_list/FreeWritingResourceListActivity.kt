/*
 * Shows a tabbed screen of free-writing resource categories. The launching intent supplies a class
 * id and a title, and the view model fetches the category list for that id. Each returned item
 * becomes one tab with its own list fragment, and a failed fetch shows the error state with a
 * retry.
 */
package com.iflytek.component_skillup.skillup.writing_v2.resource_list

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_skillup.api.FreeWritingTypeListEntity
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero

/**
 * 类描述：自由写作、练习类型列表界面 TabLayout
 * 调用方法：
 * FreeWritingResourceListActivity.startActivity(activity, classId, topTitle)
 */
class FreeWritingResourceListActivity : CommonTabActivity() {

    /**
     * Fragments are added here in the same order as the titles built in handleResult, so tab i
     * pairs title i with fragment i.
     */
    private val mFragments = mutableListOf<FreeWritingResourceListFragment>()

    private val mViewModel: FreeWritingResourceViewModel by viewModels()
    private var mClassId = 0
    private var mTopTitle = ""

    override fun initParams() {
        // Missing extras fall back to class id 0 and an empty title.
        mClassId = intent.getIntExtra(CLASS_ID, 0)
        mTopTitle = intent.getStringExtra(TOP_TITLE).orEmpty()
    }

    override fun initData() {
        setTopBarTitle(mTopTitle)
        // Observing before the first fetch means that first result reaches handleResult or
        // showError.
        mViewModel.tabList.observe(this) { result ->
            result.success {
                handleResult(it)
            }
            result.fail {
                showError()
            }
        }
        getResourceTabList()
        // Retry sends the same request again with the stored class id.
        setRetryClick {
            getResourceTabList()
        }
    }

    private fun getResourceTabList() {
        mViewModel.fetchFreeWritingTabList(mClassId)
    }

    private fun handleResult(data: FreeWritingTypeListEntity) {
        val titles = mutableListOf<String>()
        // A null items list yields no tabs, while a null item still adds an empty title and a
        // fragment for class id 0 through orZero.
        data.items?.forEach {
            titles.add(it?.class_title.orEmpty())
            mFragments.add(FreeWritingResourceListFragment.newInstance(it?.class_id.orZero()))
        }
        setTabList(titles, mFragments)
    }


    companion object {
        const val CLASS_ID = "class_id"
        const val TOP_TITLE = "top_title"
        /**
         * These extra keys must match the ones read back in initParams.
         */
        fun startActivity(activity: Activity, classId: Int, topTitle: String) {
            val intent = Intent(activity, FreeWritingResourceListActivity::class.java)
            intent.putExtra(CLASS_ID, classId)
            intent.putExtra(TOP_TITLE, topTitle)
            activity.startActivity(intent)
        }
    }

}
