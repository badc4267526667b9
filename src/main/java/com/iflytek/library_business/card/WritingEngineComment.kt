/*
 * A comment's text tied to a span given by startPos and endPos.
 */
package com.iflytek.library_business.card

data class WritingEngineComment(
    var comments: String,
    var startPos: Int,
    var endPos: Int,
)
