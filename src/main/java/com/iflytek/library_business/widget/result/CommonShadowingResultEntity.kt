/*
 * Stores shadowing results as nested lists of multi-item adapter entries, plus totalScore and
 * guid.
 */
package com.iflytek.library_business.widget.result

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CommonShadowingResultEntity(
    var guid: String = "",
    val resultItemList: List<List<MultiItemEntity>>,
    override var totalScore: Double
) : CommonResultEntityWrapper
