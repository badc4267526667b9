/*
 * Holds a scored result: an overall percent score plus items, each pairing fixed resource metadata
 * and its own percent score with nullable result slots of differing kinds.
 */
package com.iflytek.component_eiken.normal.home.tokyo

/**
 * Both fields are var, so the score and the item list can be replaced after construction.
 */
data class EikenTokyoTransformEntity(
    var percentScore: Int,
    var items:List<Item>
){
    /**
     * Result slots are vars defaulting to null, so results can be attached after construction; the
     * question-answer and flow slots take lists.
     */
    data class Item(
        //Integer	资源ID
        val resourceId: Int,
        val resourceTitle: String,                  //String	资源标题
        val resourceCode: String,                   //String	资源编号
        val resourceType: Int,                      //Integer	资源类型
        val resourceVersion: Int,                   //Integer	资源版本
        val resourcePath: String,                   //String	资源路径
        val percentScore: Int,            //Integer	得分率


        var dictationItem: TokyoDictationResultEntity? = null,
        var grammarSelectItem: TokyoGrammarResultEntity? = null,
        var passageItem: TokyoPassageResultEntity? = null,
        var sentenceReadingItem: TokyoSentenceReadingResultEntity? = null,
        var listeningItem: TokyoListeningResultEntity? = null,
        var questionAnswerItem: List<TokyoQuestionAnswerResultEntity>? = null,
        var quickAnswerItem: TokyoQuickAnswerResultEntity? = null,
        var flowAnswerItem: List<TokyoFlowResultEntity>? = null,
        var fillWordItem: TokyoFillWordResultWrapper? = null,

        )
}
