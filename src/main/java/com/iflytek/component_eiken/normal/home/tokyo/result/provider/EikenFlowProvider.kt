/*
 * Renders a flow result (type 116) as a nested vertical list inside the quick-answer result
 * layout. Each bind creates a fresh TokyoFlowAdapter with the shared view model and lifecycle,
 * attaches it to the row's RecyclerView and fills it from the entity's itemList.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoFlowMultipleItem
import com.iflytek.component_eiken.normal.home.tokyo.TokyoFlowResultEntity

class EikenFlowProvider(private val viewModel: EikenTokyoViewModel, private val lifecycle: LifecycleOwner) :
    BaseNodeProvider() {
    override val itemViewType: Int
        get() = 116
    override val layoutId: Int
        get() = R.layout.eiken_item_quick_answer_result

    /**
     * A single list per provider instance, holding the items of the row bound most recently.
     */
    private val mDataList = mutableListOf<TokyoFlowMultipleItem>()
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is TokyoFlowResultEntity) return
        val mAdapter = TokyoFlowAdapter(viewModel, lifecycle)
        helper.getView<RecyclerView>(R.id.itemRv).apply {
            adapter = mAdapter
            // Setting the animator to null turns off change animations in the nested list.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        mAdapter.addChildClickViewIds(R.id.itemQAMainPic,R.id.busWSPlayIv,R.id.busWSRecordPlayIv)
        mAdapter.setOnItemChildClickListener{ _, _, _ ->
        }

        // The list is cleared before refilling, so items from a previously bound row are not
        // carried over.
        mDataList.clear()
        mDataList.addAll(item.itemList)
        mAdapter.setList(mDataList)
    }
}
