/*
 * Matches candidate-word items across list updates for SampleAnsAdapter: equal objects count as
 * the same item, and a row is rebound only when status or content, the fields it draws, differ.
 */
package com.iflytek.component_skillup.skillup.pk.arena.chips.word_filling

import androidx.recyclerview.widget.DiffUtil

import com.iflytek.component_skillup.skillup.pk.entity.WordBeFilledData

object SampleAnsDiff : DiffUtil.ItemCallback<WordBeFilledData>() {
    override fun areItemsTheSame(oldItem: WordBeFilledData, newItem: WordBeFilledData): Boolean {
        return oldItem == newItem

    }

    override fun areContentsTheSame(oldItem: WordBeFilledData, newItem: WordBeFilledData): Boolean {
        return (oldItem.status == newItem.status) && (oldItem.content == newItem.content)
    }
}
