package com.iflytek.component_textbook.normal.subject.word

/**
 * Property names match the JSON keys in snake_case, as in the sample below.
 */
data class WordSelectResultApiEntity(

    /*"code": "success",
        "current_index": 0,
        "guid": "textbook_word_select_v2",
        "is_completed": 1,
        "items": [
    {
        "answer_result": "正确",
        "practiced": 1,
        "question_id": 28965,
        "total_score": 100
    }]*/
    var code: String,
    var current_index: Int,
    var guid: String,
    var is_completed: Int,
    var items: MutableList<Item>
) {

    data class Item(
        var answer_result: String,
        var practiced: Int,
        var question_id: Int,
        var total_score: Double
    )
}
