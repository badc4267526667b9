/*
 * Builds the result screen for a question-answer practice by combining a practice log fetched from
 * the repository with the resource JSON stored on disk. Log items are paired by position with the
 * resource's "record" steps, and each pair becomes a question card. The cards are emitted once
 * into the scope, together with an overall score. Every failure path emits a status that holds
 * only an error message, and the homework limit info is posted to _hwLimitNumberResult before the
 * cards are built.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.RWLPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerResultStatusData
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.entity.CommonQuestionAnswerFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

/**
 * 通用答题数据转换
 */
internal suspend fun TextbookViewModel.emitQuestionAnswerResultLog(
    scope: LiveDataScope<QuestionAnswerResultStatusData>,
    destQuestionId: Int
) {
    // The trailing 1 is passed unchanged to the repository. A result that is neither Success nor
    // Error leads to no emission at all.
    val raw =
        repository.fetchTBPracticeLog(mResourceId, mHomeworkId, destQuestionId, 1)
    if (raw is KResult.Success) {
        //实际磁盘存储地址
        val saveBasePath =
            HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("question_answer", mResourceCode)
        //原始文件地址
        val originalPath = "$saveBasePath/${mResourceCode}.json"
        val rawLogData: RWLPracticeLogApiEntity = raw.data
        // The resource is parsed from disk, so this depends on "<mResourceCode>.json" already
        // existing under saveBasePath.
        val entityWrapper = resourceParser.resourceParse(
            File(originalPath),
            CommonQuestionAnswerFileEntity::class.java
        )
        val resourceJsonEntity = entityWrapper.data
        val logList = rawLogData.items
        // An invalid parse, a missing parsed entity and a log with null items all produce the same
        // "Resource file not exists!" error, even when only the log is at fault.
        if (!entityWrapper.valid || resourceJsonEntity == null || logList == null) {
            scope.emit(QuestionAnswerResultStatusData(error = "Resource file not exists!"))
        } else {
            // Log items are matched by position against the "record" steps only, not the full
            // progress list. For example, progress [intro, record, record] pairs log item 0 with
            // the first record step.
            val originalQuestionList = resourceJsonEntity.progress?.filter { it.type == "record" }
            // Position pairing is only meaningful when the counts agree, so any mismatch aborts
            // with an error instead of pairing partially.
            if (resourceJsonEntity.progress.isNullOrEmpty() || originalQuestionList == null || originalQuestionList.size != logList.size) {
                scope.emit(
                    QuestionAnswerResultStatusData(
                        error = "Resource list index is not equals to log data!"
                    )
                )
            } else {
                val hwLimitNumberEntity =
                    HwLimitNumberEntity(rawLogData.has_limit, rawLogData.limit_number)
                // postValue delivers this to observers separately from the scope emission below.
                _hwLimitNumberResult.postValue(hwLimitNumberEntity)
                var totalScore = 0.00
                val questionList = arrayListOf<CommonQuestionAnswerCardQuestionEntity>()
                // The card's score and recording come from the log item. Every text and media
                // field comes from the resource step.
                originalQuestionList.forEachIndexed { index, progressRecord ->
                    val logQuestion =
                        logList.getOrNull(index)

                    val answerList = arrayListOf<CommonQuestionAnswerCardAnswerEntity>()
                    progressRecord.answer?.let { answers ->
                        if (answers.isNotEmpty()) {
                            answers.forEachIndexed { answerIndex, answerRaw ->
                                val sampleAnswer = "${(answerIndex + 1)}." + answerRaw.sample_answer
                                val translation = answerRaw.translation ?: ""
                                val sampleAudio = saveBasePath.splice(answerRaw.audio_path)
                                answerList.add(
                                    CommonQuestionAnswerCardAnswerEntity(
                                        sampleAnswer,
                                        translation,
                                        sampleAudio
                                    )
                                )
                            }
                        }
                    }
                    val questionNumber = progressRecord.question_number ?: ""
                    val questionTotalScore = logQuestion?.total_score.orZero()
                    val enQuestionText = progressRecord.content_en ?: ""
                    val jpQuestionText = progressRecord.content_jp ?: ""
                    val enQuestionAudio = saveBasePath.splice(progressRecord.content_audio)
                    // The recording path is the log's record_file as stored, not spliced onto
                    // saveBasePath like the resource media.
                    val answerAudio = logQuestion?.record_file ?: ""
                    val analysis = progressRecord.explanation ?: ""
                    val picPath = saveBasePath.splice(progressRecord.picture)
                    val entity: CommonQuestionAnswerCardQuestionEntity =
                        CommonQuestionAnswerCardQuestionEntity(
                            questionNumber,
                            questionTotalScore,
                            enQuestionText,
                            jpQuestionText,
                            enQuestionAudio,
                            answerAudio,
                            answerList,
                            picPath,
                            analysis
                        )
                    totalScore += questionTotalScore
                    questionList.add(entity)
                }
                // The average is taken over all log items. For example, scores 80 and 90 give
                // totalScore 170 and avgScore 85.0.
                val avgScore: Double = totalScore / logList.size
                val resultEntity = CommonQuestionAnswerResultEntity(
                    avgScore,
                    resourceJsonEntity.content_en ?: "",
                    resourceJsonEntity.content_jp ?: "",
                    saveBasePath.splice(resourceJsonEntity.audioPath),
                    questionList,
                    totalScore.percentageConverter() / logList.size
                )
                scope.emit(QuestionAnswerResultStatusData(resultEntity))
            }
        }
    } else if (raw is KResult.Error) {
        val errorMsg = raw.errorMsg
        scope.emit(QuestionAnswerResultStatusData(error = errorMsg))
    }
}
