/*
 * Closed set of question kinds, each a singleton object built with a mark and a label; None serves
 * as the default type in the entity classes.
 */
package com.iflytek.elst.component_questionsets

/**
 * 考试类型
 */
sealed class QuestionType(mark :String, tag: String){
    /**
     * mark and tag are plain constructor parameters, not properties, so no object keeps or exposes
     * them; the kinds are told apart only by object identity, and all skill-training kinds pass
     * the same mark.
     */
    object None :QuestionType("none", "未知题型")
    object Su_speaking: QuestionType("su", "技能训练问答")
    object Su_listening: QuestionType("su", "技能训练听力")
    object Su_dialog: QuestionType("su", "技能训练对话")
    object Su_narration: QuestionType("su", "技能训练叙述")
    object Su_passage: QuestionType("su", "技能训练文章")
    object Su_quick_answer: QuestionType("su", "技能训练快速问答")
    object Su_grammar: QuestionType("su", "技能训练文法")
    object Su_complete_blanks: QuestionType("su", "技能训练完型填空")
}
