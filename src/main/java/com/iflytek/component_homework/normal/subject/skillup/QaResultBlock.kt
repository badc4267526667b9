/*
 * Fetches a topic's question-answer practice log from the repository, reads the matching local
 * JSON resource, and emits one QuestionAnswerResultStatusData to the LiveData scope. On success,
 * each "record" progress entry is paired with the log entry at the same index to build one
 * question card. The log's limit data is then posted to _hwLimitNumberResult, and overall scores
 * are averaged. Every failure path emits a state with null data and a message instead.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

suspend fun SkillUpViewModel.qaResultBlock(scope: LiveDataScope<QuestionAnswerResultStatusData>, topicId: Int) {
    when (val result = repository.fetchQuestionAnswerPracticeLog(topicId)) {
        is KResult.Success -> {
            // The resource directory comes from the "qa" module and mResourceCode. The JSON file
            // inside it is named after the same resource code.
            val dir = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("qa", mResourceCode)
            val justFile = File("$dir/$mResourceCode.json")

            val practiceLog = result.data

            val fileInfo = resourceParser.resourceParse(justFile, SuQuestionAnswerFileJsonEntity::class.java)
            val jsonEntity = fileInfo.data

            if (fileInfo.valid && jsonEntity != null) {
                if (jsonEntity.progress.isNotEmpty()) {
                    // Only "record" entries are kept, so position i in records lines up with
                    // logData[i]. Progress entries of other types are dropped before matching.
                    val records: List<SuQuestionAnswerFileJsonEntity.Progres> = jsonEntity.progress.filter { it.type == "record" }
                    // Sizes must match exactly so that logData[index] below stays in range. For
                    // example, 3 records against 2 log entries emits the mismatch message.
                    if (records.size == practiceLog.logData.size) {
                        _hwLimitNumberResult.postValue(HwLimitNumberEntity(practiceLog.has_limit, practiceLog.limit_number))

                        val quests = mutableListOf<CommonQuestionAnswerCardQuestionEntity>()
                        var scoreSum = 0
                        records.forEachIndexed { index, progressInfo ->
                            val answers = mutableListOf<CommonQuestionAnswerCardAnswerEntity>()
                            if (!progressInfo.answer.isNullOrEmpty()) {
                                // Sample answers are numbered from 1, so the second one reads "2."
                                // followed by its sample_answer.
                                progressInfo.answer!!.forEachIndexed { answerIndex, answerInfo ->
                                    answers.add(CommonQuestionAnswerCardAnswerEntity("${answerIndex + 1}.${answerInfo.sample_answer}", answerInfo.translation))
                                }
                            }

                            val topicScore = practiceLog.logData[index].total_score
                            // The card keeps the unconverted total_score, while scoreSum adds each
                            // score after percentageConverterV2.
                            scoreSum += topicScore.percentageConverterV2()

                            quests.add(
                                CommonQuestionAnswerCardQuestionEntity(
                                    progressInfo.question_number ?: "", topicScore,
                                    progressInfo.content_en ?: "", progressInfo.content_jp ?: "",
                                    "$dir/${progressInfo.content_audio}", practiceLog.logData[index].sound_file,
                                    answers, dir.splice(progressInfo.picture), progressInfo.explanation ?: ""
                                )
                            )
                        }

                        // Both averages divide by the log entry count, and coerceAtLeast(1) keeps
                        // the divisor non-zero when there are no records. scoreSum is an Int, so
                        // its average truncates: 250 over 3 entries gives 83.
                        val captionInfo = CommonQuestionAnswerResultEntity(
                            (practiceLog.total_score / practiceLog.logData.size.coerceAtLeast(1)).keep2Decimals(),
                            jsonEntity.content_en, jsonEntity.content_jp, "$dir/${jsonEntity.audioPath}",
                            quests, scoreSum / practiceLog.logData.size.coerceAtLeast(1)
                        )

                        scope.emit(QuestionAnswerResultStatusData(captionInfo))
                    } else scope.emit(QuestionAnswerResultStatusData(null, "Resource list index is not equals to log data!"))
                } else scope.emit(QuestionAnswerResultStatusData(null, "Resource list index is not equals to log data!"))
            } else scope.emit(QuestionAnswerResultStatusData(null, "Resource file not exists!"))
        }
        is KResult.Error -> {
            // The repository's error message is forwarded unchanged.
            scope.emit(QuestionAnswerResultStatusData(null, result.errorMsg))
        }
    }
}
