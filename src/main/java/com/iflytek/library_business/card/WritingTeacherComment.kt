/*
 * A teacher's comment on a sentence, holding the sentence text, the teacher field and its span
 * positions.
 */
package com.iflytek.library_business.card

data class WritingTeacherComment(
    var sent_content: String,
    var comments: String,
    var pos: Pos,
    var teacher: String,
) {
    data class Pos(
        var startPos: Int,
        var endPos: Int,
    )
}
