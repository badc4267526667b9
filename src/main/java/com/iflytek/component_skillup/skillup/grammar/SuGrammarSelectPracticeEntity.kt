/*
 * Holds one practice session's code, current position, guid, completion flag and per-question
 * results.
 */
package com.iflytek.component_skillup.skillup.grammar

/**
 * 请求练习项目列表
 */
data class SuGrammarSelectPracticeEntity (
    var code: String,
    var current_index: Int,
    var guid: String,
    var is_completed: Int,
    var items: List<ItemBean>
){
    data class ItemBean(
        var question_id: Int,
        var answer_result: String,
        var total_score: Double,
        var practiced: Int
    )
}
