/*
 * Holds a selectable textbook unit with a mutable selected flag and its parts, each separately
 * selectable.
 */
package com.iflytek.component_skillup.skillup.wordstudy

// 课本选择项类
data class WordStudySelectTextbookEntity(
    var unitId: Int,
    var content: String,
    var isSelected: Boolean = false,
    var partList: List<Part> = emptyList()
) {
    data class Part(
        var partId: Int,
        var content: String,
        var isSelected: Boolean = false
    )
}
