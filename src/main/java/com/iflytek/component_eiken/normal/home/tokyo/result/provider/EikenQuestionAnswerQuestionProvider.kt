/*
 * Binds a question row that holds a nested vertical list. Each bind builds a new
 * TokyoQuestionAnswerAdapter with the view model and lifecycle owner and fills it from the
 * entity's questionItems.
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
import com.iflytek.component_eiken.normal.home.tokyo.TokyoQuestionAnswerEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoQuestionAnswerResultEntity
import com.iflytek.library_common.utils.debugToast

class EikenQuestionAnswerQuestionProvider(
    private val viewModel: EikenTokyoViewModel,
    private val lifecycle: LifecycleOwner
) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = -3
    override val layoutId: Int
        get() = R.layout.eiken_item_quick_answer_result

    /**
     * One list is shared by every row this provider binds, and each convert clears and refills it
     * before handing it to the inner adapter.
     */
    private val mDataList = arrayListOf<TokyoQuestionAnswerEntity>()


    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as? TokyoQuestionAnswerResultEntity ?: return

        val adapter = TokyoQuestionAnswerAdapter(viewModel, lifecycle)
        val itemRv = helper.getView<RecyclerView>(R.id.itemRv)
        itemRv.adapter = adapter
        // With no item animator, changed inner rows redraw without the default change animation.
        itemRv.itemAnimator = null
        itemRv.layoutManager = LinearLayoutManager(itemRv.context, RecyclerView.VERTICAL, false)
        // Five child views report clicks, but the listener below acts only on itemQAMainPic, where
        // it calls debugToast.
        adapter.addChildClickViewIds(
            R.id.itemQAMainPic,
            R.id.busWSPlayIv,
            R.id.busWSRecordPlayIv,
            R.id.tvExplanation,
            R.id.pictureIv
        )
        adapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.itemQAMainPic -> debugToast("toast")
            }
        }
        // When questionItems is null, the new inner adapter stays empty.
        entity.questionItems?.let {
            mDataList.clear()
            mDataList.addAll(it)
            adapter.setList(mDataList)
        }
    }
}
