/*
 * Holds one speaking category row: caption, item numbers, question id, exercised flag and score.
 */
package com.iflytek.component_eiken.normal.home.speaking

data class Section(
    var caption: String,
    var category: String,
    var exercised: Int,
    var items: List<Int>,
    var question_id: Int,
    var score: Double
)
