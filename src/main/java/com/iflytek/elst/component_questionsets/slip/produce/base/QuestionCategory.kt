package com.iflytek.elst.component_questionsets.slip.produce.base

/**
 * 题目的大分类
 */
sealed class QuestionCategory {
    /**
     * 无评阅
     */
    object Objective: QuestionCategory()

    /**
     * 有评阅
     */
    object Evaluate: QuestionCategory()


    /**
     * 未知
     */
    object Unspecified: QuestionCategory()


    }
