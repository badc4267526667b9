/*
 * Groups a guid and paper id with a mutable item list, which copy() shares.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKEmendModel(
    val guid: String,
    val paperId: Int,
    val itemList: MutableList<PKResourceJsonItem>
)
