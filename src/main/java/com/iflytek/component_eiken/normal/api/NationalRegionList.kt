/*
 * Holds region items and current id, defaulting to zero.
 */
package com.iflytek.component_eiken.normal.api

data class NationalRegionList(
    val current_region_id: Int = 0,
    val items: List<RegionItem>
)
