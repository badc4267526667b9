/*
 * Holds one option: its display state, its text or image path, whether it is right, its image
 * version and its index.
 */
package com.iflytek.library_business.widget.singleselect

data class CommonSingleSelectEntity(
    var currentType: Int = CommonSingleSelectAdapter.TYPE_DEFAULT,
    var content: String,
    var isRightAns: Boolean,
    var version: Int = 0,
    var index: Int = 0
)
