/*
 * Keeps a changeable item index and option state beside two read-only indexes.
 */
package com.iflytek.library_business.widget.select_item

data class ItemState(
    var itemIndex: Int = 0,
    // 16: default (unselected) option state
    var optionType: Int = 16,
    val questionIndex: Int,
    val fixedItemIndex: Int
)
