/*
 * Describes one word-study test: its id, name, three time strings and three Int status values.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class SuWordStudyTestEntity(
        val homeworkId: Int,
        val testName: String,
        val timePublish: String,
        val timeStart: String,
        val timeEnd: String,
        val statusEmend: Int,
        val statusTest: Int,
        val statusExpired: Int
)
