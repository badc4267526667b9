/*
 * Renders the blanks of a word-filling question as a ListAdapter list of WordBeFilledData, with
 * BeFilledDiff deciding which rows to rebind when a new list is submitted. Tapping a blank passes
 * that item's index to the ArenaViewModel's wordDownAction. The adapter keeps no state of its own
 * beyond the current list.
 */
package com.iflytek.component_skillup.skillup.pk.arena.chips.word_filling

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuItemPkWfBefilledBinding
import com.iflytek.component_skillup.skillup.pk.arena.ArenaViewModel
import com.iflytek.component_skillup.skillup.pk.entity.WordBeFilledData
import com.iflytek.library_base.exts.onClick

class BeFilledAdapter(private val mViewModel: ArenaViewModel) : ListAdapter<WordBeFilledData, BeFilledAdapter.BeFilledViewHolder>(BeFilledDiff) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeFilledViewHolder {
        return BeFilledViewHolder(SuItemPkWfBefilledBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BeFilledViewHolder, position: Int) {
        holder.bind(getItem(position), mViewModel)
    }

    class BeFilledViewHolder(private val mBinding: SuItemPkWfBefilledBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bind(mData: WordBeFilledData, mViewModel: ArenaViewModel) {
            // The handler is installed again on every bind, so it always carries the index of the
            // item now shown in this row, even after the view is recycled.
            mBinding.contentText.onClick {
                mViewModel.wordDownAction(mData.index)
            }
            mBinding.contentText.text = mData.content
            // Status 0 and 1 both draw the white underline, and 2 removes it. Other values, such
            // as the 3 and 4 handled by SampleAnsAdapter, leave the underline as it was last
            // bound.
            when (mData.status) {
                0 -> {
                    mBinding.underLineView.setBackgroundResource(R.drawable.su_bg_arena_white_line)
                }
                1 -> {
                    mBinding.underLineView.setBackgroundResource(R.drawable.su_bg_arena_white_line)
                }
                2 -> {
                    mBinding.underLineView.background = null
                }
            }

        }
    }
}
