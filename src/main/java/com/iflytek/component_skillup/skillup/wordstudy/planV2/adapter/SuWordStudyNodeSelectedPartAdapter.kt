/*
 * Binds each textbook part to a check box labelled with its content and checked from isSelected.
 * Only user touches write back to the entity and reach the listener from
 * setSelectedStatusListener, which is posted to run later.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudySelectTextbookEntity

/**
 * 描述：选择部分
 */
class SuWordStudyNodeSelectedPartAdapter : BaseQuickAdapter<WordStudySelectTextbookEntity.Part, BaseViewHolder>(
    R.layout.su_item_word_study_select_part, null
) {

    private var stateChangeListener: ((partId:Int, state:Boolean) -> Unit)? = null

    init {
        addChildClickViewIds(R.id.unitCheckBox)
    }

    override fun convert(holder: BaseViewHolder, item: WordStudySelectTextbookEntity.Part) {
        val checkBox = holder.getView<CheckBox>(R.id.unitCheckBox)
        checkBox.text = item.content
        // This runs before the new listener is attached, so on a recycled view it can fire the
        // previous item's listener. The isPressed guard in that listener drops such programmatic
        // changes.
        checkBox.isChecked = item.isSelected
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener

            item.isSelected = isChecked
            checkBox.post {
                stateChangeListener?.invoke(item.partId, isChecked)
            }
        }
    }

    /**
     * 设置选中状态的监听回调
     */
    fun setSelectedStatusListener(action: ((partId:Int, state:Boolean) -> Unit)?){
        stateChangeListener = action
    }

}
