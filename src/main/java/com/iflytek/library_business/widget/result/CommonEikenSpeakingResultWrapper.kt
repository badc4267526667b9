/*
 * Bundles one speaking result for display: the total score (required by CommonResultEntityWrapper)
 * with its display string, plus optional radar data, a suggestion, a passage-reading analysis and
 * per-question items. The speaking items nest their sample answers, so a whole result is one
 * object tree.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.RadarData

/**
 * 英検口语Wrapper
 */
data class CommonEikenSpeakingResultWrapper (
    override var totalScore: Double,    //总得分
    var displayScoreStr: String,    //用来显示的分数
    var radarList: List<RadarData>? = null, //雷达数据
    var suggestText: String? = null,    //建议提示
    var readingEntity: CommonPassageResultEntity? = null,    //段落reading的结果分析
    var speakingEntity: List<CommonEikenSpeakingItemEntity>? = null
) : CommonResultEntityWrapper {

    /**
     * One answered question, with its score, texts and audio paths; type defaults to 2 when
     * omitted.
     */
    data class CommonEikenSpeakingItemEntity (
        var type: Int = 2,
        var questionIndexStr: String, //题目编号
        var score: Double, //当前题目得分
        var question: String, //题目
        var questionTranslation: String, //题目翻译
        var questionAudioPath: String, //题目音频
        var userRecordUrl: String, //答案音频
        var sampleAnswers: List<CommonEikenSpeakingAnswerEntity>
    ) {
        /**
         * One sample answer paired with its translation; a question may list several.
         */
        data class CommonEikenSpeakingAnswerEntity (
            var sampleAnswer: String, //答案
            var sampleAnswerTranslation: String //翻译
        )
    }
}
