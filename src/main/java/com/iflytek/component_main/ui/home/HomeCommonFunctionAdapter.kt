/*
 * Binds home common-function rows. A full bind sets icon, title and badge count, while a bind
 * carrying a function object as payload updates only the badge.
 */
package com.iflytek.component_main.ui.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.iflytek.component_main.R

/**
 * 首页常用功能的适配器
 */
class HomeCommonFunctionAdapter : BaseQuickAdapter<HomeCommonFunction, HomeCommonFunctionHolder>(
    R.layout.main_item_home_common_function
) {

    override fun convert(holder: HomeCommonFunctionHolder, item: HomeCommonFunction) {
        holder.setImageResource(R.id.funcIconIv, item.iconRes)
        holder.setText(R.id.funcNameTv, item.title)
        holder.badge.setBadgeNumber(item.badgeNum)
    }

    /**
     * A payload of the function itself redraws only that item's badge.
     */
    override fun convert(holder: HomeCommonFunctionHolder, item: HomeCommonFunction, payloads: List<Any>) {
        // Payloads of any other type change nothing in the row.
        if (payloads.any { it is HomeCommonFunction }) {
            holder.badge.setBadgeNumber(item.badgeNum)
        }
    }
}
