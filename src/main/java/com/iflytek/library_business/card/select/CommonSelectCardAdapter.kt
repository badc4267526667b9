/*
 * Binds a list of CommonSelectCardEntity items to rows that show a word, an optional description
 * and a CommonSingleSelectItemView filled with that item's answers. The selection mode passed to
 * the constructor applies to every row. The answer callback is held in the adapter and handed to
 * each row's select view as that row binds.
 */
package com.iflytek.library_business.card.select

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.utils.compatRichText
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectItemView

class CommonSelectCardAdapter(private val selectMode: Int) :
    BaseQuickAdapter<CommonSelectCardEntity, BaseViewHolder>(R.layout.bus_item_common_select_card) {

    private var mListener: ((CommonSingleSelectEntity) -> Unit)? = null

    fun setAnsListener(action: (CommonSingleSelectEntity) -> Unit) {
        mListener = action
    }

    override fun convert(holder: BaseViewHolder, item: CommonSelectCardEntity) {
        holder.setText(R.id.busSelectWordContent, item.wordContent.compatRichText())
        // The phonetic view is hidden on every row whatever the item holds.
        holder.setGone(R.id.busSelectPHContent, true)
        holder.setText(R.id.busSelectDisc, item.wordDescription)
        // TextUtils.isEmpty counts both null and empty descriptions as missing.
        holder.setGone(R.id.busSelectDisc, TextUtils.isEmpty(item.wordDescription))
        val view = holder.getView<CommonSingleSelectItemView>(R.id.busSelectSIV)
        view.setSelectItemData(item.answers)
        view.setSelectMode(selectMode)
        // Rows bound before setAnsListener is called get no callback until they are bound again.
        mListener?.let {
            view.setAnswerListener(it)
        }
    }
}
