/*
 * Flat row model for a multi-type list adapter, where itemType from MultiItemEntity selects the
 * row's view type.
 */
package com.iflytek.component_eiken.normal.api

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every field except itemType has a default, so a row can be built with only the values it needs.
 */
data class EikenHomeListMultipleItem(var bannerTitle: String = "",
                                     var icon: String = "",
                                     var content: String = "",
                                     var type: Int = 0,
                                     var cornerMarker: String = "",
                                     var subTitle: String = "",
                                     var subModule: List<EikenHomeSubModule>? = null, override val itemType: Int) : MultiItemEntity
