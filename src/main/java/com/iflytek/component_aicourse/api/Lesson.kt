package com.iflytek.component_aicourse.api

/**
 * One lesson of LessonsEntity.items.
 * - **lesson_unlock**: Int 0 未解锁, otherwise unlocked.
 * - **lesson_progress**: Int 0..100, 100 means finished and shows lesson_stars.
 * - **current_part_index**: Int 1-based index of the part to continue with.
 */
data class Lesson(
    var lesson_id: Int,
    var lesson_title: String,
    var lesson_introduction: String,
    var ph_picture_url: String,
    var lesson_stars: Double,
    var lesson_unlock: Int,
    var lesson_progress: Int,
    var lesson_progress_text: String,
    var current_part_index: Int
)
