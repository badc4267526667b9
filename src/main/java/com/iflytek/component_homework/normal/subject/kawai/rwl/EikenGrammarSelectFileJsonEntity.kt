/*
 * Holds a grammar-choice exercise as a list of questions, each with its own description,
 * explanation and answer options flagged correct or not; result_tip and option_random are optional
 * and default to null.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.library_business.card.ResultTip

data class EikenGrammarSelectFileJsonEntity(
    var items: List<FileItemsBean>, //题目
    var result_tip: ResultTip? = null, // 结果页面提示文本
    var option_random: Int? = null, // 控制答案顺序是否打乱
) {

    /**
     * One question; screen_pic is its only optional field, defaulting to null.
     */
    data class FileItemsBean(
        var index: Int, //题目序号
        var screen_text: String, //主图文本
        var screen_jp: String, //主图音频
        var question_description: String,//题目描述
        var explanation: String,//题目解析
        var screen_pic: String? = null,
        var answers: List<FileAnswersBean> //题目答案列表
    ) {

        data class FileAnswersBean(
            var index: Int, //答案序号
            var content: String, //选项内容
            var type: String, //类型： 选项
            var correct: Boolean //是否是正确答案
        )
    }
}
