/*
 * Holds one sentence-ordering question: number, texts and translations, answer and score fields,
 * and the stem and answer entry lists that the adapter binds into its two lists.
 */
package com.iflytek.library_business.card.sequence_sentence

/**
 * 通用句子排序
 */
data class CommonSequenceSentenceEntity(
    var index : Int,//题号
    var practiced : Boolean,//可否被练习
    var screenText : String,//题目
    var screenTextJp : String = "",//题目译文
    var info : String, //正确的答案
    var infoJp : String,//日文
    var answer : String,
    var topic : String?,
    var answerResult : String,
    var totalScore : Int,
    var questionDescription : String,
    var questionTypeEntities : MutableList<SequenceSentenceQuestionTypeEntity>,
    var answerTypeEntities: MutableList<SequenceSentenceAnswerTypeEntity>,
    var choose: MutableList<ChooseBean>
){
    /**
     * One option with its index, content and correct value.
     */
    data class ChooseBean(
        var index: Int,
        var correct : String,
        var content : String
    )
}
