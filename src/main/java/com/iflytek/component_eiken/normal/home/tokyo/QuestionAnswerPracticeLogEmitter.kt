/*
 * Reads the question-answer resource JSON for a resCode from the "qa" resource folder and emits
 * exactly one QuestionAnswerStatusData into the surrounding LiveData scope. A missing file or an
 * empty progress list emits a status with null data and a message, then returns. Otherwise every
 * progress step becomes a guide entry, and each "record" step also becomes a question entry with
 * numbered sample answers. Both lists go into one wrapper, together with the view model's current
 * resource id. Because it extends LiveDataScope, it can only be called where a LiveDataScope
 * receiver exists, such as inside a liveData builder.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.subject.QuestionAnswerFileJsonEntity
import com.iflytek.component_eiken.normal.subject.QuestionAnswerStatusData
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.utils.parseJson
import java.io.File

internal suspend fun LiveDataScope<QuestionAnswerStatusData>.emitQuestionAnswerPracticeLog(
    resCode: String,
    model: EikenTokyoViewModel
) {
    // This folder is the base for every relative asset path below: step audio, pictures, content
    // audio and the top-level audio.
    val path = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("qa", resCode)
    val jsonFile = File("$path/${resCode}.json")
    if (!jsonFile.ableToGet()) {
        emit(QuestionAnswerStatusData(null, "Resource file not exists!"))
        return
    }
    val resourceJson = jsonFile.readText().parseJson(QuestionAnswerFileJsonEntity::class.java)
    // An empty progress list ends with an error status instead of producing an empty card.
    if (resourceJson.progress.isEmpty()) {
        emit(QuestionAnswerStatusData(null, "Resource list index is not equals to log data!"))
        return
    }
    val guideList = arrayListOf<CommonQuestionAnswerCardContentEntity>()
    // The index counts every step, not just record steps, so three steps get 0, 1 and 2. Missing
    // numbers default to 0 and missing texts to "". A blank picture stays "" rather than becoming
    // a bare folder path. Only the first answer's sample and translation are used here.
    resourceJson.progress.forEachIndexed { index, progress ->
        guideList.add(
            CommonQuestionAnswerCardContentEntity(
                index,
                progress.question_id ?: 0,
                progress.type,
                "$path/${progress.audioPath}",
                progress.category ?: "",
                progress.screen_en_text ?: "",
                progress.screen_jp_text ?: "",
                progress.subtitle_en ?: "",
                progress.subtitle_jp ?: "",
                progress.res_id ?: "",
                progress.time ?: 0,
                if (progress.picture.isNullOrBlank()) "" else "$path/${progress.picture}",
                if (progress.answer.isNullOrEmpty()) "" else progress.answer!![0].sample_answer,
                if (progress.answer.isNullOrEmpty()) "" else progress.answer!![0].translation
            )
        )
    }
    // Only "record" steps become answerable questions
    val responseList = arrayListOf<CommonQuestionAnswerCardQuestionEntity>()
    resourceJson.progress.filter {
        it.type == "record"
    }.forEach { progress ->
        val answerList = arrayListOf<CommonQuestionAnswerCardAnswerEntity>()
        val answers = progress.answer
        if (!answers.isNullOrEmpty()) {
            // Answers are numbered from 1, so answers [a, b] become "1.a" and "2.b". A null or
            // empty answer list still adds the question, with an empty answer list.
            answers.forEachIndexed { index, answer ->
                answerList.add(
                    CommonQuestionAnswerCardAnswerEntity(
                        "${index + 1}.${answer.sample_answer}",
                        answer.translation
                    )
                )
            }
        }
        responseList.add(
            CommonQuestionAnswerCardQuestionEntity(
                progress.question_number ?: "",
                0.0,
                progress.content_en ?: "",
                progress.content_jp ?: "",
                "$path/${progress.content_audio}",
                "",
                answerList,
                "",
                progress.explanation ?: ""
            )
        )
    }
    // The resource id is read from the LiveData's current value and falls back to 0 when nothing
    // has been set yet.
    val wrapper = CommonQuestionAnswerCardEntityWrapper(
        "",
        0,
        resCode,
        false,
        model.mResourceId.value ?: 0,
        0.0,
        false,
        resourceJson.content_en,
        resourceJson.content_jp,
        "$path/${resourceJson.audioPath}",
        resourceJson.question_description,
        guideList,
        responseList
    )
    // This is the only success emission, sent once both lists are complete.
    emit(QuestionAnswerStatusData(wrapper))
}
