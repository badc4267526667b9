/*
 * Binds a picture speaking card showing the item's picture file, an optional description, and the
 * total score once the card is practiced. The picture, the record icon, the score and the score
 * label are all registered for child clicks.
 */
package com.iflytek.library_business.card.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

/**
 *
 * @desc   :图片卡片
 */
class PictureAdapter : AbsCommonSpeakingCardAdapter(R.layout.bus_item_picture){

    init {
        addChildClickViewIds(R.id.busCardRecordIv,R.id.busTotalScoreTv,
            R.id.scoreText,R.id.itemPicture)
    }

    override fun convert(holder: BaseViewHolder, item: CommonSpeakingCardEntity) {
        val pictureIv = holder.getView<ImageView>(R.id.itemPicture)
        loadImageWithFile(context,File(item.picture),pictureIv)
        // 判断是否有要求
        holder.setGone(R.id.tvDescription,item.question_description.isNullOrBlank())
            .setText(R.id.tvDescription, item.question_description)
            .setVisible(R.id.busScoreView,item.isPracticed) // 总评分View
        if (item.isPracticed) {
            holder.setText(R.id.busTotalScoreTv,item.totalScore.percentageConverter().toString())
        }
        // The record icon is set invisible on every bind, even though it is still registered for
        // child clicks. Because it is invisible rather than gone, it keeps its layout space.
        holder.setVisible(R.id.busCardRecordIv,false)
    }
}
