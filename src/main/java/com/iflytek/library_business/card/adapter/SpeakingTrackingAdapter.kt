/*
 * Binds speaking-tracking cards: an optional question description, the tracked text parsed as
 * HTML, and the score badge for practiced items. Empty descriptions and unrendered tracks are
 * removed from the layout rather than just hidden.
 */
package com.iflytek.library_business.card.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingTrackingEntity
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.parseHtml

class SpeakingTrackingAdapter :
    BaseQuickAdapter<CommonSpeakingTrackingEntity, BaseViewHolder>(R.layout.bus_item_speaking_tracking_card) {

    init {
        addChildClickViewIds(R.id.busCardRecordIv, R.id.busTotalScoreTv, R.id.scoreText)
    }

    override fun convert(holder: BaseViewHolder, item: CommonSpeakingTrackingEntity) {
        holder.apply {
            // An empty description collapses the view entirely, so no blank row is left above the
            // track text.
            setGone(R.id.questionDescTv, item.questionDesc.isEmpty())
            setText(R.id.questionDescTv, item.questionDesc)

            setGone(R.id.busTrackTv, !item.showRenderedContent)
            // This sets the text even when the view is gone; the block below replaces it whenever
            // the view is shown.
            setText(R.id.busTrackTv,item.renderContent.parseHtml())

            setVisible(R.id.busScoreView, item.isPracticed)
            if (item.showRenderedContent) {
                // Newlines become </br> so line breaks survive HTML parsing; without this the
                // track would show as one run of text.
                setText(R.id.busTrackTv, item.renderContent.replace("\n", "</br>").parseHtml())
            }
            if (item.isPracticed) {
                setText(R.id.busTotalScoreTv, item.totalScore.percentageConverter().toString())
            }
        }
    }
}
