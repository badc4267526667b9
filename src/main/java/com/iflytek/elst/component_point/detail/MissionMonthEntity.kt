/*
 * Holds one adapter row; itemType selects the layout, and each row sets only the fields its layout
 * shows.
 */
package com.iflytek.elst.component_point.detail

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MissionMonthEntity(
        var day: String? = null,
        var time: String? = null,
        var detail: String? = null,
        var pointCount: Int? = null,
        override val itemType: Int
) : MultiItemEntity
