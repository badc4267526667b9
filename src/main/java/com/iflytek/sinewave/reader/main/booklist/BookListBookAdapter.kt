/*
 * Binds each book list entry to a row with its cover, name, a coloured level badge and an action
 * button. The button's look depends on select mode and on whether the book is already added. Taps
 * on the action area reach the adapter's child click listener, which is registered in init. The
 * badge background is built fresh for each row as a ShapeDrawable outline tinted with the entry's
 * level colour.
 */
package com.iflytek.sinewave.reader.main.booklist

import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_base.dp2px
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.ReaderBookListEntity

class BookListBookAdapter : BaseQuickAdapter<ReaderBookListEntity, BaseViewHolder>(R.layout.reader_item_booklist_book) {

    init {
        addChildClickViewIds(R.id.actionRoot)
    }

    override fun convert(holder: BaseViewHolder, item: ReaderBookListEntity) {
        loadImageWithUrl(context, item.bookCover, holder.getView(R.id.bookCoverIv))
        holder.setText(R.id.bookNameTv, item.bookName)

        // Each of the four corners takes an x and a y radius, so eight equal values give every
        // corner the same 16dp rounding.
        val right = dp2px(16F)
        val outerR = floatArrayOf(right, right, right, right, right, right, right, right)

        val inset = dp2px(1F)
        // A 1dp inset on every side makes RoundRectShape fill only the outer ring, so the badge is
        // drawn as a thin border in the level colour.
        val insetRectF = RectF(inset, inset, inset, inset)

        // The inner corners use the same radius, so the hollow centre keeps the rounded outline.
        val innerR = floatArrayOf(right, right, right, right, right, right, right, right)

        val bookLevelDrawable = ShapeDrawable(RoundRectShape(outerR, insetRectF, innerR))
        // Color.parseColor throws IllegalArgumentException for a malformed value, so
        // bookLevelColor must be a valid colour string such as #RRGGBB.
        bookLevelDrawable.paint.color = Color.parseColor(item.bookLevelColor)
        holder.getView<TextView>(R.id.bookLevel).let {
            it.text = item.bookLevel
            it.setTextColor(Color.parseColor(item.bookLevelColor))
            it.background = bookLevelDrawable
        }

        // Select mode takes priority over the added state and shows the select label with no icon.
        if(item.selectMode){
            holder.setText(R.id.actionTv, R.string.reader_booklist_select_book)
            holder.setTextColor(R.id.actionTv, getColorCompat(R.color.common_white))
            holder.setGone(R.id.actionIv, true)
            holder.setBackgroundResource(R.id.actionRoot, R.drawable.reader_bg_book_action_add)
        }else{
            if(item.bookAdded){
                //变成已加入
                holder.setText(R.id.actionTv, R.string.reader_booklist_remove_book)
                holder.setTextColor(R.id.actionTv, getColorCompat(R.color.common_theme))
                holder.setGone(R.id.actionIv, false)
                holder.setImageResource(R.id.actionIv, R.drawable.reader_icon_booklist_remove)
                holder.setBackgroundResource(R.id.actionRoot, R.drawable.reader_bg_book_action_remove)

            }else{
                //变成加入书包
                if(!item.bookAdded){
                    holder.setText(R.id.actionTv, R.string.reader_booklist_add_book)
                    holder.setTextColor(R.id.actionTv, getColorCompat(R.color.common_white))
                    holder.setGone(R.id.actionIv, false)
                    holder.setImageResource(R.id.actionIv, R.drawable.reader_icon_booklist_add)
                    holder.setBackgroundResource(R.id.actionRoot, R.drawable.reader_bg_book_action_add)
                }

            }
        }


    }
}
