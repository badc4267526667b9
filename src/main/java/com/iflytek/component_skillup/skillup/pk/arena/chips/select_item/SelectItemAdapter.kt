/*
 * Shows the options of an arena choice question in a RecyclerView and grades the one the user
 * taps. Each tap runs checkAnswer, which writes status 2 or 3 into the shared SelectItemData
 * objects. When the pick is wrong it also marks the correct option. It then turns off clicks for
 * the whole adapter and redraws every row, and only after that is the listener told which option
 * was chosen. Each row's look comes only from its item's status in bind.
 */
package com.iflytek.component_skillup.skillup.pk.arena.chips.select_item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuItemArenaSingleSelectionBoxBinding
import com.iflytek.component_skillup.skillup.pk.entity.SelectItemData
import com.iflytek.library_common.utils.getColorCompat

/**
 * 竞技场- 选择题  选项条目
 */
class SelectItemAdapter(
    private val dataList: MutableList<SelectItemData>,
    private val mListener: OnSelectItemClickListener
) :
    RecyclerView.Adapter<SelectItemAdapter.SelectItemViewHolder>() {

    /**
     * Shared by all rows: once any option is tapped it becomes false, and after the full redraw
     * every row is bound as not clickable; nothing in this adapter sets it back to true.
     */
    private var itemClickable = true

    class SelectItemViewHolder(val binding: SuItemArenaSingleSelectionBoxBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: SelectItemData) {
            binding.content.setText(data.content)
            //答题状态显示
            when (data.status) {
                1 -> { //未答题
                    binding.contentRootRl.setBackgroundResource(R.drawable.su_bg_pk_select_item_normal)
                    binding.content.setTextColor(getColorCompat(R.color.common_title))
                    binding.answerStatusIv.visibility = View.GONE
                }
                2 -> {
                    // 答题正确
                    binding.contentRootRl.setBackgroundResource(R.drawable.su_bg_pk_select_item_right)
                    binding.content.setTextColor(getColorCompat(R.color.common_white))
                    binding.answerStatusIv.visibility = View.VISIBLE
                    binding.answerStatusIv.setImageResource(R.drawable.su_bg_arena_answer_result_right)
                }
                3 -> { //答题错误
                    binding.contentRootRl.setBackgroundResource(R.drawable.su_bg_pk_select_item_error)
                    binding.content.setTextColor(getColorCompat(R.color.common_white))
                    binding.answerStatusIv.visibility = View.VISIBLE
                    binding.answerStatusIv.setImageResource(R.drawable.su_bg_arena_answer_result_error)
                }

            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemViewHolder {
        val binding = SuItemArenaSingleSelectionBoxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    override fun onBindViewHolder(holder: SelectItemViewHolder, position: Int) {
        holder.bind(dataList[position])
        // The listener must be set before setItemClickStatus, because setting an OnClickListener
        // makes a View clickable again, so only the following call can switch the row off.
        itemClickEvent(holder, position)
        setItemClickStatus(holder)
    }

    private fun setItemClickStatus(holder: SelectItemViewHolder) {
        holder.binding.contentRootRl.isClickable = itemClickable
    }

    /**
     * item点击事件
     */
    private fun itemClickEvent(holder: SelectItemViewHolder, position: Int) {
        holder.binding.contentRootRl.setOnClickListener {
            // Grading runs first, so the listener receives the item with its status already
            // changed to 2 or 3.
            checkAnswer(position)
            mListener.onItemClick(dataList[position])
        }
    }

    /**
     * 校验答案
     */
    private fun checkAnswer(position: Int) {
        val clickItemData = dataList[position]
        // Example: options A, B and C with only B correct; tapping A sets A to 3, findRightAnswer
        // sets B to 2, and C stays 1. The redraw then shows A as wrong, B as right and all three
        // rows unclickable.
        if (clickItemData.correctAnswer) {
            //答题正确
            clickItemData.status = 2
        } else { //答题错误
            clickItemData.status = 3
            findRightAnswer()
        }
        // Set before notifyDataSetChanged so that the rebind of every row, not just the tapped
        // one, applies the disabled state.
        itemClickable = false
        notifyDataSetChanged()
    }

    /**
     * 查找正确答案
     */
    private fun findRightAnswer() {
        //正确的选项置为答题正确的状态
        dataList.forEach { itemData ->
            if (itemData.correctAnswer) {
                // With several correct options all of them are marked; with none, only the tapped
                // wrong option changes colour.
                itemData.status = 2
            }
        }

        val rightAnswerList = dataList.filter { it.correctAnswer }
        if (rightAnswerList.isNotEmpty()) {
            rightAnswerList[0]?.let {
                it.status = 2
            }
        }
    }

}
