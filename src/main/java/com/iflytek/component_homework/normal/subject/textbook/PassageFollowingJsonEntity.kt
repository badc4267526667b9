/*
 * Models a follow-along passage exercise: a mutable list of items, an overall description and a
 * closing tip, all non-null and reassignable.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class PassageFollowingJsonEntity(
    var items: MutableList<Item>,
    //整体描述
    var question_description: String,
    //结束提示
    var result_tip: ResultTip
) {
    /**
     * One exercise step, with text for evaluation and display and a recording limit in
     * record_max_time.
     */
    data class Item(
        //音频地址
        var audio_file: String,
        //需要评测的参照文本
        var evaluate_text: String,
        //评测类型
        var evaluate_type: String,
        //序号
        var index: Int,
        //最大评测时长
        var record_max_time: Int,
        //题干文本
        var screen_text: String,
        //题干日文
        var screen_text_jp: String
    )

    data class ResultTip(
        var content: String,
        var type: String,
    )
}
