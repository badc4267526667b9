/*
 * Holds one quick-answer practice item: its scores, recording and image paths, a practiced flag,
 * two screen-text variants and an ordered list of steps. Every field is a var, so callers can
 * update scores and paths on the same instance.
 */
package com.iflytek.library_business.card

data class CommonQuickAnswerEntity(
    var id: Int,
    var accuracyScore: Double = 0.0,
    var fluencyScore: Double = 0.0,
    var integrityScore: Double = 0.0,
    var totalScore: Double = 0.0,
    var recordAudioPath: String = "",
    var imagePath: String = "",
    var isPracticed: Boolean = false,
    var questionDesc: String,
    var screenTextEn: String,
    var screenTextJp: String,
    var showEnglish: Boolean,
    var progress: List<StepProgress>
) {
    /**
     * One step of the item; no field has a default.
     */
    data class StepProgress(
        var id: Int,
        var type: String,
        var questionSubtitle: String,
        var questionSubtitleJp: String,
        var answerSubtitle: String,
        var answerSubtitleJp: String,
        var pprId: String,
        var category: String,
        var limitTime: Int,
        var audioPath: String,
        var waitTime: Int
    )
}
