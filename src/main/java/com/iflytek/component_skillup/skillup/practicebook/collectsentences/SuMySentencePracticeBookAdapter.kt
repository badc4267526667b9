/*
 * Binds each collected-sentence item to one row of the given layout; the fragment owns the list
 * data and click handling.
 */
package com.iflytek.component_skillup.skillup.practicebook.collectsentences

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.practicebook.SuCollectSentenceApiEntity
import com.iflytek.library_common.utils.parseHtml

class SuMySentencePracticeBookAdapter :
    BaseQuickAdapter<SuCollectSentenceApiEntity.Item, BaseViewHolder>(R.layout.su_item_my_sentence_practice_book) {


    override fun convert(holder: BaseViewHolder, item: SuCollectSentenceApiEntity.Item) {
        // Only screen_en_text is bound, after parseHtml; no other field of the item is shown in
        // the row.
        val content = item.screen_en_text.parseHtml()
        holder.setText(R.id.pbsSentenceContent, content)
    }

}
