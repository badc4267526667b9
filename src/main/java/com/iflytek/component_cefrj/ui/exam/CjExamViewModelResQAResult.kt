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
    // Resources are read from <task folder>/<resCode>.json, and relative media paths in the JSON
    // resolve against the same folder.
    val taskResPath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("qa", resCode)
    val resourceFile = File("${taskResPath}/${resCode}.json")
    val parseFile =
        cjExamViewModel.resourceParser.resourceParse(resourceFile, CjMapQAFileJsonEntity::class.java)
    val fileValue = parseFile.data as CjMapQAFileJsonEntity?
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

    // Every progress entry becomes a page whatever its type, with pageIndex as its position in
    // progress. Null fields fall back to "" or 0.
    fileValue.progress.forEachIndexed { pageIndex, it ->
        statusData.add(
            CommonQuestionAnswerCardContentEntity(
                pageIndex = pageIndex,
                questionId = it.question_id ?: 0,
                type = it.type,
                audio = "${taskResPath}/${it.audioPath}",
                category = it.category ?: "",
                screenEnText = it.screen_en_text ?: "",
                screenJpText = it.screen_jp_text ?: "",
                tgScript = it.subtitle_en ?: "",
                tjScript = it.subtitle_jp ?: "",
                resId = it.res_id ?: "",
                time = it.time ?: 0,
                picture = if (it.picture.isNullOrBlank()) "" else "${taskResPath}/${it.picture}",
                questDesc = if (it.answer.isNullOrEmpty()) "" else it.answer!![0].sample_answer,
                sampleAnswer = if (it.answer.isNullOrEmpty()) "" else it.answer!![0].translation
            )
        )
    }

    // Only "record" entries yield questions, so questionList can be shorter than contentList and
    // its positions need not match pageIndex.
    fileValue.progress.filter { it.type == "record" }
        .forEachIndexed { _, map ->
            val answerItems = ArrayList<CommonQuestionAnswerCardAnswerEntity>()
            // Answers are numbered from 1, so the second becomes "2.<sample_answer>". A null
            // answer list leaves answers empty.
            map.answer?.forEachIndexed { index, answer ->
                answerItems.add(
                    CommonQuestionAnswerCardAnswerEntity(
                        answerEn = "${index + 1}" + "." + answer.sample_answer,
                        answerJp = answer.translation,
                    )
                )
            }
            questionData.add(
                CommonQuestionAnswerCardQuestionEntity(
                    map.question_number ?: "",
                    0.0,
                    questEn = map.content_en ?: "",
                    questJp = map.content_jp ?: "",
                    questAudioFile = "${taskResPath}/${map.content_audio}",
                    sampleAnswerAudio = "",
                    answers = answerItems,
                )
            )
        }

    // This is built only after both lists are complete, then emitted once.
    val cjMapQAContentEntityWrapper = CommonQuestionAnswerCardEntityWrapper(
        emptyAnswerTitle = "",
        resCode = resCode,
        qaIndex = 0,
        score = 0.0,
        isHomework = false,
        contentEn = fileValue.content_en,
        contentJp = fileValue.content_jp,
        contentPic = "${taskResPath}/${fileValue.audioPath}",
        questInfo = fileValue.question_description,
        contentList = statusData,
        questionList = questionData,
    )
    QuestionAnswerStatusData(cjMapQAContentEntityWrapper).also { emit(it) }
}
