/*
 * Carries a flow-layout result as one total score, which fulfils the CommonResultEntityWrapper
 * contract, plus an ordered list of part entries that may mix the three nested data shapes:
 * narration, reading and speaking. The entries share only a partType string. Reading entries add
 * accuracy, fluency and completion scores and optional lists that default to null, while
 * questionNum defaults to an empty string in all three.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity

/**
 * 通用的流式布局的实体
 */
data class CommonFlowResultEntity(
    override val totalScore: Double,
    //具体的result内容
    var resultEntities: List<FlowResultEntity>
) : CommonResultEntityWrapper {
    /**
     * Common supertype that lets resultEntities hold any of the nested kinds in one list; partType
     * is the only member it requires.
     */
    interface FlowResultEntity {
        val partType: String
    }

    //听题跟答的实体
    data class NarrationResultEntity(
        var totalScore: Double,
        var content: String,
        var contentJp: String,
        var answer: String,
        var answerJp: String,
        var audioUrl: String,
        var recordUrl: String,
        override val partType: String,
        var questionNum: String = "",
        val sampleAudio: String = ""
    ) : FlowResultEntity

    //读一读的实体
    data class ReadingResultEntity(
        override val partType: String,
        var accuracyScore: Double,
        var fluencyScore: Double,
        var completionScore: Double,
        var englishContent: String,
        var translationContent: String,
        var audioUrl: String,
        var recordUrl: String,
        var recordList: List<String>? = null,
        var reportInfo: List<String>? = null,
        var errorwords: List<String>? = null,
        var title: String = "",
        var totalScore: Double,
        var questionNum: String = ""
    ) : FlowResultEntity
    //口语的流式布局实体
    data class SpeakingResultEntity(
        var originRenderContent: String,
        var originRenderContentTranslation: String,
        var originRenderContentAudioPath: String,
        var questionItems: List<CommonQuestionAnswerCardQuestionEntity>,
        override val partType: String,
        var questionNum: String = ""
    ) : FlowResultEntity

}
