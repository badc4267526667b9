/*
 * Holds the message tabs, each with an id, a name and a has_dot number.
 */
package com.iflytek.component_main.msg

data class PushMsgTypeApiEntity(
    var items: List<ItemsBean>
) {
    data class ItemsBean(
        var tab_id: String,
        var tab_name: String,
        var has_dot: Int,
    )
}
