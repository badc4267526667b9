/*
 * Nullable data holder for a practice log, grouping resources that each carry summary numbers and
 * a list of question logs.
 */
package com.iflytek.component_eiken.normal.api

import com.iflytek.library_business.entity.QuestionLog

data class EikenObunshaTestPracticeLog(
    val items: List<Item>?
){
    /**
     * Every field is nullable, so readers must handle any field being absent, including the nested
     * question list.
     */
    data class Item(
        val correct_rate: Int?,
        val exercise_count: Int?,
        val items: List<QuestionLog>?,
        val percent_score: Int?,
        val resource_code: String?,
        val resource_id: Int?,
        val resource_path: String?,
        val resource_title: String?,
        val resource_type: Int?,
        val resource_version: Int?
    )
}
