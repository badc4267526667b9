/*
 * Holds scored items, each pairing a question id with a percentage and a word count.
 */
package com.iflytek.library_business.helper

data class MagicScoreEntity(
    var items: List<Item>
) {
    data class Item(
        var percentage: Int,
        var question_id: Int,
        var words: Int
    )
}
