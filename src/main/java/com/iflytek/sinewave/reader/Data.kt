/*
 * Flat immutable record for one resource: counts, Int-typed finish and impression fields, progress
 * as both Double and text, plus title, version, picture, zip URL and stage.
 */
package com.iflytek.sinewave.reader

data class Data(
        val ebook_choose_count: Int,
        val ebook_finish_count: Int,
        val ebook_id: Int,
        val ebook_is_finished: Int,
        val has_impression: Int,
        val resource_code: String,
        val resource_pic: String,
        val resource_progress: Double,
        val resource_progress_text: String,
        val resource_title: String,
        val resource_version: Int,
        val resource_zip_url: String,
        val stage: String,
        val stage_color: String,
        val word_count_per: Int
)
