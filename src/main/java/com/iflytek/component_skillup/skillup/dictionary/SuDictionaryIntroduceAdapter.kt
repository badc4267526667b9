/*
 * Binds each string to the introduceTv view of the su_item_dictionary_introduce layout and sizes
 * the text by its leading character.
 */
package com.iflytek.component_skillup.skillup.dictionary

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R

class SuDictionaryIntroduceAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.su_item_dictionary_introduce) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val introduceTv = holder.getView<TextView>(R.id.introduceTv)
        introduceTv.text = item
        // Lines starting with the katakana middle dot (U+30FB) get 14sp; all other lines get 12sp.
        if (item.startsWith("\u30fb")) {
            introduceTv.textSize = 14f
        } else {
            introduceTv.textSize = 12f
        }
    }
}
