/*
 * Builds the sentence-filling result view for a topic from the practice log and the same local
 * resource JSON that the practice flow reads. Each resource item becomes a result item. Its
 * questions get a "Q<index>:" label, the first sample's text and its `content_jp` line as
 * reference, and the logged answer as `userAnswer`. Before that, the log's limit settings are
 * posted to `_hwLimitNumberResult`. Log answers are matched to questions by walking all items'
 * questions in order as one flat sequence. Each branch emits one `SentenceFillingResultData`
 * holding either the entity or an error message.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.entity.CommonSentenceFillingFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonSelfUnderstandingFillingItem
import com.iflytek.library_business.widget.result.CommonSelfUnderstandingFillingResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import java.io.File

internal suspend fun EikenRwlViewModel.sentenceFillingResultLog(scopeThis: LiveDataScope<EikenRwlViewModel.SentenceFillingResultData>, topicId: Int) {
    when (val result = repository.fetchPracticeLog(topicId, 1)) {
        is KResult.Success -> {
            // 文件信息
            val resourceFolder = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_filling", mResourceCode)
            val taskResFilePath = "$resourceFolder/$mResourceCode.json"
            val taskResFile = File(taskResFilePath)

            val sentenceFillingLogRepo = result.data
            val parseResult =
                resourceParser.resourceParse(taskResFile, CommonSentenceFillingFileEntity::class.java)
            val commonSentenceFillings = parseResult.data
            if (parseResult.valid && commonSentenceFillings != null) {
                if (commonSentenceFillings.items.isNullOrEmpty()) {
                    scopeThis.emit(EikenRwlViewModel.SentenceFillingResultData(null, "Resource list index is not equals to log data!"))
                    // Returning early here means no limit value is posted and no result entity is
                    // emitted, only the error.
                    return
                }
                val hwLimitNumberEntity = HwLimitNumberEntity(
                    sentenceFillingLogRepo.has_limit,
                    sentenceFillingLogRepo.limit_number
                )
                // `postValue` hands the limit to `LiveData` observers from this suspend context.
                // It only happens once the resource has parsed with at least one item.
                _hwLimitNumberResult.postValue(hwLimitNumberEntity)

                val commonSelfUnderstandingFillingItems = commonSentenceFillings.items
                    .orEmpty()
                    .map { item ->
                        CommonSelfUnderstandingFillingItem(
                            item.explanation.orEmpty(),
                            item.index.orZero(),
                            resourceFolder.splice(item.screen_pic),
                            item.topic.orEmpty(),
                            item.questions.orEmpty().map { question ->
                                CommonSelfUnderstandingFillingItem.InnerQuestion(
                                    "Q${question.index}:",
                                    question.content.orEmpty(),
                                    "",
                                    question.samples?.firstOrNull()?.content.orEmpty(),
                                    question.samples?.firstOrNull()?.content_jp.orEmpty()
                                )
                            }
                        )
                    }
                // 填选结果
                var accumulateQuestionNum = 0
                // The log holds one flat list across all items. If the items have 2 and 3
                // questions, the second item reads log entries 2, 3 and 4 (zero-based), because
                // `accumulateQuestionNum` is 2 when it starts.
                commonSelfUnderstandingFillingItems.forEach { item ->
                    val questionNum = item.questions.size
                    item.questions.forEachIndexed { index, question ->
                        val answerResult =
                            sentenceFillingLogRepo.items.getOrNull(accumulateQuestionNum + index)
                                ?.answer_result
                                .orEmpty()
                        question.userAnswer = answerResult
                    }
                    // Adding this item's question count moves the offset to the first log entry of
                    // the next item.
                    accumulateQuestionNum += questionNum
                }

                // The score is the mean of the log's per-question percent scores.
                val commonSelfUnderstandingFillingResultEntity =
                    CommonSelfUnderstandingFillingResultEntity(
                        sentenceFillingLogRepo.items.map { it.percent_score }.average().takeIf { !it.isNaN() } ?: 0.0,
                        commonSelfUnderstandingFillingItems.toMutableList()
                    )
                // An empty log list would make `average()` NaN, so the score becomes 0.0 in that
                // case. Scores of 80 and 60 give 70.0.
                scopeThis.emit(EikenRwlViewModel.SentenceFillingResultData(commonSelfUnderstandingFillingResultEntity, null))
            } else {
                // Both an invalid parse and null parsed data report the file as missing.
                scopeThis.emit(EikenRwlViewModel.SentenceFillingResultData(null, "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // On a fetch failure the repository's `errorMsg` is emitted with a null entity, and no
            // limit value is posted.
            scopeThis.emit(EikenRwlViewModel.SentenceFillingResultData(null, result.errorMsg))
        }
    }
}
