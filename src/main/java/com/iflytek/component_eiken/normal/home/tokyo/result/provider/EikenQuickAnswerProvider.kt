/*
 * Binds a quick-answer result row by filling a nested vertical RecyclerView with the row's answer
 * list. On each bind it builds a fresh TokyoQuickAnswerAdapter from the shared view model and
 * lifecycle owner and registers its child-click ids. It then hands that adapter the answers, after
 * copying them into one list owned by the provider.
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
import com.iflytek.component_eiken.normal.home.tokyo.TokyoQuickAnswerMultipleItem
import com.iflytek.component_eiken.normal.home.tokyo.TokyoQuickAnswerResultEntity
import com.iflytek.library_common.utils.debugToast

internal class EikenQuickAnswerProvider(
    private val viewModel: EikenTokyoViewModel,
    private val lifecycle: LifecycleOwner
) : BaseNodeProvider() {

    override val itemViewType: Int = 115
    override val layoutId: Int = R.layout.eiken_item_quick_answer_result

    private val mDataList = mutableListOf<TokyoQuickAnswerMultipleItem>()

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes of any other type leave the row untouched.
        if (item !is TokyoQuickAnswerResultEntity) return
        // Created anew on every bind, so a recycled row gets a new adapter and its click listener
        // is attached again.
        val quickAnswerAdapter = TokyoQuickAnswerAdapter(viewModel, lifecycle)

        helper.getView<RecyclerView>(R.id.itemRv).apply {
            adapter = quickAnswerAdapter
            // With no animator, the nested rows change without item animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            quickAnswerAdapter.addChildClickViewIds(
                R.id.itemQAMainPic, R.id.busWSPlayIv, R.id.busWSRecordPlayIv
            )

            // Three ids are registered above, but only a tap on the main picture has a branch
            // here.
            quickAnswerAdapter.setOnItemChildClickListener { adapter, view, position ->
                when(view.id){
                    R.id.itemQAMainPic -> {
                        "toast".debugToast()
                    }
                }

            }
        }

        // One list serves every row of this provider. It is cleared and refilled on each bind, so
        // it holds the answers of the last row bound.
        mDataList.apply {
            clear()
            addAll(item.answerList)
        }

        quickAnswerAdapter.setList(mDataList)
    }
}
