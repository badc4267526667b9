/*
 * Builds question-and-answer card data for a QA homework log item from the JSON file in its
 * resource folder. After the type, file and empty-step checks, it passes over the file's progress
 * steps twice. The first pass turns every step into a content entry, and the second turns only the
 * steps of type record into question entries. Missing text fields become empty strings, missing
 * numbers become 0, and file names become paths under the folder. The two lists are combined with
 * the root-level text, audio and description into one wrapper.
 */
package com.iflytek.component_homework.normal.subject.process

import com.iflytek.component_homework.normal.subject.kawai.rwl.QuestionAnswerFileJsonEntity
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerStatusData
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.utils.parseJson
import java.io.File

object QuestionAnswerPracticeLogItemMapper  : (HwProcessLogApiEntity.Item) -> QuestionAnswerStatusData? {
    override fun invoke(it: HwProcessLogApiEntity.Item): QuestionAnswerStatusData? {
        if (it.resource_type != HwPathUtils.HW_TYPE_KAWAI_QUESTION_ANSWER) return null
        val path = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("qa", it.resource_code)
        val cfgFile = File("$path/${it.resource_code}.json")
        if(!cfgFile.ableToGet()) return QuestionAnswerStatusData(null, "Resource file not exists!")
        val e = cfgFile.readText().parseJson(QuestionAnswerFileJsonEntity::class.java)
        // An empty step list is treated as a failure, so callers never get a card with no content
        // entries.
        if(e.progress.isEmpty()) return QuestionAnswerStatusData(null, "Resource list index is not equals to log data!")
        val progress = ArrayList<CommonQuestionAnswerCardContentEntity>()
        val questions = ArrayList<CommonQuestionAnswerCardQuestionEntity>()
        // Each content entry's index is its position in the file's progress array, counting from
        // 0. Its sample answer and translation come only from the first answer, and an absent or
        // empty answer list gives empty strings.
        e.progress.withIndex().forEach { (index, progres) ->
            progress.add(CommonQuestionAnswerCardContentEntity(
                index = index,
                questionId = progres.question_id ?: 0,
                type = progres.type,
                audioPath = "$path/${progres.audioPath}",
                category = progres.category ?: "",
                displayContent = progres.screen_en_text ?: "",
                displayContentTranslation = progres.screen_jp_text ?: "",
                subtitleContent = progres.subtitle_en ?: "",
                subtitleContentTranslation = progres.subtitle_jp ?: "",
                pprId = progres.res_id ?: "",
                limitTime = progres.time ?: 0,
                displayImage = if (progres.picture.isNullOrBlank()) "" else "$path/${progres.picture}",
                sampleAnswer = progres.answer?.takeIf { it -> it.isNotEmpty()}?.get(0)?.sample_answer ?: "",
                sampleAnswerTranslation = progres.answer?.takeIf { it -> it.isNotEmpty()}?.get(0)?.translation ?: ""
            ))
        }
        // Filtering on type record means questionItems can be shorter than contentItems. For
        // example, four steps of which two have type record give four content entries but only two
        // questions.
        e.progress.filter { it ->
            it.type == "record"
        }.forEach { progres ->
            questions.add(CommonQuestionAnswerCardQuestionEntity(
                questionIndexStr = progres.question_number ?: "",
                score = 0.0,
                question = progres.content_en ?: "",
                questionTranslation = progres.content_jp ?: "",
                questionAudioPath = "$path/${progres.content_audio}",
                userRecordUrl = "",
                sampleAnswers = ArrayList<CommonQuestionAnswerCardAnswerEntity>().apply {
                   // Each sample answer text is prefixed with its 1-based number, so answers "Yes"
                   // and "No" become "1.Yes" and "2.No". A null or empty answer list leaves
                   // sampleAnswers empty.
                   progres.answer?.takeIf { it -> it.isNotEmpty()} ?.forEachIndexed { index, ans ->
                        add(CommonQuestionAnswerCardAnswerEntity(
                            sampleAnswer = "${(index + 1)}.${ans.sample_answer}",
                            sampleAnswerTranslation = ans.translation
                        ))
                    }
                },
                explanation = progres.explanation ?: ""
            ))
        }
        // resourceId is filled from resource_id. The title and main audio come from the file root,
        // not from any step.
        return QuestionAnswerStatusData(
            success = CommonQuestionAnswerCardEntityWrapper(
                resourceCode = it.resource_code,
                resourceId = it.resource_id,
                totalScore = 0.0,
                showLastGrade = false,
                originRenderContent = e.content_en,
                originRenderContentTranslation = e.content_jp,
                originRenderContentAudioPath = "$path/${e.audioPath}",
                question_description = e.question_description,
                contentItems = progress,
                questionItems = questions
            )
        )
    }
}
