/*
 * Non-null tab list, with each tab pairing an id and a name.
 */
package com.iflytek.component_eiken.normal.api

data class EikenCommonTabList(
    val tabList: List<CommonTab>
) {
    data class CommonTab(
        val tabId: Int,
        val tabName: String
    )
}
