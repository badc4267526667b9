/*
 * Renders the candidate words a player can place into blanks, as a ListAdapter list diffed by
 * SampleAnsDiff. Tapping a word passes its index to the ArenaViewModel's wordUpAction, and the
 * item's status picks one of two colour and background schemes.
 */
package com.iflytek.component_skillup.skillup.pk.arena.chips.word_filling

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuItemArenaWfSampleBinding
import com.iflytek.component_skillup.skillup.pk.arena.ArenaViewModel
import com.iflytek.component_skillup.skillup.pk.entity.WordBeFilledData
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.utils.getColorCompat

class SampleAnsAdapter(private val mViewModel: ArenaViewModel) : ListAdapter<WordBeFilledData, SampleAnsAdapter.SampleAnsViewHolder>(SampleAnsDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleAnsViewHolder {
        return SampleAnsViewHolder(SuItemArenaWfSampleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }

    override fun onBindViewHolder(holder: SampleAnsViewHolder, position: Int) {
        holder.bind(getItem(position), mViewModel)
    }

    class SampleAnsViewHolder(private val mBinding: SuItemArenaWfSampleBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bind(mData: WordBeFilledData, mViewModel: ArenaViewModel) {
            // Installed again on each bind, so the click always reports the index of the item
            // currently bound to this recycled row.
            mBinding.wordUPTv.onClick {
                mViewModel.wordUpAction(mData.index)
            }
            mBinding.wordUPTv.text = mData.content
            // Status 3 sets the su_arena_word_filled2 text colour with the filled background, and
            // 4 sets white text on the selected background. Other values, including the 0 to 2
            // used by BeFilledAdapter, leave the row's colours as last bound.
            when (mData.status) {
                3 -> {
                    mBinding.wordUPTv.setTextColor(getColorCompat(R.color.su_arena_word_filled2))
                    mBinding.wordUPTv.setBackgroundResource(R.drawable.su_bg_arena_word_filled)
                }
                4 -> {
                    mBinding.wordUPTv.setTextColor(getColorCompat(R.color.common_white))
                    mBinding.wordUPTv.setBackgroundResource(R.drawable.su_bg_arena_word_selected)

                }
            }
        }
    }
}
