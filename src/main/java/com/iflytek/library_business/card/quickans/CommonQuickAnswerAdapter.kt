/*
 * Binds each quick-answer entity to a list row. The description and question text are parsed as
 * HTML or plain text, the image is loaded from a local file into a rounded view, and the score
 * panel appears only once the item is practiced. The picture and record icon are registered as
 * child click targets so the host can handle taps on them.
 */
package com.iflytek.library_business.card.quickans

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonQuickAnswerEntity
import com.iflytek.library_common.utils.clipToRound
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

class CommonQuickAnswerAdapter : BaseQuickAdapter<CommonQuickAnswerEntity, BaseViewHolder>(
    R.layout.bus_item_quick_answer
) {
    init {
        addChildClickViewIds(R.id.itemPic, R.id.busCardRecordIv)
    }

    override fun convert(holder: BaseViewHolder, item: CommonQuickAnswerEntity) {
        //问题描述
        holder.setGone(R.id.tv_description, item.questionDesc.isEmpty())
        if(item.questionDesc.isNotEmpty())holder.setText(R.id.tv_description,item.questionDesc.parseStrHtmlOrNormal())
        //问题
        holder.setGone(R.id.busContentTv, item.screenTextEn.isEmpty())
        // Visibility depends only on the English text being empty, even when the Japanese variant
        // is the one displayed.
        if(item.screenTextEn.isNotEmpty())holder.setText(R.id.busContentTv,  (if (item.showEnglish) item.screenTextEn else item.screenTextJp).parseStrHtmlOrNormal())
        //图片
        val imageView = holder.getView<ImageView>(R.id.itemPic)
        imageView.clipToRound(5f)
        loadImageWithFile(imageView.context, File(item.imagePath), imageView)

        //分数视图
        holder.setGone(R.id.busScoreView, !item.isPracticed)
        if (item.isPracticed) {
            holder.setText(R.id.busTotalScoreTv, item.totalScore.percentageConverter().toString())
        }
        // The record icon is hidden on every bind, although it stays registered as a clickable
        // child view.
        holder.setVisible(R.id.busCardRecordIv, false)

    }
}
