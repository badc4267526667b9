/*
 * Holds one page of a paged word-study task list: page counters, a help text and the tasks on that
 * page.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class SuWordStudyTaskApiEntity(
        val current_page: Int,
        val help_tips: String,
        val items: List<Item>,
        val last_page: Int,
        val per_page: Int,
        val total: Int) {
    /**
     * One task on the page; has_wrong, is_expired and not_tested are typed Int, not Boolean, and
     * all times stay plain strings.
     */
    data class Item(
            val begin_at: String,
            val closing_at: String,
            val has_wrong: Int,
            val homework_id: Int,
            val homework_title: String,
            val is_expired: Int,
            val not_tested: Int,
            val publish_at: String)
}
