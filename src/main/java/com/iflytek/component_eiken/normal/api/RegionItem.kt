/*
 * Immutable region id and name pair; neither has a default.
 */
package com.iflytek.component_eiken.normal.api

data class RegionItem(
    val region_id:Int,
    val region_name:String
)
