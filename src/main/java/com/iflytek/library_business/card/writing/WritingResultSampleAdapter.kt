/*
 * Binds each writing sample into one text view: the English answer alone, or English then the
 * Japanese translation on a second line when one exists.
 */
package com.iflytek.library_business.card.writing

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.result.CommonWritingResultEntity

/**
 * 作文结果页的范文列表：每项显示英文范文，有日文译文时另起一行显示
 */
class WritingResultSampleAdapter :
    BaseQuickAdapter<CommonWritingResultEntity.Sample, BaseViewHolder>(R.layout.bus_item_writing_result_sample) {

    override fun convert(holder: BaseViewHolder, item: CommonWritingResultEntity.Sample) {
        // A jp_answer of only spaces counts as blank, so only English is shown.
        val text = if (item.jp_answer.isBlank()) item.en_answer else "${item.en_answer}\n${item.jp_answer}"
        holder.setText(R.id.tvSample, text)
    }
}
