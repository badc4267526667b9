/*
 * Turns a QA resource's JSON into a question-answer card wrapper and emits it once into the
 * LiveData scope. The file `<resCode>.json` is parsed through the view model's resourceParser.
 * Each progress step becomes a content entry, and only steps of type "record" also become question
 * entries with numbered sample answers. Both lists go into one
 * CommonQuestionAnswerCardEntityWrapper along with the top-level text, translation and audio. A
 * failed parse or null data emits a status with null content and a message, then returns.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_cefrj.ui.practice.CjMapQAFileJsonEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.CjPathUtils
import java.io.File

/**
 * 描述 Qa类型资源的加载
 */
suspend fun LiveDataScope<QuestionAnswerStatusData>.emitQaResultStatus(
    resCode: String,
    cjExamViewModel: CjExamViewModel
) {
    val taskResPath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("qa", resCode)
    val resourceFile = File("${taskResPath}/${resCode}.json")
    val parseFile =
        cjExamViewModel.resourceParser.resourceParse(resourceFile, CjMapQAFileJsonEntity::class.java)
    val fileValue = parseFile.data
    // Either failure gives the same single emission and stops, so no partial wrapper is ever
    // emitted.
    if (!parseFile.valid || fileValue == null) {
        QuestionAnswerStatusData(null, "Resource list index is not equals to log data!").also {
            emit(
                it
            )
        }
        return
    }
    val statusData = ArrayList<CommonQuestionAnswerCardContentEntity>()
    val questionData = ArrayList<CommonQuestionAnswerCardQuestionEntity>()

    // pageIndex counts every progress step, including ones that are not "record". Nullable fields
    // fall back to "" or 0, so the content entity never gets null. The image path is built only
    // for a non-blank picture, so a missing picture gives "" and not a bare directory path. Only
    // the first answer feeds sampleAnswer.
    fileValue.progress.forEachIndexed { pageIndex, it ->
        statusData.add(
            CommonQuestionAnswerCardContentEntity(
                index = pageIndex,
                questionId = it.question_id ?: 0,
                type = it.type,
                audioPath = "${taskResPath}/${it.audioPath}",
                category = it.category ?: "",
                displayContent = it.screen_en_text ?: "",
                displayContentTranslation = it.screen_jp_text ?: "",
                subtitleContent = it.subtitle_en ?: "",
                subtitleContentTranslation = it.subtitle_jp ?: "",
                pprId = it.res_id ?: "",
                limitTime = it.time ?: 0,
                displayImage = if (it.picture.isNullOrBlank()) "" else "${taskResPath}/${it.picture}",
                sampleAnswer = if (it.answer.isNullOrEmpty()) "" else it.answer!![0].sample_answer,
                sampleAnswerTranslation = if (it.answer.isNullOrEmpty()) "" else it.answer!![0].translation
            )
        )
    }

    // The filter comes before indexing, so question positions do not match content indexes: steps
    // [intro, record, record] give contents 0–2 but questions 0–1.
    fileValue.progress.filter { it.type == "record" }
        .forEachIndexed { _, map ->
            val answerItems = ArrayList<CommonQuestionAnswerCardAnswerEntity>()
            map.answer?.forEachIndexed { index, answer ->
                answerItems.add(
                    CommonQuestionAnswerCardAnswerEntity(
                        sampleAnswer = "${index + 1}" + "." + answer.sample_answer,
                        sampleAnswerTranslation = answer.translation,
                    )
                )
            }
            questionData.add(
                CommonQuestionAnswerCardQuestionEntity(
                    map.question_number ?: "",
                    0.0,
                    question = map.content_en ?: "",
                    questionTranslation = map.content_jp ?: "",
                    questionAudioPath = "${taskResPath}/${map.content_audio}",
                    userRecordUrl = "",
                    sampleAnswers = answerItems,
                )
            )
        }

    // The wrapper starts at index 0 with a zero score, an empty guid and resourceId 0.
    val cjMapQAContentEntityWrapper = CommonQuestionAnswerCardEntityWrapper(
        guid = "",
        resourceCode = resCode,
        currentIndex = 0,
        totalScore = 0.0,
        showLastGrade = false,
        resourceId = 0,
        originRenderContent = fileValue.content_en,
        originRenderContentTranslation = fileValue.content_jp,
        originRenderContentAudioPath = "${taskResPath}/${fileValue.audioPath}",
        question_description = fileValue.question_description,
        contentItems = statusData,
        questionItems = questionData,
    )
    QuestionAnswerStatusData(cjMapQAContentEntityWrapper).also { emit(it) }
}
