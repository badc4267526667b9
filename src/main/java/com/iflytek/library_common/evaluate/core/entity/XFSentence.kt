/*
 * Plain holder for one parsed sentence: its score, position range, word count and word list.
 */
package com.iflytek.library_common.evaluate.core.entity

class XFSentence {

    var content: String? = null

    var index: Int = 0

    var wordCount: Int = 0

    var totalScore: Double = 0.0

    var words: List<XFWord>? = null

    var begPos: Int = 0

    var endPos: Int = 0
}
