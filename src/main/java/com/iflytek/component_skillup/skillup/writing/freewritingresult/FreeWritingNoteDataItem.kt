/*
 * Holds a comment string, a teacher string and a nested start/end position pair, as mutable data
 * classes.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

data class FreeWritingNoteDataItem(var comments: String,
                                   var pos: Pos,
                                   var teacher: String) {

    /**
     * Data class equality and copy cover both positions, so two Pos values with the same numbers
     * compare equal.
     */
    data class Pos(
        var startPos: Int,
        var endPos: Int)
}
