/*
 * Tells the blank list's ListAdapter how to match old and new WordBeFilledData items: identity
 * goes by equals, and a visible change goes by status and content, the two fields BeFilledAdapter
 * draws.
 */
package com.iflytek.component_skillup.skillup.pk.arena.chips.word_filling

import androidx.recyclerview.widget.DiffUtil

import com.iflytek.component_skillup.skillup.pk.entity.WordBeFilledData

object BeFilledDiff : DiffUtil.ItemCallback<WordBeFilledData>() {
    override fun areItemsTheSame(oldItem: WordBeFilledData, newItem: WordBeFilledData): Boolean {
        return oldItem == newItem

    }

    override fun areContentsTheSame(oldItem: WordBeFilledData, newItem: WordBeFilledData): Boolean {
        return (oldItem.status == newItem.status) && (oldItem.content == newItem.content)
    }
}
