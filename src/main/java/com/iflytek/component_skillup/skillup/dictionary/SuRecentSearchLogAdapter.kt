/*
 * Binds each SuSearchLog.Item to a row that shows a language tag and the item name.
 */
package com.iflytek.component_skillup.skillup.dictionary

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R

class SuRecentSearchLogAdapter: BaseQuickAdapter<SuSearchLog.Item, BaseViewHolder>(R.layout.su_item_recent_search_log)  {

    override fun convert(holder: BaseViewHolder, item: SuSearchLog.Item) {
        // Type 0 shows 英; any other type value, not just 1, shows 和.
        holder.setText(R.id.languageTag, if (item.type == 0) "英" else "和")
        holder.setText(R.id.searchLog, item.name)
    }
}
