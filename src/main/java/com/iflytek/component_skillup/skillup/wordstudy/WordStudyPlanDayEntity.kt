/*
 * Holds one day's task in a word study plan: its name, flags for today, completed, locked and
 * wrong words, and its word counts.
 */
package com.iflytek.component_skillup.skillup.wordstudy

/**
 * The defaults are taskId -1, zero counts and false flags, except hasSelected and hasSpell, which
 * default to true.
 */
data class WordStudyPlanDayEntity(
    val taskId: Int = -1,
    /**
     * 任务名
     */
    val taskName: String = "",

    /**
     * 是否是今天
     */
    val isToday: Boolean = false,

    /**
     * 是否已完成
     */
    val isCompleted: Boolean = false,

    /**
     * 是否锁定
     */
    val isLocked: Boolean = false,

    /**
     * 是否有错词
     */
    val isWrong: Boolean = false,

    /**
     * 是否有选择
     */
    val hasSelected: Boolean = true,

    /**
     * 拼写
     */
    val hasSpell: Boolean = true,

    /**
     * 已攻克数量
     */
    val passedWordCount: Int = 0,

    /**
     * 总数量
     */
    val totalWordCount: Int = 0,

    /**
     * 已掌握数量
     */
    val graspWordCount: Int = 0,
)
