/*
 * Binds one sentence-following card per item, showing the description, an optional rendered
 * content block, and a score badge once the item has been practiced. The rendered block comes from
 * one of two sources, chosen by the item's language flag, and the holder's record icon is hidden
 * on every bind.
 */
package com.iflytek.library_business.card.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSentenceFollowingEntity
import com.iflytek.library_business.utils.compatRichText
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class SentenceFollowingAdapter : BaseQuickAdapter<CommonSentenceFollowingEntity, BaseViewHolder>(R.layout.bus_item_sentence_following_card) {

    init {
        // Taps on these views reach the adapter's child-click listener, so the host screen decides
        // what each tap does.
        addChildClickViewIds(R.id.busCardRecordIv, R.id.busTotalScoreTv,R.id.scoreText)
    }

    override fun convert(holder: BaseViewHolder, item: CommonSentenceFollowingEntity) {
        holder.apply {
            setText(R.id.busContentTv, item.desc.parseStrHtmlOrNormal())
            setVisible(R.id.busScoreView, item.isPracticed)
            // The HTML view is made invisible, not gone, when there is no rendered content, so its
            // space is kept and its old text is left untouched.
            setVisible(R.id.busHtmlTv, item.showRenderedContent)
            if (item.showRenderedContent) {
                // With showEnglish, newlines in renderContent become </br> so line breaks survive
                // HTML parsing; otherwise displayContentJp is shown as rich text.
                if (item.showEnglish) {
                    setText(
                        R.id.busHtmlTv,
                        item.renderContent.replace("\n", "</br>").parseHtml()
                    )
                } else {
                    setText(R.id.busHtmlTv, item.displayContentJp.compatRichText())
                }
            }
            // The score text is rewritten only for practiced items; otherwise busScoreView is
            // invisible, so any stale score from a recycled holder is not seen.
            if (item.isPracticed){
                setText(R.id.busTotalScoreTv, item.totalScore.percentageConverter().toString())
            }
            setVisible(R.id.busCardRecordIv, false)
        }
    }
}
