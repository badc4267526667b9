/*
 * Carries a single integer, the daily word number, and nothing else.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class WordStudyPlanPreviewApiEntity(
    val daily_word_number: Int
)
