/*
 * Plain holder for one parsed word: its positions, dp_message value, scores and syllables.
 */
package com.iflytek.library_common.evaluate.core.entity

class XFWord {

    var content: String? = null

    var index: Int = 0

    var globalIndex: Int = 0

    var begPos: Int = 0

    var endPos: Int = 0

    var dpMessage: Int = 0

    var totalScore: Double = 0.0

    var sylls: List<XFSyll>? = null
}
