/*
 * Lists homework as checkable rows whose selection lives in each entity's isSelected. A tap on a
 * row flips its check box. The check box listener set in convert then stores the state and passes
 * the homework id to the callback from setHomeworkListener, so row taps and direct check box taps
 * report the same way. getSelectedList returns the selected entities in data order.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter

import android.widget.CheckBox
import android.view.ViewGroup
import androidx.core.view.children
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudySelectHomeworkEntity

class SuWordStudySelectHomeworkAdapter : BaseQuickAdapter<WordStudySelectHomeworkEntity, BaseViewHolder>(
    R.layout.su_item_word_study_select_homework, null
) {

    init {
        setOnItemClickListener { _, view, position ->
            val item = data.getOrNull(position) ?: return@setOnItemClickListener
            val rootLayout = view as? ViewGroup ?: return@setOnItemClickListener

            // isSelected is read before flipping because assigning isChecked fires the check box
            // listener, which already stores the new state. The next line then repeats that same
            // write.
            for (child in rootLayout.children) {
                if (child is CheckBox) {
                    // 先记录原状态，setChecked 会触发监听修改 isSelected
                    val selected = item.isSelected
                    child.isChecked = !selected
                    item.isSelected = !selected
                }
            }
        }
    }

    private var homeworkListener: ((Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: WordStudySelectHomeworkEntity) {

        val checkbox = holder.getView<CheckBox>(R.id.homeworkCheckbox)
        // Detaching first keeps the listener left by a previously bound item from firing, and
        // changing the wrong entity, while this item's state is restored.
        checkbox.setOnCheckedChangeListener(null)
        if (checkbox.isChecked != item.isSelected) checkbox.isChecked = item.isSelected
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            item.isSelected = isChecked
            homeworkListener?.invoke(item.homeworkId)
        }
        holder.setText(R.id.homeworkTitleTv, item.homeworkTitle)
        holder.setText(R.id.homeworkStartTimeTv, item.homeworkStartTime)

    }

    /**
     * 获取选中的作业集合
     */
    fun getSelectedList(): List<WordStudySelectHomeworkEntity> {
        val list = arrayListOf<WordStudySelectHomeworkEntity>()
        data.forEach {
            if (it.isSelected) list.add(it)
        }
        return list
    }

    /**
     * 设置选择监听的回调
     */
    fun setHomeworkListener(action: ((homeworkId: Int) -> Unit)?) {
        this.homeworkListener = action
    }
}
