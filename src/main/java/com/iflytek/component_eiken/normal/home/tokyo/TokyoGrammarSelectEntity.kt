/*
 * Holds one grammar question as a BaseNode, with its index, texts, score and answer options, so it
 * can be shown in a node-based list; childNode defaults to null, so it has no children unless
 * given some.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseNode

data class TokyoGrammarSelectEntity (
    var questionIndex:Int,
    var screenText:String,
    var screenJp:String="",
    var practiced:Int = 0,
    var totalScore:Double = 0.0,
    var answerResult:String="",
    var itemDescription:String="",
    var questionDescription:String?=null,
    var explanation:String="",
    var cefrLv:String?=null,
    var page_title:String?=null,
    var answers:MutableList<AnswersBean>,
    var itemPic:String="",
    override val childNode: MutableList<BaseNode>? = null
):BaseNode(){
    /**
     * One option of a question, holding its own index, text, type and a flag for whether it is
     * correct.
     */
    data class AnswersBean(
        var index:Int,
        var content:String,
        var type:String,
        var correct:Boolean
    )
}
