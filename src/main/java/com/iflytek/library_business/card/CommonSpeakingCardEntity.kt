/*
 * Holds the mutable state of one speaking-practice card: the text and audio to show, evaluation
 * scores, display toggles and practice statistics, in a data class with no behavior of its own.
 */
package com.iflytek.library_business.card

import com.iflytek.library_common.evaluate.core.entity.LowScoreTipType

/**
 * Seven properties have no default and must be passed; the rest start empty, null, zero, false
 * (true for the two show flags) or LowScoreTipType.None. Every property is var and takes part in
 * the generated equals, hashCode and copy.
 */
data class CommonSpeakingCardEntity(
    var originRenderContent: String,
    var translation: String = "",
    var contentAudioPath: String,
    var recordAudioPath: String = "",
    var phonetic: String = "",
    var evaluatingPhonetic: String = "",
    var originalEvaluatingText: String,
    var category: String,
    var accuracyScore: Double = 0.0,
    var fluencyScore: Double = 0.0,
    var integrityScore: Double = 0.0,
    var totalScore: Double = 0.0,
    var limitTime: Int,
    var isPracticed: Boolean,
    var showEnglish: Boolean = true,
    var showTranslation: Boolean = true,
    var ppr: String = "",
    var id: Int = 0,
    var displayContent: String,
    var isCollected: Boolean = false,
    var showCollectionIcon: Boolean = false,
    var showSpeechRecognizerIcon: Boolean = false,
    var speechRecognizedText: String = "",
    var sentenceId: Int = 0,
    var practiceCount: Int = 0,
    var bestScore: Double = 0.0,
    var question_description: String? = null,
    var page_title: String? = null,
    var picture: String = "",
    var resourceCode: String = "",
    var resourceId: Int = 0,
    var cerfj: String? = "",
    var sentenceSpecialTreat : Boolean = false,
    var lowScoreTipType : LowScoreTipType = LowScoreTipType.None,
)
