/*
 * Holds one page of the plan list, with the current and last page numbers, a total, and a flag
 * saying whether a new plan may be created.
 */
package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 获取计划列表接口实体
 */
data class WordStudyPlanApiEntity(val allow_create_plan: Boolean, val current_page: Int, val items: List<Item>, val last_page: Int, val total: Int) {
    /**
     * is_finished and is_tested are nullable, so either may be absent.
     */
    data class Item(
        val app_icon_url: String,
        val end_date: String,
        val pad_icon_url: String,
        val plan_id: Int,
        val plan_type: Int,
        val subtitle: String,
        val title: String,
        val total_word_count: Int,
        val web_icon_url: String,
        val is_finished: Int?,
        val is_tested:Int?
    )
}
