/*
 * Models one dialog line in a challenge list, keeping its text, reference and recorded audio
 * paths, evaluation scores and display switches in mutable fields that can be updated in place.
 */
package com.iflytek.library_business.card

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Implementing MultiItemEntity lets a multi-type list adapter choose a layout from itemType, which
 * defaults to 0, while every score starts at 0.0.
 */
data class CommonDialogChallengeCardEntity(
        var originRenderContent: String,
        var translation: String = "",
        var contentAudioPath: String,
        var recordAudioPath: String = "",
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
        var speakerName: String,
        var speakerIcon: String,
        var cerfj: String? = null,
        var waitingType: String = "",
        override var itemType: Int = 0
) : MultiItemEntity
