/*
 * Fetches the practice log for a topic, parses the local question-answer JSON resource for the
 * current resource code, and emits either a question-answer card wrapper or an error message into
 * the LiveData scope. The emitted card combines both sources: every progress element from the
 * resource becomes a content entry, and each "record" element is paired by position with a log
 * item to supply its score and recorded file. The resource path is built first and reused to
 * resolve every audio and picture path. Limit information from the log is posted to its own
 * LiveData before the card is emitted.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerStatusData
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * Loads the practice log and the local question answer resource file,
 * then emits the question answer card data or an error message.
 */
internal suspend fun EikenRwlViewModel.emitQuestionAnswerLog(
    scope: LiveDataScope<QuestionAnswerStatusData>,
    topicId: Int
) {
    val result = repository.fetchPracticeLog(topicId, 2)

    // Only Success and Error are handled here, so any other result type emits nothing into the
    // scope.
    if (result is KResult.Success) {
        // The JSON file sits in this directory and is named after the resource code, so for code
        // "abc" the file is "<dir>/abc.json".
        val eikenQuestionAnswerResourcePath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("qa", mResourceCode)
        val eikenQuestionAnswerResourceUrl =
            eikenQuestionAnswerResourcePath + "/${mResourceCode}.json"
        val eikenQuestionAnswerResourceFile = File(eikenQuestionAnswerResourceUrl)
        val eikenQuestionAnswerLogData = result.data

        resourceParser.resourceParse(
            eikenQuestionAnswerResourceFile,
            QuestionAnswerFileJsonEntity::class.java
        ).apply {
            val eikenQuestionAnswerElementData = this.data
            // Both a valid parse and non-null data are required, and either failing gives the same
            // "Resource file not exists!" error.
            if (valid && eikenQuestionAnswerElementData != null) {

                // The number of "record" progress elements must equal the number of log items,
                // because the question list below reads items[index] by position. For example, 3
                // records and 3 items pass, while 3 records and 2 items are rejected here instead
                // of indexing past the end. A null or empty progress list is always rejected.
                if (!eikenQuestionAnswerElementData.progress.isNullOrEmpty() && eikenQuestionAnswerElementData.progress.filter { it.type == "record" }.size == eikenQuestionAnswerLogData.items.size) {
                    // postValue is used, so this limit value can be set from a non-main thread,
                    // ahead of the card emission.
                    _hwLimitNumberResult.postValue(
                        HwLimitNumberEntity(
                            eikenQuestionAnswerLogData.has_limit,
                            eikenQuestionAnswerLogData.limit_number
                        )
                    )
                    val eikenQuestionAnswerCardQuestionTextList: MutableList<CommonQuestionAnswerCardContentEntity> =
                        mutableListOf()
                    val eikenQuestionAnswerCardQuestionList: MutableList<CommonQuestionAnswerCardQuestionEntity> =
                        mutableListOf()

                    // Each progress element, record or not, becomes one content entry keyed by its
                    // position. Missing text fields become "", and missing numbers become 0. Only
                    // the first answer's sample and translation are used, and both are "" when
                    // there is no answer.
                    eikenQuestionAnswerElementData.progress.forEachIndexed { index, progresElement ->
                        eikenQuestionAnswerCardQuestionTextList.add(
                            CommonQuestionAnswerCardContentEntity(
                                index,
                                progresElement.question_id ?: 0,
                                progresElement.type,
                                eikenQuestionAnswerResourcePath.splice(progresElement.audioPath),
                                progresElement.category ?: "",
                                progresElement.screen_en_text ?: "",
                                progresElement.screen_jp_text ?: "",
                                progresElement.subtitle_en ?: "",
                                progresElement.subtitle_jp ?: "",
                                progresElement.res_id ?: "",
                                progresElement.time ?: 0,
                                eikenQuestionAnswerResourcePath.splice(progresElement.picture),
                                if (!progresElement.answer.isNullOrEmpty()) progresElement.answer!![0].sample_answer else "",
                                if (!progresElement.answer.isNullOrEmpty()) progresElement.answer!![0].translation else ""
                            )
                        )
                    }

                    // The index counts record elements only, so the third record maps to items[2]
                    // even when non-record elements sit between the records.
                    eikenQuestionAnswerElementData.progress.filter { it.type == "record" }
                        .forEachIndexed { index, recordProgresElement ->
                            val answer: MutableList<CommonQuestionAnswerCardAnswerEntity> = mutableListOf()

                            if (!recordProgresElement.answer.isNullOrEmpty()) {
                                // Each sample answer gets a 1-based prefix, so the second answer
                                // becomes "2." followed by its text.
                                recordProgresElement.answer!!.forEachIndexed { i, answerElement ->
                                    answer.add(
                                        CommonQuestionAnswerCardAnswerEntity(
                                            "${i + 1}." + answerElement.sample_answer,
                                            answerElement.translation,
                                            eikenQuestionAnswerResourcePath.splice(answerElement.audio_path)
                                        )
                                    )
                                }
                            }

                            eikenQuestionAnswerCardQuestionList.add(
                                CommonQuestionAnswerCardQuestionEntity(
                                    recordProgresElement.question_number ?: "",
                                    eikenQuestionAnswerLogData.items[index].total_score,
                                    recordProgresElement.content_en ?: "",
                                    recordProgresElement.content_jp ?: "",
                                    eikenQuestionAnswerResourcePath.splice(recordProgresElement.content_audio),
                                    eikenQuestionAnswerLogData.items[index].record_file,
                                    answer,
                                    explanation = recordProgresElement.explanation ?: ""
                                )
                            )
                        }

                    // guid passes through checkGUID before it goes into the wrapper. showLastGrade
                    // is true only when is_completed equals 1. The overall score comes from the
                    // log's full_text total_score.
                    scope.emit(
                        QuestionAnswerStatusData(
                            success = CommonQuestionAnswerCardEntityWrapper(
                                guid = eikenQuestionAnswerLogData.guid.checkGUID(),
                                resourceCode = mResourceCode,
                                resourceId = topicId,
                                totalScore = eikenQuestionAnswerLogData.full_text.total_score,
                                showLastGrade = eikenQuestionAnswerLogData.is_completed == 1,
                                originRenderContent = eikenQuestionAnswerElementData.content_en,
                                originRenderContentTranslation = eikenQuestionAnswerElementData.content_jp,
                                originRenderContentAudioPath = eikenQuestionAnswerResourcePath.splice(eikenQuestionAnswerElementData.audioPath),
                                question_description = eikenQuestionAnswerElementData.question_description,
                                contentItems = eikenQuestionAnswerCardQuestionTextList,
                                questionItems = eikenQuestionAnswerCardQuestionList
                            )
                        )
                    )
                } else {
                    // Reached when the progress list is null or empty, or when the record count
                    // and the log item count differ.
                    scope.emit(
                        QuestionAnswerStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                scope.emit(
                    QuestionAnswerStatusData(
                        error = "Resource file not exists!"
                    )
                )
            }
        }

    } else if (result is KResult.Error) {
        // The repository's error message is forwarded unchanged as the error text.
        scope.emit(
            QuestionAnswerStatusData(
                error = result.errorMsg
            )
        )
    }
}
