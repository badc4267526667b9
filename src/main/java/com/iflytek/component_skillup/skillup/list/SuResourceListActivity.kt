/*
 * Shows a tabbed list of skill-up resources for one type id taken from the launching intent.
 * initParams reads the id and subscribes to a refresh event, then initData sets the title, asks
 * the view model to load, and observes its result. On success each item becomes a tab backed by a
 * cover fragment built from its index, and the whole entity is then pushed to levelResult; on
 * failure an error view is shown.
 */
package com.iflytek.component_skillup.skillup.list

import com.iflytek.component_skillup.SkillUpType.Companion.toSkillUpType
import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_skillup.SkillUpType
import com.iflytek.component_skillup.api.SkillUpResListEntity
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.jeremyliao.liveeventbus.LiveEventBus

class SuResourceListActivity: CommonTabActivity() {

    private var mTypeId = 0

    private val mFragments = ArrayList<SuResourceCoverFragment>()

    private val mViewModel: SuTabViewModel by viewModels()

    override fun initParams() {
        // Falls back to 0 when the extra is missing.
        mTypeId = intent.getIntExtra(TYPE_ID, 0)
        receiveFreshMsg()
    }

    override fun initData() {
        setTopBarTitle(getCoverTitle())
        mViewModel.setTypeId(mTypeId)
        mViewModel.resResult.observe(this) {
            it.success {
                handleResult(it)
            }
            it.fail {
                showError()
            }
        }
        setRetryClick {
            // Retry repeats the same load call used at startup.
            mViewModel.setTypeId(mTypeId)
        }
    }

    private fun handleResult(data: SkillUpResListEntity) {
        val tabList = ArrayList<String>()
        // Cleared first so a reload replaces the tabs instead of appending to the previous ones.
        mFragments.clear()
        data.items.forEachIndexed { index, item ->
            tabList.add(item.level_name)
            mFragments.add(SuResourceCoverFragment.newInstance(index))
        }
        setTabList(tabList, mFragments)
        mViewModel.levelResult.value = data
    }

    private fun getCoverTitle(): Int {
        return mTypeId.toSkillUpType().typeName
    }

    // Reloads the resource list whenever a refresh event is posted on the bus
    private fun receiveFreshMsg() {
        LiveEventBus.get<Any>("su_msg_key_fresh_res_list").observe(this) {
            mViewModel.fresh(mTypeId)
        }
    }

    companion object {
        const val TYPE_ID = "type_id"

        /**
         * The id stored here under TYPE_ID is what initParams reads back.
         */
        fun startActivity(activity: Activity, typeId: Int) {
            val intent = Intent(activity, SuResourceListActivity::class.java)
            intent.putExtra(TYPE_ID, typeId)
            activity.startActivity(intent)
        }
    }
}
