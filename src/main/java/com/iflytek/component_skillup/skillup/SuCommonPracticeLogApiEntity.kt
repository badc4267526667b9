package com.iflytek.component_skillup.skillup

// 通用练习记录接口数据
data class SuCommonPracticeLogApiEntity(
    var current_index: Int,//练习的题目下标
    var full_text: FullText,//全文练习数据
    var guid: String,//任务id
    var is_completed: Int,//当前任务学习进度
    var items: List<Item>,//练习数据
    var percent_score: Int,//任务得分
    var practice_type: Int,//练习类型
    var res_id: Int,//资源id
    var res_title: String//标题
) {
    /**
     * Holds the same score and recording fields as Item, but study_report is non-null here, and
     * there is no total_score, best_score or learn_count.
     */
    data class FullText(
        var accuracy_score: Double,//准确度得分
        var answer_result: String,//答题结果
        var evaluate_html: String,//html格式评测详情

        var fluency_score: Double,//流畅度得分
        var integrity_score: Double,//完整度得分
        var is_collected: Int,//是否已收藏
        var percent_score: Int,//评测得分
        var practiced: Int,//是否已练过

        var question_id: Int,//题目id
        var sound_file: String,//录音url
        var study_report: String//学习报告
    )

    /**
     * Holds one segment's result. Only study_report may be null. best_score is a val, so it cannot
     * be reassigned after construction.
     */
    data class Item(
        var accuracy_score: Double,//准确度得分
        var answer_result: String,//答题结果
        var evaluate_html: String, //html格式评测详情

        var fluency_score: Double,//流畅度得分
        var integrity_score: Double,//完整度得分
        var is_collected: Int,//是否已收藏
        var percent_score: Int,//该段评测得分
        var total_score: Double,//该段总得分
        var practiced: Int,//是否已练过

        var question_id: Int,//题目id
        var sound_file: String,//录音url
        var study_report: String?,//学习报告
        val best_score: Double,

        var learn_count: Int
    )
}
