package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 学习计划详情信息
 */
data class WordStudyPlanDetailEntity(

    /**
     * 开课时间（具体到分钟）
     */
    val begin_at: String?,

    /**
     * 结课时间（具体到分钟）
     */
    val closing_at: String?,

    /**
     * 结课日期
     */
    val end_date: String?,

    /**
     * 考试剩余天数
     */
    val exam_remain_days: Int?,

    /**
     * 错词数
     */
    val has_wrong: Int,

    /**
     * 专项训练完成数量
     */
    val is_completed: Int,

    /**
     * 是否已过期
     */
    val is_expired: Int?,

    /**
     * 是否已考试(0.未考 1.已考过)
     */
    val is_tested: Int?,

    /**
     * 是否已中断（0.进行中 1.已中断）
     */
    val is_aborted: Int?,

    /**
     * 认识单词数
     */
    val known_word_count: Int,

    /**
     * 已过关单词数
     */
    val passed_word_count: Int,

    /**
     * 计划ID
     */
    val plan_id: Int,

    /**
     * 学习计划状态 1.进行中 2.已暂停 3.已完成
     */
    var plan_type: Int?,

    /**
     * 提醒学习剩余天数
     */
    val remain_days: Int,

    /**
     * 已学单词数
     */
    val spelled_word_count: Int,

    /**
     * 学生ID
     */
    val student_id: Int?,

    /**
     * 副标题
     */
    val subtitle: String?,

    /**
     * 学习任务组信息
     */
    val task_items: List<TaskItem>?,

    /**
     * 自定义学习计划模式 1.计划完成后再考试 2.随时可考试
     */
    val finish_mode: Int? = 1,

    /**
     * 标题
     */
    val title: String,

    /**
     * 计划总单词数
     */
    val total_word_count: Int,

    /**
     * 是否已完成（0.没有 1.有）
     */
    val is_finished: Int?
) {
    /**
     * One task group of the plan. Its word counts cover this task only, although field names such
     * as known_word_count repeat the plan-wide counts of the outer class. is_today is 0 or 1.
     */
    data class TaskItem(

        /**
         * 是否选中该任务组：0.否 1.是
         */
        val is_today: Int,

        /**
         * 任务已掌握单词数
         */
        val grasp_word_count: Int,

        /**
         * 任务已认识单词数
         */
        val known_word_count: Int,

        /**
         * 任务已过关单词数
         */
        val passed_word_count: Int,

        /**
         * 任务已学习单词数
         */
        val spelled_word_count: Int,

        /**
         * 任务ID
         */
        val task_id: Int,

        /**
         * 任务名称
         */
        val task_name: String,

        /**
         * 任务总单词数
         */
        val total_word_count: Int
    )


    /**
     * These const vals are inlined where they are used, so changing a value means recompiling
     * every caller that uses it.
     */
    companion object {
        /**
         *  自定义学习 任务类型:1.拼个词（选择+全拼全练） 2.长词训练（选择+半拼全练） 3.85中考考点（认读+默写）
         *
         */
        const val TASK_TYPE_SELECT_AND_SPELL = 1
        /**
         * Each value is the type number from the list above (2 and 3 here), so keep the numbers
         * fixed even if names change.
         */
        const val TASK_TYPE_SELECT = 2
        const val TASK_TYPE_SPELL = 3


    }


}
