/*
 * Binds each favorite module into a list row that can be dragged to reorder. The icon's background
 * and padding depend on whether the module is SkillUp or recommended, and blank name or
 * description views are hidden. The drag and clear icons show only in edit mode. Taps on the clear
 * icon are reported as child clicks.
 */
package com.iflytek.component_main.ui.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_main.R
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadImageWithUrl

/**
 * 收藏列表的适配器
 */
class HomeFavoriteListAdapter : BaseQuickAdapter<FavoriteModuleData, BaseViewHolder>(
    R.layout.main_item_home_favorite_list
), DraggableModule {

    init {
        // Without this registration, taps on the clear icon would not reach the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.clearIconIv)
    }

    override fun convert(holder: BaseViewHolder, item: FavoriteModuleData) {
        val funcIconIv = holder.getView<ImageView>(R.id.funcIconIv)
        val isSkillUp = Module.SkillUp.run { item.moduleCode.isSkillUp() }
        // SkillUp wins over recommended: a recommended SkillUp module still gets 0, which removes
        // any background. Other recommended modules get the white rounded rectangle.
        val normalBg = if (isSkillUp) 0
        else if (item.isRecommend) R.drawable.common_rect_white_radius_12
        else R.drawable.main_bg_favorite_module_normal
        funcIconIv.setBackgroundResource(normalBg)
        loadImageWithUrl(funcIconIv.context, item.moduleIconUrl, funcIconIv)
        // Padding is set on every bind because rows are recycled. A SkillUp row reusing a normal
        // row's view would otherwise keep 12dp.
        val padding = if (isSkillUp) 0 else dp2pxInt(12f)
        funcIconIv.setPadding(padding, padding, padding, padding)
        holder.setGone(R.id.recommendLabelTv, !item.isRecommend)
        holder.setText(R.id.funcNameTv, item.moduleName)
        holder.setGone(R.id.funcNameTv, item.moduleName.isBlank())
        holder.setText(R.id.funcDesTv, item.moduleDes)
        holder.setGone(R.id.funcDesTv, item.moduleDes.isBlank())
        holder.setGone(R.id.dragIconIv, !item.editMode)
        holder.setGone(R.id.clearIconIv, !item.editMode)
        val bgColor = if (item.isRecommend) R.color.main_home_bg1 else R.color.common_white
        holder.setBackgroundColor(R.id.itemRoot, getColorCompat(bgColor))
    }
}
