package com.iflytek.component_skillup.skillup.wordstudy

/**
 * @Description 作业预览详情的实体
 */
data class HwPreviewDetailApiEntity(
    var info: Info,
    var topics: List<Topic>
) {
    /**
     * 作业的基本信息
     */
    data class Info (
        var closing_at: String, // 截止时间
        var homework_id: Int, // 作业的homework_id
        var homework_title: String, // 作业的标题
        var publish_at: String, // 发布时间
        var send_source: String, // 发布源
        var required_times: Int, // 设置的答题次数
        var sample_answer: Int, // 是否有视频讲解
        var speech_speed: Int, // 速度辅助(1是开 0是关)
        var subtitle: Int, // 字幕辅助(1是开 0是关)
        var answer_tips: Int, // 作业的答案提示
        var translation: Int // 答案辅助(1是开 0是关)
    )

    /**
     * 作业中的小题
     */
    data class Topic(
        var completed: Int, // 此字段配合limit_number字段用来表示某个小题是否已完成
        var completion_text: String, // 已做次数提示文案
        var first_name: String, // 场景
        var has_limit: Int, // 某个topic是否有小题次数的限制
        var is_expired: Int, // 此字段用于判断这一个（小题）是否继续可以点提交答案
        var limit_number: Int, // 某个topic限制的小题次数
        var question_id: Int, // 对应某个小题的question_id
        var resource_id: Int,
        var resource_type: String, // 答题材料的来源类型
        var score: Int,
        var second_name: String, // 模块
        var third_name: String, // 条目
        var fourth_name: String?, // 类目
        var topic_id: Int, // 小题的topicid
        var topic_type: String, // 小题的题型名称
        var ebook_free_chosen: Int,
        var ebook_free_stage_id: Int,
    )
}
