/*
 * Builds a question-and-answer card for a skill-up topic by combining the server's practice log
 * with a locally stored JSON resource. It then emits either the built card or an error text into
 * the LiveData scope. The log is fetched first. On success, the resource file is parsed and its
 * "record" items are paired by position with the log entries. Every progress item goes into the
 * card's content list, but only record items become scored questions. The card's total score is
 * the log total divided by the entry count, floored at 1, so a total of 240 over 3 entries gives
 * 80.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

/**
 * Each branch of the result check ends in exactly one emit, so observers get one status per call:
 * a card or an error string.
 */
internal suspend fun SkillUpViewModel.qaProcessingBlock(
    scope:         LiveDataScope<QuestionAnswerStatusData>,
    topicId:       Int
) {
    when (val result = repository.fetchQuestionAnswerPracticeLog(topicId)) {
        is KResult.Success -> {
            // Media paths read from the JSON are relative and are later joined to this folder in
            // the same way.
            val resName = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("qa", mResourceCode)
            // For a resource code "abc", this gives "<folder>/abc.json".
            val listPath = "$resName/${mResourceCode}.json"
            val file = File(listPath)
            // 先根据resourceCode到本地文件中查询该章的内容
            val resourceListEntity = resourceParser.resourceParse(file, SuQuestionAnswerFileJsonEntity::class.java)
            val logData = result.data

            // The not-exists error is emitted whenever parsing reports invalid or yields no data,
            // not only when the file is absent.
            if (resourceListEntity.valid && resourceListEntity.data != null) {
                // This count match keeps the logData.logData[index] lookups below in range. For
                // example, 5 progress items of which 3 are "record" need exactly 3 log entries. An
                // empty progress list always takes the error branch.
                if (resourceListEntity.data!!.progress.isNotEmpty()
                    && resourceListEntity.data!!.progress.filter { it.type == "record" }.size == logData.logData.size) { //判断list中题目数量是否和日志相同
                    //初始化emit参数
                    _hwLimitNumberResult.postValue(HwLimitNumberEntity(logData.has_limit,logData.limit_number))
                    // Holds every progress item, including non-record ones, for display.
                    val questionAnswerCardItems = ArrayList<CommonQuestionAnswerCardContentEntity>()
                    // Holds only the record items, each paired with its score and recording from
                    // the log.
                    val questionAnswerCardQuestions = ArrayList<CommonQuestionAnswerCardQuestionEntity>()
                    // Here index counts positions in the full progress list, so a content index
                    // can differ from the same item's question index. Only the first answer
                    // supplies the sample answer and its translation.
                    for ((index, item) in resourceListEntity.data!!.progress.withIndex()) {
                        //添加单个题目作答
                        questionAnswerCardItems.add(
                            CommonQuestionAnswerCardContentEntity(
                                index = index,
                                questionId = item.question_id ?: 0,
                                type = item.type,
                                audioPath = "$resName/${item.audioPath}",
                                category = item.category ?: "",
                                displayContent = item.screen_en_text ?: "",
                                displayContentTranslation = item.screen_jp_text ?: "",
                                subtitleContent = item.subtitle_en ?: "",
                                subtitleContentTranslation = item.subtitle_jp ?: "",
                                pprId = item.res_id ?: "",
                                limitTime = item.time ?: 0,
                                displayImage = if (item.picture.isNullOrBlank()) "" else "$resName/${item.picture}",
                                sampleAnswer = if (item.answer.isNullOrEmpty()) "" else item.answer!![0].sample_answer,
                                sampleAnswerTranslation = if (item.answer.isNullOrEmpty()) "" else item.answer!![0].translation
                            )
                        )
                    }

                    // This repeats the filter used in the size check, so questions.size equals the
                    // log size and question n reads log entry n.
                    val questions = resourceListEntity.data!!.progress.filter { it.type == "record" }
                    for ((index, item) in questions.withIndex()) {
                        //添加单个题目
                        val analysisPool = ArrayList<CommonQuestionAnswerCardAnswerEntity>() //解析池
                        if (!item.answer.isNullOrEmpty()) {
                            // Sample answers are numbered from 1, giving "1.<answer>",
                            // "2.<answer>" and so on. Translations are left unnumbered.
                            for ((ansIndex, ansItem) in item.answer!!.withIndex()) {
                                analysisPool.add(
                                    CommonQuestionAnswerCardAnswerEntity(
                                        "${ansIndex + 1}.${ansItem.sample_answer}", ansItem.translation
                                    )
                                )
                            }
                        }
                        // The score and user recording URL come from the log entry at the same
                        // record position. The question text, audio and explanation come from the
                        // resource file.
                        questionAnswerCardQuestions.add(
                            CommonQuestionAnswerCardQuestionEntity(
                                questionIndexStr = item.question_number ?: "",
                                score = logData.logData[index].total_score,
                                question = item.content_en ?: "",
                                questionTranslation = item.content_jp ?: "",
                                questionAudioPath = "$resName/${item.content_audio}",
                                userRecordUrl = logData.logData[index].sound_file,
                                sampleAnswers = analysisPool,
                                explanation = item.explanation ?: "",
                            )
                        )
                    }

                    //最终发射部分
                    val entityRes = CommonQuestionAnswerCardEntityWrapper(
                        guid = logData.guid.checkGUID(),
                        resourceCode = mResourceCode,
                        resourceId = topicId,
                        totalScore = (logData.total_score / logData.logData.size.coerceAtLeast(1)).keep2Decimals(),
                        showLastGrade = logData.is_completed == 1,
                        originRenderContent = resourceListEntity.data!!.content_en,
                        originRenderContentTranslation = resourceListEntity.data!!.content_jp,
                        originRenderContentAudioPath = "$resName/${resourceListEntity.data!!.audioPath}",
                        question_description = resourceListEntity.data!!.question_description,
                        contentItems = questionAnswerCardItems,
                        questionItems = questionAnswerCardQuestions,
                    )

                    //发射获取到的章内容
                    scope.emit(
                        QuestionAnswerStatusData(
                            success  = entityRes,
                            error = null
                        )
                    )
                } else {
                    // Sent when the resource has no progress items or its record count differs
                    // from the number of log entries.
                    scope.emit(
                        QuestionAnswerStatusData(
                            success  = null,
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                // No limit value is posted on this path or the mismatch path, so
                // _hwLimitNumberResult keeps its earlier value.
                scope.emit(
                    QuestionAnswerStatusData(
                        success  = null,
                        error = "Resource file not exists!"
                    )
                )
            }
        }
        is KResult.Error -> {
            // The repository's error message is passed on unchanged as the status error.
            scope.emit(
                QuestionAnswerStatusData(
                    success  = null,
                    error = result.errorMsg
                )
            )
        }
    }
}
