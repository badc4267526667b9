/*
 * Models one question's result: its prompt and translation, audio paths, the user's recording, a
 * score and the sample answers.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * The explanation and picture default to empty strings and childNode to null, so callers may omit
 * them.
 */
data class TokyoQuestionAnswerEntity(
    var questionIndexStr: String,
    var score: Double,
    var question: String,
    var questionTranslation: String,
    var questionAudioPath: String,
    var userRecordUrl: String,
    var sampleAnswers: List<AnswerEntity>,
    var explanation: String ="",
    var questionPicture: String = "",
    override val childNode: MutableList<BaseNode>? = null
) : BaseStatusNode() {

    /**
     * Sample answers also extend BaseStatusNode, so they share their question's base node type.
     */
    data class AnswerEntity(
        var sampleAnswer: String,
        var sampleAnswerTranslation: String,
        var audioPath: String
    ) : BaseStatusNode()

}
