/*
 * Lists phonetic challenge items and highlights the one currently being assessed. The host passes
 * an adapter position to freshProcessingItem, and convert compares it with each holder's layout
 * position. The matching row gets the selected background and highlight colors, and every other
 * row gets the default style. The stored index starts at -1, so no row is highlighted until the
 * first call.
 */
package com.iflytek.library_business.card.adapter

import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.utils.wrapperBrackets
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.parseHtml

/**
 *
 * @desc   : 音标挑战
 */
class PhonogramChallengeAdapter : BaseQuickAdapter<CommonSpeakingCardEntity, BaseViewHolder>(R.layout.bus_item_phonogram_challenge){

    // 当前level正在显示的item
    private var mCurrentIndex = -1

    override fun convert(holder: BaseViewHolder, item: CommonSpeakingCardEntity) {
        holder.setText(R.id.phContentTv, item.originRenderContent.parseHtml())
            .setGone(R.id.phPhonogramTv, item.phonetic.isNullOrBlank())
            .setText(R.id.phPhonogramTv, item.phonetic.wrapperBrackets())
            .setText(R.id.phTranslationTv, item.translation)
        // Text size follows the item's ppr value: 30 sp for word, 22 sp for phrase and 18 sp for
        // sentence. Any other value leaves whatever size the recycled view already had.
        when(item.ppr){
            "word"->{
                holder.getView<TextView>(R.id.phContentTv).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
            }
            "phrase"->{
                holder.getView<TextView>(R.id.phContentTv).setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            }
            "sentence"->{
                holder.getView<TextView>(R.id.phContentTv).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        }

        if (mCurrentIndex == holder.layoutPosition){
            holder.setBackgroundResource(R.id.phContentRoot,R.drawable.bus_bg_phonogram_challenge_item_select)

            // Black font tags in the HTML are rewritten to the highlight color in both their
            // single-quoted and double-quoted forms, so inline spans match the row's text color.
            // Font tags with other colors are left unchanged.
            val html = item.originRenderContent.replace("font color='black'","font color=\"#FFFAD81E\"")
                .replace("font color=\"black\"","font color=\"#FFFAD81E\"")
            holder.setText(
                R.id.phContentTv,html.parseHtml()
            )
            holder.setTextColor(R.id.phContentTv, Color.parseColor("#FFFAD81E"))
                .setTextColor(R.id.phPhonogramTv,getColorCompat(R.color.base_color_white))
                .setTextColor(R.id.phTranslationTv,getColorCompat(R.color.base_color_white))
        }else{
            holder.setBackgroundResource(R.id.phContentRoot,R.drawable.bus_bg_phonogram_challenge_item_default)
            holder.setText(R.id.phContentTv,item.originRenderContent.parseHtml())
                .setTextColor(R.id.phContentTv, getColorCompat(R.color.common_title))
                .setTextColor(R.id.phPhonogramTv,getColorCompat(R.color.common_subtitle))
                .setTextColor(R.id.phTranslationTv,getColorCompat(R.color.common_subtitle))
        }
    }

    // 刷新 正在评测的item
    fun freshProcessingItem(currentIndex: Int) {
        this.mCurrentIndex = currentIndex
        // Every row is rebound, which redraws both the previously highlighted row and the newly
        // highlighted one.
        notifyDataSetChanged()
    }
}
