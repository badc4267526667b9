/*
 * Wraps exercise items, each a flat data-class record of one resource's fields, compared by value.
 */
package com.iflytek.sinewave.reader

/**
 * items may be null as well as empty, so callers must handle both.
 */
data class EbookExerciseEntity(
    val items: List<EbookExerciseItem>?
) {
    data class EbookExerciseItem(
        val resource_code: String,
        val resource_id: Int,
        val resource_pic: String,
        val resource_progress: Int,
        val resource_progress_text: String,
        val resource_score: Int,
        val resource_title: String,
        val resource_type: Int,
        val resource_version: Int,
        val resource_zip_url: String
    )
}
