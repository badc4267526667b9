/*
 * Data holder for one word-completion entry; only explanation may be null.
 */
package com.iflytek.component_aicourse.fragment.entity

data class WordCompletionItem(
    var answers: String,
    var index: Int,
    var screen_jp: String,
    var screen_pic: String,
    var screen_text: String,
    var explanation: String?
)
