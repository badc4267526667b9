/*
 * Question index and fixed item index of one selected option, as reported to the selection
 * callbacks.
 */
package com.iflytek.library_business.widget.select_item

data class SelectedIndex(
	val questionIndex: Int,
	var fixedItemIndex: Int
)
