/*
 * Binds each question's description and an answer field. Typed text is written back into the
 * question's userInputContent as the user types. The watcher is stored as a view tag, so a
 * recycled field can drop the previous item's watcher before its new text is set.
 */
package com.iflytek.library_business.card.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSelfUnderstandingFillingItemEntity
import com.iflytek.library_business.utils.InputFilterUtils
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class SelfUnderstandingFillingQuestionAdapter  : BaseQuickAdapter<CommonSelfUnderstandingFillingItemEntity.SelfUnderstandingFillingItemQuestionEntity
        , BaseViewHolder>(R.layout.bus_item_selfunderstanding_filling_inner){
    override fun convert(
        holder: BaseViewHolder,
        item: CommonSelfUnderstandingFillingItemEntity.SelfUnderstandingFillingItemQuestionEntity
    ) {
        holder.setText(R.id.sufInnerQuestionTv, item.desc.parseStrHtmlOrNormal())

        val etAnswer = holder.getView<EditText>(R.id.sufInnerEt)
        (etAnswer.getTag(R.id.sufInnerEt) as? TextWatcher)?.let { etAnswer.removeTextChangedListener(it) }
        // The text is set after the old watcher is removed and before the new one is added, so
        // restoring saved input writes into neither item.
        etAnswer.setText(item.userInputContent)
        // This replaces any filters set in the layout with the emoji filter alone.
        etAnswer.filters = arrayOf(InputFilterUtils.emojiFilter())
        val watcher = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                item.userInputContent = s.toString()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        }
        etAnswer.addTextChangedListener(watcher)
        etAnswer.setTag(R.id.sufInnerEt, watcher)

        // 获得焦点后延迟检查，若焦点已丢失则重新请求
        etAnswer.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // 120 ms after the field gains focus, focus is requested again if the field has
                // lost it in the meantime.
                v.postDelayed(
                    { if (!v.hasFocus()) v.requestFocus() },
                    120
                )
            }
        }
    }
}
