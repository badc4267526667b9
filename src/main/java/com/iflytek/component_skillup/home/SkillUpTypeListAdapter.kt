/*
 * Binds each skill-up type to a list row: its icon loads from a URL, and blank name or description
 * views collapse. The favorite icon shows only when canBeFavorite is set, with its activated state
 * following isFavorite. Its taps arrive as child clicks, separate from row clicks.
 */
package com.iflytek.component_skillup.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.api.SkillUpTypeListModel
import com.iflytek.library_common.utils.loadImageWithUrl

class SkillUpTypeListAdapter :
    BaseQuickAdapter<SkillUpTypeListModel.SkillUpType, BaseViewHolder>(R.layout.su_item_skill_up_type_list,null),
    DraggableModule {
    init {
        // Without this registration the host's child-click listener is never called for the
        // favorite icon.
        addChildClickViewIds(R.id.favoriteIconIv)
    }
    override fun convert(holder: BaseViewHolder, item: SkillUpTypeListModel.SkillUpType) {
        loadImageWithUrl(context, item.typeIcon,holder.getView<ImageView>(R.id.funcIconIv))
        holder.setText(R.id.funcNameTv,item.typeName)
        holder.setGone(R.id.funcNameTv,item.typeName.isBlank())
        holder.setText(R.id.funcDesTv,item.typeDesc)
        holder.setGone(R.id.funcDesTv,item.typeDesc.isBlank())
        holder.setGone(R.id.favoriteIconIv,!item.canBeFavorite)
        holder.getView<ImageView>(R.id.favoriteIconIv).setActivated(item.isFavorite)
    }
}
