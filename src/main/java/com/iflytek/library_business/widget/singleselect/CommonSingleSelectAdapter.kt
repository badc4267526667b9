/*
 * Shows text options for a single-choice question and reacts to taps according to a select mode.
 * Each entity's currentType decides the item's mark icon, background and text color in convert.
 * The tap handlers change those types in mDataList and then push that list back with setList so
 * the items redraw. setSelectItemData fills the list, and initSelectMode must run before taps do
 * anything, because it installs the click listener. In the immediate, delay and no-feedback modes
 * the first tap blocks further taps until initSelectMode runs again.
 */
package com.iflytek.library_business.widget.singleselect

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class CommonSingleSelectAdapter :
    BaseQuickAdapter<CommonSingleSelectEntity, BaseViewHolder>(R.layout.bus_item_common_single_select) {

    companion object {

        /**
         * Unselected state with no mark; it is also the entity's default type.
         */
        const val TYPE_DEFAULT = 1

        /**
         * 选中状态
         */
        const val TYPE_SELECT = 2

        /**
         * 正确状态
         */
        const val TYPE_RIGHT = 3

        /**
         * 错误状态
         */
        const val TYPE_WRONG = 4
    }

    /**
     * Receives the tapped entity after a tap is graded or selected; while null, taps only change
     * the view.
     */
    private var mListener: ((CommonSingleSelectEntity) -> Unit)? = null

    /**
     * Holds the same entity objects as the list given to setSelectItemData, so changing
     * currentType here changes what convert reads.
     */
    private val mDataList = mutableListOf<CommonSingleSelectEntity>()

    /**
     * Gate for taps. The first tap clears it in every mode but 4, and only initSelectMode sets it
     * back to true.
     */
    private var mCanClick = true

    init {
        // Only taps on the content view reach the child click listener installed by
        // initSelectMode.
        addChildClickViewIds(R.id.busSingleSelectContent)
    }

    override fun convert(holder: BaseViewHolder, item: CommonSingleSelectEntity) {
        holder.setText(R.id.busSingleSelectContent, item.content.parseStrHtmlOrNormal())
        // Every state branch sets the mark visibility, background and text color, because recycled
        // holders keep the previous item's values. A type outside 1–4 sets none of them.
        when (item.currentType) {
            TYPE_DEFAULT -> {
                holder.setVisible(R.id.busSingleSelectMark, false)
                holder.setBackgroundResource(
                    R.id.busSingleSelectContent,
                    R.drawable.bus_bg_single_select_item_default
                )
                holder.setTextColor(
                    R.id.busSingleSelectContent,
                    getColorCompat(R.color.common_title)
                )
            }

            TYPE_SELECT -> {
                holder.setVisible(R.id.busSingleSelectMark, false)
                holder.setBackgroundResource(
                    R.id.busSingleSelectContent,
                    R.drawable.bus_bg_single_select_item_selected
                )
                holder.setTextColor(
                    R.id.busSingleSelectContent,
                    getColorCompat(R.color.common_title)
                )
            }

            TYPE_RIGHT -> {
                // The mark is shown only in the right and wrong states.
                holder.setVisible(R.id.busSingleSelectMark, true)
                holder.setImageResource(
                    R.id.busSingleSelectMark,
                    R.drawable.bus_icon_select_right
                )
                holder.setBackgroundResource(
                    R.id.busSingleSelectContent,
                    R.drawable.bus_bg_single_select_item_right
                )
                holder.setTextColor(
                    R.id.busSingleSelectContent,
                    getColorCompat(R.color.bus_color_stroke_single_select_item_right)
                )
            }

            TYPE_WRONG -> {
                holder.setVisible(R.id.busSingleSelectMark, true)
                holder.setImageResource(
                    R.id.busSingleSelectMark,
                    R.drawable.bus_icon_select_wrong
                )
                holder.setBackgroundResource(
                    R.id.busSingleSelectContent,
                    R.drawable.bus_bg_single_select_item_wrong
                )
                holder.setTextColor(
                    R.id.busSingleSelectContent,
                    getColorCompat(R.color.bus_color_stroke_single_select_item_wrong)
                )
            }
        }
    }


    /**
     * Grades the tapped option. A wrong pick becomes TYPE_WRONG and the first right option becomes
     * TYPE_RIGHT, so both show. A right pick becomes TYPE_RIGHT alone. In both cases the list
     * redraws, a sound plays and the listener gets the tapped entity. A position outside the list
     * does nothing.
     */
    private fun checkResult(currentPos: Int) {
        var currentItem = mDataList.getOrNull(currentPos)
        if (currentItem == null) return

        if (!currentItem.isRightAns) {
            // If no entity is marked right, only the wrong mark is shown.
            val rightItem = mDataList.firstOrNull { it.isRightAns }
            rightItem?.currentType = TYPE_RIGHT
            currentItem.currentType = TYPE_WRONG
            setList(mDataList)
            FeedbackSoundPlayer.defaultSelectWrongSound()
            mListener?.invoke(currentItem)
        } else {
            currentItem.currentType = TYPE_RIGHT
            setList(mDataList)
            FeedbackSoundPlayer.defaultSelectRightSound()
            mListener?.invoke(currentItem)
        }
    }

    /**
     * Changes types without redrawing, so callers must notify the adapter afterwards.
     */
    private fun clearAllStatus() {
        mDataList.forEach {
            it.currentType = TYPE_DEFAULT
        }
    }

    /**
     * Copies the references into mDataList before handing the list to the adapter. Any types
     * already set in the entities are kept and drawn.
     */
    fun setSelectItemData(dataList: MutableList<CommonSingleSelectEntity>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        setNewInstance(dataList)
    }

    /**
     * 选中
     */
    fun showSelectingView(pos: Int) {
        // Example: pos 2 of four options gives DEFAULT, DEFAULT, SELECT, DEFAULT. A pos outside
        // the list leaves every option DEFAULT.
        mDataList.forEachIndexed { index, entity ->
            entity.currentType = if (index == pos) TYPE_SELECT else TYPE_DEFAULT
        }
        setList(mDataList)
    }

    /**
     * Redraws with every option in its default state but leaves mCanClick as it is. After a
     * one-shot mode, taps stay blocked until initSelectMode runs again.
     */
    fun reset() {
        clearAllStatus()
        notifyDataSetChanged()
    }

    fun setAnswerListener(action: (CommonSingleSelectEntity) -> Unit) {
        mListener = action
    }

    /**
     * 初始化选择模式，立即显示，延迟显示，无反馈显示
     * @param selectMode 详见 [CommonSelectMode]
     */
    fun initSelectMode(selectMode: Int) {
        // Re-enables taps and replaces any earlier click listener, so calling this again rearms
        // the widget.
        mCanClick = true
        setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.busSingleSelectContent) {
                if (!mCanClick) {
                    return@setOnItemChildClickListener
                }
                // 只有模式4允许重复点击
                mCanClick = selectMode == 4
                // Example: in SELECT_MODE_DELAY the first tap selects an option and then blocks
                // further taps, so the choice cannot be changed.
                when (selectMode) {
                    CommonSelectMode.SELECT_MODE_IMMEDIATELY -> {
                        checkResult(position)
                    }
                    CommonSelectMode.SELECT_MODE_DELAY -> {
                        showSelectingView(position)
                    }
                    CommonSelectMode.SELECT_MODE_NO_FEEDBACK -> {
                        // 先显示选中的样式
                        showSelectingView(position)
                        // 再执行无反馈的回调选项点击逻辑
                        if (mDataList[position].isRightAns) {
                            // The listener gets the tapped entity whether it is right or wrong,
                            // with no sound and no right or wrong styling.
                            mListener?.invoke(mDataList[position])
                        } else {
                            mListener?.invoke(mDataList[position])
                        }
                    }
                    // Mode 4 has no named constant. It selects and reports every tap and lets the
                    // user change the choice.
                    4 -> {
                        showSelectingView(position)
                        mListener?.invoke(mDataList[position])
                    }
                else -> {
                    }
                }
            }
        }
    }
}
