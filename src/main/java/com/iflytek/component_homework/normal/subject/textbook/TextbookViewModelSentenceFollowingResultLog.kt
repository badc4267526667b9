/*
 * Builds the result screen for a sentence-following topic. It fetches the learner's practice log
 * and reads the local resource JSON for mResourceCode, then pairs the two lists by position. With
 * a successful fetch, a valid parse and equal non-zero item counts, it posts the limit info,
 * averages the scores and emits one success value. Every other path emits one value that carries
 * an error string.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

/**
 * Each call emits exactly one SentenceTrackingResultData into scope, either success or error.
 */
suspend fun TextbookViewModel.sentenceFollowingResultLog(scope: LiveDataScope<SentenceTrackingResultData>,
                                             topicId: Int) {
    // A KResult.Error goes straight to an error emission and never touches the local files.
    when (val result = repository.fetchTBFollowingLog(mResourceId, mHomeworkId, topicId, 1)) {
        is KResult.Success -> {
            val resourcePath =
                HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("sentence_following", mResourceCode)
            val logEntity = result.data
            // The same mResourceCode selects both the module resource folder and the JSON file
            // name inside it.
            val file = File("$resourcePath/$mResourceCode.json")
            val resultData =
                resourceParser.resourceParse(file, DialogPracticeTrackingJsonEntity::class.java)
            if (resultData.valid && resultData.data != null) {
                val jsonEntity = resultData.data as DialogPracticeTrackingJsonEntity
                // Log entries and resource items are matched only by list index, so the counts
                // must agree; the non-empty check also keeps the averages below from dividing by
                // zero.
                if (jsonEntity.items.isNotEmpty() && jsonEntity.items.size == logEntity.items.size) {
                    // The limit info is posted only on this path and before the success value, so
                    // an error path leaves the previous limit value untouched.
                    _hwLimitNumberResult.postValue(
                        HwLimitNumberEntity(
                            logEntity.has_limit, logEntity.limit_number
                        )
                    )

                    var total = 0.0
                    var point = 0

                    val list = mutableListOf<CommonWordSentenceItemEntity>()
                    // Text, translation, audio, evaluation text, type and record time come from
                    // the resource item at the same index. The recording path, scores and
                    // practiced flag (practiced == 1) come from the log entry.
                    logEntity.items.forEachIndexed { index, it ->
                        val item = CommonWordSentenceItemEntity(
                            originRenderContent = jsonEntity.items[index].screen_text,
                            translation = jsonEntity.items[index].screen_text_jp,
                            contentAudioPath = "${resourcePath}/${jsonEntity.items[index].audio_file}",
                            recordAudioPath = it.sound_file,
                            originalEvaluatingText = jsonEntity.items[index].evaluate_text,
                            category = jsonEntity.items[index].evaluate_type,
                            accuracyScore = it.accuracy_score,
                            fluencyScore = it.fluency_score,
                            integrityScore = it.integrity_score,
                            totalScore = it.total_score,
                            limitTime = jsonEntity.items[index].record_max_time,
                            isPracticed = it.practiced == 1,
                            id = jsonEntity.items[index].index,
                            displayContent = (it.evaluate_html.ifBlank {
                                // An evaluate_html that is empty or only whitespace falls back to
                                // the plain screen_text.
                                jsonEntity.items[index].screen_text
                            })
                        )
                        // total keeps the raw Double scores, while point sums the Int values from
                        // percentageConverterV2.
                        total += it.total_score
                        point += it.total_score.percentageConverterV2()
                        list.add(item)
                    }

                    // Example: item scores of 80.0 and 91.0 give a totalScore of 85.5; if point
                    // sums to 171, integer division gives a totalScorePercent of 85.
                    val result = CommonWordSentenceResultEntity(
                        totalScore = total / logEntity.items.size,
                        totalScorePercent = point / logEntity.items.size,
                        entity = list
                    )
                    scope.emit(
                        SentenceTrackingResultData(
                            success = result
                        )
                    )
                } else {
                    scope.emit(
                        SentenceTrackingResultData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }

            } else {
                scope.emit(SentenceTrackingResultData(error = "Resource file not exists!"))
            }
        }

        is KResult.Error -> {
            scope.emit(
                SentenceTrackingResultData(
                    error = result.errorMsg
                )
            )
        }
    }


}
