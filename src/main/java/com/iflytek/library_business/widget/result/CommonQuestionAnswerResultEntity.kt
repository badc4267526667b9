/*
 * Carries one question-answer exercise result: the full stem, its translation and local audio
 * path, the per-question results, and the total score required by CommonResultEntityWrapper.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity

/**
 * totalScorePercent defaults to Int.MIN_VALUE when the caller omits it.
 */
data class CommonQuestionAnswerResultEntity(
        override var totalScore: Double,
        /**
         * 题干的完整原文
         */
        var originRenderContent: String,
        /**
         * 题干的完整原文的翻译
         */
        var originRenderContentTranslation: String,
        /**
         * 题干的完整原文的音频文件本地地址
         */
        var originRenderContentAudioPath: String,
        /**
         * 题的结果集合
         */
        var questionItems: List<CommonQuestionAnswerCardQuestionEntity>,
        var totalScorePercent: Int = Int.MIN_VALUE,
) :CommonResultEntityWrapper
