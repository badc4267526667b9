/*
 * Holds a practice record: a current position, an identifier, and per-question scores with
 * evaluation markup and a sound file reference.
 */
package com.iflytek.component_skillup.skillup.phonogram

data class SuPhonogramPracticeApiEntity(
    var current_index: Int,
    var guid: String,
    var items: List<Item>
) {
    /**
     * All fields are non-null, so every value must be supplied when an item is built.
     */
    data class Item(
        var accuracy_score: Double,
        var evaluate_html: String,
        var fluency_score: Double,
        var integrity_score: Double,
        var practiced: Int,
        var question_id: Int,
        var question_type: String,
        var score: Double,
        var sound_file: String
    )
}
