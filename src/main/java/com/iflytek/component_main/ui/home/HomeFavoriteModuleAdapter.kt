/*
 * Binds each favorite module into a compact tile with only a name and an icon, with no drag, edit
 * or recommendation handling. SkillUp modules keep their icon bare. All other modules get a white
 * rounded background and inner padding.
 */
package com.iflytek.component_main.ui.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_main.R
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.utils.loadImageWithUrl

/**
 * 收藏列表的适配器
 * 内部拓展条目为简单的类似模块的UI
 */
class HomeFavoriteModuleAdapter :
    BaseQuickAdapter<FavoriteModuleData, BaseViewHolder>(
        R.layout.main_item_home_favorite_module) {

    override fun convert(holder: BaseViewHolder, item: FavoriteModuleData) {
        holder.setText(R.id.moduleNameTv, item.moduleName)

        val isSkillUp = Module.SkillUp.run { item.moduleCode.isSkillUp() }
        //SkillUp不使用统一的背景
        val normalBg = if (isSkillUp) 0 else R.drawable.common_rect_white_radius_15

        val moduleIconIv = holder.getView<ImageView>(R.id.moduleIconIv)
        moduleIconIv.setBackgroundResource(normalBg)
        loadImageWithUrl(moduleIconIv.context, item.moduleIconUrl, moduleIconIv)
        // Padding is reset on every bind because tiles are recycled. A SkillUp tile reused from a
        // normal one would otherwise keep 8dp.
        val padding = if (isSkillUp) 0 else dp2pxInt(8f)
        moduleIconIv.setPadding(padding, padding, padding, padding)

    }
}
