/*
 * Binds each bookcase entry to the book item layout and picks the cell's look from its item type.
 * A book cell shows its reading progress, name and round-cornered cover, and shows a selection
 * marker only in edit mode. An add-book cell hides the book views and shows its add icon only
 * outside edit mode. Any other item type is left exactly as the recycled holder had it.
 */
package com.iflytek.sinewave.reader.main.bookcase

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.iflytek.sinewave.reader.BookType
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.ReaderBookEntity
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class BookcaseBookAdapter : BaseQuickAdapter<ReaderBookEntity, BaseViewHolder>(R.layout.reader_item_bookcase_book) {

    override fun convert(holder: BaseViewHolder, item: ReaderBookEntity) {
        when (item.itemType) {
            BookType.Book -> {
                holder.setVisible(R.id.bookRoot, true)
                holder.setVisible(R.id.bookNameTv, true)
                holder.setVisible(R.id.addBookIv, false)
                holder.setText(R.id.readerProgressTv, item.readingProgress)
                holder.setText(R.id.bookNameTv, item.bookName)
                loadRoundCornerImage(context, item.bookCover, holder.getView(R.id.bookCoverIv), 2F, RoundedCornersTransformation.CornerType.ALL)
                holder.setVisible(R.id.selectedIv, item.bookEditMode)
                // Selected books get the check icon, and unselected books get the plain dark
                // rounded background, so each book in edit mode shows one of the two.
                holder.setBackgroundResource(R.id.selectedIv, if (item.bookSelected) R.drawable.reader_icon_selected else R.drawable.reader_bg_black_radius_3)
                // The mask sits over the cover only while the book is selected.
                holder.setVisible(R.id.selectedMaskIv, item.bookSelected)
            }

            BookType.AddBook -> {
                holder.setVisible(R.id.bookRoot, false)
                holder.setVisible(R.id.bookNameTv, false)
                holder.setVisible(R.id.addBookIv, !item.bookEditMode)
            }

            else -> {}
        }
    }


}
