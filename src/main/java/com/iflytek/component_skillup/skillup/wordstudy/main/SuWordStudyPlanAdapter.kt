/*
 * Binds word study plan entries to one of two row layouts, picked by item type. Only book-cover
 * rows get data bound: the name, a formatted word count, and a finished tag and background.
 * Add-plan rows show their layout unchanged.
 */
package com.iflytek.component_skillup.skillup.wordstudy.main

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyPlanEntity
import com.iflytek.library_common.utils.getString

class SuWordStudyPlanAdapter :
  BaseMultiItemQuickAdapter<SuWordStudyPlanEntity, BaseViewHolder>() {


  companion object {
    /**
     * Each entry's item type must equal one of these values for the adapter to pick the matching
     * layout registered in init.
     */
    const val SU_WS_TYPE_BOOK_COVER = 1
    const val SU_WS_TYPE_ADD_PLAN = 2
  }

  init {
    addItemType(SU_WS_TYPE_BOOK_COVER, R.layout.su_item_wordstudy_plan_book)
    addItemType(SU_WS_TYPE_ADD_PLAN, R.layout.su_item_wordstudy_add_plan)
  }

  override fun convert(holder: BaseViewHolder, item: SuWordStudyPlanEntity) {
    when (holder.itemViewType) {
      SU_WS_TYPE_BOOK_COVER -> {
        // A book counts as finished when completed_number >= total_number. For example, 40/40, or
        // 0/0 when the total is zero, shows the tag. The same test picks the finished background.
        holder.setVisible(R.id.wsBookFinishedTag,item.completed_number >= item.total_number)
        val bgRes = if (item.completed_number >= item.total_number) {
          R.drawable.su_bg_wordstudy_bookcover_finished
        } else {
          R.drawable.su_bg_wordstudy_bookcover_unfinish
        }
        holder.setBackgroundResource(R.id.wsBookCover, bgRes)

        holder.setText(R.id.wsBookName, item.name)

        // The word-count string resource is a format pattern filled with total_number.
        holder.setText(
          R.id.swBookWordsNum,
          String.format(context.getString(R.string.su_wordstudy_words_count), item.total_number)
        )
      }
    }
  }
}
