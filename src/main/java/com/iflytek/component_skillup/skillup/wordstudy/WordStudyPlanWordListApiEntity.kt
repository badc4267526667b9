package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 学习计划单词列表Response
 */
data class WordStudyPlanWordListApiEntity(
    var items: List<Item>, // 学习计划单词列表
    val plan_id: Int, // 学习计划 id
    val task_id: Int?, // 学习计划 任务 id
    val total_word_count: Int, // 学习计划单词总数
    var startIndex: Int? = 0, // 学习计划 任务 开始单词index
) {

    /**
     * 单词详情
     */
    data class Item(
        val category: String, // 单词分类
        val evaluate_text: String, // 评测文本
        val is_known: Int, // 是否认识 0-不认识 1-认识
        val is_passed: Int, // 是否评测通过 0-未通过 1-通过
        val is_spelled: Int, // 是否拼写正确 0-不正确 1-正确
        val meaning: String, // 中文释义
        val ph: String, // 音标
        val ph_mp3: String, // 读音地址
        val record_max_time: Int, // 录音最大时长
        val screen_text: String, // 屏幕显示文本
        val word_id: Int, // 单词id
        val word_name: String, // 单词名称
        val wrong_count: Int? = null, // 错误次数
    )
}
