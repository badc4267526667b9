/*
 * Binds reading-comprehension cards into a list. Each row shows the card's title, passage text and
 * picture, taking the Japanese or the default version by the item's showJapanese flag, plus one
 * description shared by all rows. Both bind paths go through notifyShowTranslation, so a payload
 * refresh can switch language without touching the description.
 */
package com.iflytek.library_business.card.reading_comprehension

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.showMultiBlankWithSpan
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class CommonReadingComprehensionAdapter(private val description:String) :
    BaseQuickAdapter<CommonReadingComprehensionCardEntity, BaseViewHolder>(R.layout.bus_adapter_reading_comprehension) {

    init {
        // Taps on the picture go to the adapter's child-click listener instead of the item click.
        addChildClickViewIds(R.id.ivContent)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CommonReadingComprehensionCardEntity,
        payloads: List<Any>
    ) {
        // Payload rebinds redo only the language-dependent views and leave the description from
        // the full bind as it was.
        notifyShowTranslation(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: CommonReadingComprehensionCardEntity) {
        notifyShowTranslation(holder, item)
        holder.setText(R.id.tv_description,description)
        // Every row gets the same constructor description, and it is hidden when blank.
        holder.setGone(R.id.tv_description,description.isBlank())
    }

    private fun notifyShowTranslation(
        holder: BaseViewHolder,
        item: CommonReadingComprehensionCardEntity
    ) {
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        // Each Japanese field falls back to its default when blank. For example, showJapanese true
        // with screenTitleJp null or "  " shows screenTitle.
        val title = if (item.showJapanese) {
            item.screenTitleJp.let {
                if (it.isNullOrBlank()) item.screenTitle else it
            }
        } else item.screenTitle
        tvTitle.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        tvTitle.text = title.parseStrHtmlOrNormal()

        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val text = if (item.showJapanese) {
            item.screenTextJp.ifBlank {
                item.screenText
            }
        } else item.screenText
        tvContent.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        tvContent.text = text.showMultiBlankWithSpan(tvContent.context)

        val ivContent = holder.getView<ImageView>(R.id.ivContent)
        val pic = if (item.showJapanese) {
            item.screenPicJp.ifBlank {
                item.screenPic
            }
        } else item.screenPic
        // The picture view is hidden when the chosen URL is blank; the load call still runs with
        // that value.
        ivContent.visibility = if (pic.isNotBlank()) View.VISIBLE else View.GONE
        loadImageWithUrl(ivContent.context, pic, ivContent)
    }
}
