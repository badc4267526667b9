/*
 * Holds one question-and-answer card: the shared card fields from CommonBaseResourceWrapper, the
 * passage with its translation and audio path, and mutable lists of content and question items.
 */
package com.iflytek.library_business.card

/**
 * Only guid, currentIndex, isPracticed and question_description have defaults; the rest must be
 * passed in. Data-class equality and copy cover every property here, including both lists, and
 * copy shares the list objects.
 */
data class CommonQuestionAnswerCardEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var resourceId: Int,
    var totalScore: Double,
    var showLastGrade: Boolean,
    var originRenderContent: String,
    var originRenderContentTranslation: String,
    var originRenderContentAudioPath: String,
    var question_description: String? = null,
    var contentItems: MutableList<CommonQuestionAnswerCardContentEntity>,
    var questionItems: MutableList<CommonQuestionAnswerCardQuestionEntity>
) :
    CommonBaseResourceWrapper
