package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.card.ResultTip

/**
 * 英検 長文问答
 * 第一级
 */
data class EikenClozeTestFileJsonEntity(
    /**
     * 长文文章题目列表
     */
    var items: MutableList<ItemsBean>,
    /**
     * 题干
     */
    var question_description: String,
    /**试卷解析*/
    var result_tip: ResultTip?=null,
    /*
    * 选项顺序是否需求随机打乱
    * */
    var option_random: Int? = null
    ){

    /**
     * 文章对应问题列表 的单元
     * 第二级
     */
    data class ItemsBean(
        /**文章索引*/
        var index: Int=0,
        /**标题*/
        var screen_title: String,
        /**标题翻译*/
        var screen_title_jp: String,
        /**文章正文*/
        var screen_text: String,
        /**文章正文翻译*/
        var screen_text_jp: String,
        /**大题提问及答案*/
        var questions: MutableList<QuestionBean>
    ){
        /**
         * 大题提问及答案 单元
         *  第三级
         */
        data class QuestionBean(
            /**提问索引 值*/
            var index: Int,
            /**提问*/
            var screen_text: String,
            /**提问翻译*/
            var screen_text_jp: String,
            /**提问后文章 截取文本*/
            var type: String,
            /**解析*/
            var explanation: String="",
            /**答案*/
            var answers: MutableList<AnswersBean>
        ){
            /**
             * 答案 单元
             * 第四级
             */
            data class AnswersBean(
                /**答案索引*/
                var index: Int,
                /**答案*/
                var content: String,
                /**答案翻译*/
                var content_jp: String,
                /**标题填充内容 文章及答案*/
                var type: String,
                /**是否正确答案*/
                var correct: Boolean
            )

        }

    }
}
