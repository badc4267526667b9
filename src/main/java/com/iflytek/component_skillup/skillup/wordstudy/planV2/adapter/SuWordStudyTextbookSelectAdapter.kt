/*
 * Renders one row per textbook unit, each with a unit checkbox and a wrapping grid of that unit's
 * parts, and gathers the user's picks. convert binds one unit at a time, reusing one
 * SuWordStudyNodeSelectedPartAdapter per unitId from adapterMap. Unit and part check changes are
 * passed out through the two listeners set by setUnitCheckedListener and setPartCheckedListener.
 * getSelectedList later reads the isSelected flags stored on the data items, not any view state.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudySelectTextbookEntity

class SuWordStudyTextbookSelectAdapter :
    BaseQuickAdapter<WordStudySelectTextbookEntity, BaseViewHolder>(
        R.layout.su_item_word_study_configure_textbook_select
    ) {

    /**
     * Called with the unit's id, the part id and the new state each time a part adapter reports a
     * selection change.
     */
    private var partListener: ((unitId: Int?, partId: Int?, checked: Boolean?) -> Unit)? = null
    private var unitListener: ((unitId: Int?, checked: Boolean?) -> Unit)? = null
    /**
     * Keyed by unitId, so a recycled row bound again to the same unit gets the same part adapter
     * back. All units with a null unitId share one entry.
     */
    private val adapterMap = hashMapOf<Int?, SuWordStudyNodeSelectedPartAdapter>()

    override fun convert(holder: BaseViewHolder, item: WordStudySelectTextbookEntity) {
        holder.setText(R.id.unitNameTv, item.content)
        val checked = item.isSelected
        val unitCbx = holder.getView<AppCompatCheckBox>(R.id.unitCheckBox).apply {
            isChecked = checked
        }
        // The listener is set after isChecked is assigned, and a recycled view still carries the
        // listener from its previous item. The isPressed check drops every change that was not a
        // direct touch.
        unitCbx.setOnCheckedChangeListener { buttonView, isChecked ->
            // 只处理手动选择时的逻辑
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            item.isSelected = isChecked
            // Posting defers the callback to the next message loop pass, after the checkbox has
            // finished its own state change.
            unitCbx.post {
                unitListener?.invoke(item.unitId, isChecked)
            }
        }
        // 按单元缓存小节适配器
        val unitId = item.unitId
        val partAdapter = adapterMap[unitId] ?: SuWordStudyNodeSelectedPartAdapter().also {
            adapterMap[unitId] = it
        }
        val partRv = holder.getView<RecyclerView>(R.id.partRv)
        partRv.adapter = partAdapter
        // Parts flow left to right and wrap onto new rows, with each row starting at the left
        // edge.
        val manager = FlexboxLayoutManager(partRv.context)
        manager.flexWrap = FlexWrap.WRAP
        manager.flexDirection = FlexDirection.ROW
        manager.alignItems = AlignItems.STRETCH
        manager.justifyContent = JustifyContent.FLEX_START
        partRv.layoutManager = manager
        partAdapter.setSelectedStatusListener { partId, isSelected ->
            partListener?.invoke(item.unitId, partId, isSelected)
        }
        // A fresh copy of partList is handed to the adapter on every bind.
        partAdapter.setList(item.partList.toMutableList())
    }

    /**
     * Drops every cached part adapter, so the next bind of each unit creates a new one.
     */
    fun clearPartAdapter() {
        adapterMap.clear()
    }

    /**
     * A unit is included only if at least one of its parts is selected, and it is returned as a
     * copy holding just those parts. The unit's own isSelected flag plays no part here.
     */
    fun getSelectedList(): List<WordStudySelectTextbookEntity> {
        val list = mutableListOf<WordStudySelectTextbookEntity>()
        data.forEach {
            val selectedPartList =
                it.partList.filter { part -> part.isSelected }.toMutableList()
            if (selectedPartList.isNotEmpty()) {
                list.add(it.copy(partList = selectedPartList))
            }
        }
        return list
    }

    fun setPartCheckedListener(action: ((unitId: Int?, partId: Int?, checked: Boolean?) -> Unit)?) {
        partListener = action
    }

    fun setUnitCheckedListener(action: ((unitId: Int?, checked: Boolean?) -> Unit)?) {
        unitListener = action
    }
}
