/*
 * Holds a reading-comprehension exercise as a tree of plain data classes. The top level carries
 * the question description, an optional option-shuffle setting and an optional result tip, and
 * owns a list of passages. Each passage owns its questions, and each question owns its answer
 * options. The classes have no behaviour or shared state: index fields carry ordering, and each
 * option's correct flag marks the right answers.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.ResultTip

/**
 * @description 阅读理解题目数据类
 */
data class EikenReadingComprehensionFileJsonEntity(
    /**
     * 问题项
     */
    var items: List<ItemsBean>,

    /**
     * 问题描述
     */
    var question_description: String,

    /**
     * 选项打乱方式
     */
    val option_random: Int? = null,

    /**
     * 结果中tip 反馈
     */
    var result_tip: ResultTip? = null,
) {
    /**
     * One passage: its text and Japanese translation are required, while both titles may be null
     * and index defaults to zero.
     */
    data class ItemsBean(
        /**
         * 显示顺序
         */
        var index: Int = 0,

        // ------ 主题标题 ------
        var screen_title: String? = null,
        var screen_title_jp: String? = null,

        // ------ 原文 ------
        /**
         * 要显示的原文
         */
        var screen_text: String,

        /**
         * 原文的日文翻译
         */
        var screen_text_jp: String,

        // ------ 问题 ------
        var questions: List<QuestionBean>
    ) {
        /**
         * explanation defaults to an empty string, so a question can be built without one.
         */
        data class QuestionBean(
            /**
             * 题目顺序
             */
            var index: Int,

            // ------ question的表述 ------
            var screen_text: String,
            var screen_text_jp: String,

            var type: String,

            /**
             * 题目的解析说明
             */
            var explanation: String = "",

            // ------ 答案选项 ------
            var answers: List<AnswersBean>
        ) {
            /**
             * Nothing here limits how many options in a question have correct set to true.
             */
            data class AnswersBean(
                /**
                 * 答案按读取顺序的index
                 */
                var index: Int,

                /**
                 * 当前选项的内容
                 */
                var content: String,
                var content_jp: String,
                /**
                 * 选项类型
                 */
                var type: String,

                /**
                 * 是否当前题目的正确答案
                 */
                var correct: Boolean
            )
        }
    }
}
