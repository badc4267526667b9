/*
 * Holds one teacher comment on a piece of writing: the quoted text, the remark, its author and a
 * Pos span.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

data class FreeWritingTeacherCommentEntity(
        var text: String,
        var comments: String,
        var pos: Pos,
        var teacher: String
) {
    data class Pos(
            var startPos: Int,
            var endPos :Int
    )
}
