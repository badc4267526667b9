/*
 * Builds the question-answer result screen data for a practice topic by combining the fetched
 * practice log with the local question-answer resource JSON, then emits it into the LiveData scope
 * as a QuestionAnswerResultStatusData. The log is fetched first. On success the resource file
 * under the resource-code path is parsed, and its "record" progress entries are paired by position
 * with the log items, each pair becoming a card question with its numbered sample answers. The
 * limit-number value is posted to the view model only on that matching path, and every other
 * branch emits an error status instead.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerResultStatusData
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

suspend fun LiveDataScope<QuestionAnswerResultStatusData>.questionAnswerResultLog(
    viewModel: EikenRwlViewModel, topicId: Int
) {
    // Only the Success and Error results are handled. On success the payload is cast to
    // RWLPracticeLogApiEntity below, so any other payload type throws ClassCastException.
    when (val logResult = viewModel.repository.fetchPracticeLog(topicId, 1)) {
        is KResult.Success -> {
            val resPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("qa", viewModel.mResourceCode)
            val resourceFile = File("$resPath/${viewModel.mResourceCode}.json")
            val logEntity = logResult.data as RWLPracticeLogApiEntity
            val resourceEntity =
                viewModel.resourceParser.resourceParse(
                    resourceFile, QuestionAnswerFileJsonEntity::class.java
                )
            val file = resourceEntity.data
            // Both a valid parse and non-null data are required. A file that exists but fails to
            // parse also falls through to the "not exists" error.
            if (resourceEntity.valid && file != null) {
                // Only "record" entries correspond to the practice log items
                if (file.progress.isNullOrEmpty()
                    .not() && file.progress?.filter { it.type == "record" }?.size == logEntity.items.size
                ) {
                    val hwLimitNumberEntity =
                        HwLimitNumberEntity(logEntity.has_limit, logEntity.limit_number)
                    // Posted only when the resource and log line up, so the error paths leave the
                    // limit value untouched.
                    viewModel._hwLimitNumberResult.postValue(hwLimitNumberEntity)
                    val cardQuestionList = mutableListOf<CommonQuestionAnswerCardQuestionEntity>()
                    var totalScore: Int = 0
                    // The index counts only record entries, which is why it can address
                    // logEntity.items directly. The size check above keeps it in bounds and pairs
                    // the i-th record entry with the i-th log item.
                    file.progress?.filter { it.type == "record" }?.forEachIndexed { index, progressItem ->
                        val cardAnswerList = mutableListOf<CommonQuestionAnswerCardAnswerEntity>()
                        // Null or empty answer lists add nothing, leaving the card with an empty
                        // answer list. Sample answers are numbered from 1, so a second answer
                        // "Yes" becomes "2.Yes".
                        progressItem.answer?.takeIf { it.isNullOrEmpty().not() }
                            ?.forEachIndexed { index2, answerItem ->
                                cardAnswerList.add(
                                    CommonQuestionAnswerCardAnswerEntity(
                                        "${index2 + 1}.${answerItem.sample_answer}",
                                        answerItem.translation,
                                        resPath.splice(answerItem.audio_path)
                                    )
                                )
                            }
                        cardQuestionList.add(
                            CommonQuestionAnswerCardQuestionEntity(
                                progressItem.question_number ?: "",
                                logEntity.items[index].total_score,
                                progressItem.content_en ?: "",
                                progressItem.content_jp ?: "",
                                resPath.splice(progressItem.content_audio),
                                logEntity.items[index].record_file,
                                cardAnswerList,
                                resPath.splice(progressItem.picture),
                                progressItem.explanation ?: ""
                            )
                        )
                        // Each item score goes through percentageConverterV2 before being added to
                        // the Int total, kept apart from the raw average computed below.
                        totalScore += logEntity.items[index].total_score.percentageConverterV2()
                    }
                    // Average of the raw item scores. For example, scores 80 and 90 over two items
                    // give 85, which is then passed through keep2Decimals.
                    val scoreTotal =
                        logEntity.items.map { it.total_score }.sum().div(logEntity.items.size)
                    // The last argument divides the converted total by the item count with integer
                    // division, so a converted sum of 7 over 2 items yields 3.
                    val resultEntity = CommonQuestionAnswerResultEntity(
                        scoreTotal.keep2Decimals(),
                        file.content_en,
                        file.content_jp,
                        resPath.splice(file.audioPath),
                        cardQuestionList,
                        totalScore / logEntity.items.size
                    )
                    emit(QuestionAnswerResultStatusData(resultEntity))
                } else {
                    // Reached when progress is empty or its record count differs from the number
                    // of log items.
                    emit(QuestionAnswerResultStatusData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                emit(QuestionAnswerResultStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // The repository's error message is passed straight through as the status error.
            emit(QuestionAnswerResultStatusData(error = logResult.errorMsg))
        }
    }
}
