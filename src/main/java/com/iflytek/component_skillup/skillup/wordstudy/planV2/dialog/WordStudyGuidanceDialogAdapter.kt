/*
 * Adapter for the guidance pager. Each item is a drawable resource id that is loaded into the
 * guidanceIv image of its row.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.library_common.utils.loadImageWithRes

class WordStudyGuidanceDialogAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.su_item_word_study_guidance) {

    /**
     * Loads the item's resource id using the adapter's context.
     */
    override fun convert(holder: BaseViewHolder, item: Int) {
        loadImageWithRes(
            context,
            item,
            holder.getView<ImageView>(R.id.guidanceIv)
        )
    }

}
