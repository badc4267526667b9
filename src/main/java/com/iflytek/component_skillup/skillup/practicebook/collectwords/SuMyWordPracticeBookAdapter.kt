/*
 * Binds each collected-word row by writing an entry's word and its translation into the row
 * layout's two text views.
 */
package com.iflytek.component_skillup.skillup.practicebook.collectwords

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.library_business.widget.TitleItem
import com.iflytek.library_business.widget.TitleItemEntity

class SuMyWordPracticeBookAdapter :
    BaseQuickAdapter<TitleItem, BaseViewHolder>(R.layout.su_item_my_word_practice_book) {

    override fun convert(holder: BaseViewHolder, item: TitleItem) {
        // A row whose item is not a TitleItemEntity is left as inflated, with no text set.
        if (item !is TitleItemEntity) {
            return
        }
        holder.setText(R.id.collectWordTv, item.content)
            .setText(R.id.collectTranslationTv, item.content2)
    }
}
