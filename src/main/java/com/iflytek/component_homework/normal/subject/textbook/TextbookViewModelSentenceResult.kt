/*
 * Builds the result screen for a textbook sentence topic. It fetches the practice log through
 * fetchWordPracticeLog, parses the local sentence JSON named after mResourceCode, and merges the
 * two lists by position into CommonWordSentenceItemEntity values. When the fetch succeeds, the
 * JSON parses and both lists have the same non-zero size, it posts the limit info, averages the
 * scores and emits one success value. A failed fetch, an unusable file or a size mismatch each
 * emit a single error value instead.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

/**
 * Each call emits exactly one WordSentenceResultStatusData into scope.
 */
suspend fun TextbookViewModel.sentenceResult(scope: LiveDataScope<WordSentenceResultStatusData>,
                                             topicId: Int) {
    //sentence
    when (val result = repository.fetchWordPracticeLog(mResourceId, mHomeworkId, topicId, 1)) {
        is KResult.Success -> {
            val resourcePath =
                HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("sentence", mResourceCode)
            val logEntity = result.data
            // The JSON lives in the "sentence" module folder for mResourceCode and carries the
            // same code as its file name.
            val file = File("$resourcePath/$mResourceCode.json")
            val resultData =
                resourceParser.resourceParse(file, TbSentenceFileJsonEntity::class.java)
            // Both a valid flag and non-null data are required; any parse failure is reported with
            // the same missing-file message.
            if (resultData.valid && resultData.data != null) {
                val jsonEntity = resultData.data as TbSentenceFileJsonEntity
                // Items are paired by index, so equal sizes are needed to avoid out-of-range
                // reads; non-empty also prevents division by zero in the averages.
                if (jsonEntity.items.isNotEmpty() && jsonEntity.items.size == logEntity.items.size) {
                    // The limit info is posted only when the data lines up, and before the success
                    // emission.
                    _hwLimitNumberResult.postValue(
                        HwLimitNumberEntity(
                            logEntity.has_limit, logEntity.limit_number
                        )
                    )

                    var total = 0.0
                    var point = 0

                    val list = mutableListOf<CommonWordSentenceItemEntity>()
                    // Each entry merges resource text, meaning, audio and category with the log's
                    // recording and scores. A null record_file becomes an empty string, and the
                    // time limit comes from the category via defaultLimitTime. A null or blank
                    // evaluate_html falls back to screen_text, and a null or empty screen_pic
                    // gives an empty picture path instead of the bare folder path.
                    logEntity.items.forEachIndexed { index, it ->
                        val item = CommonWordSentenceItemEntity(
                            originRenderContent = jsonEntity.items[index].screen_text,
                            translation = jsonEntity.items[index].mean,
                            contentAudioPath = "${resourcePath}/${jsonEntity.items[index].audio_file}",
                            recordAudioPath = it.record_file ?: "",
                            originalEvaluatingText = jsonEntity.items[index].evaluate_text,
                            category = jsonEntity.items[index].category,
                            accuracyScore = it.accuracy_score,
                            fluencyScore = it.fluency_score,
                            integrityScore = it.integrity_score,
                            totalScore = it.total_score,
                            limitTime = (jsonEntity.items[index].category).defaultLimitTime(),
                            isPracticed = it.practiced == 1,
                            id = jsonEntity.items[index].index,
                            displayContent = (it.evaluate_html.takeUnless { html -> html.isNullOrBlank() }
                                ?: jsonEntity.items[index].screen_text),
                            itemPicPath = if (jsonEntity.items[index].screen_pic.isNullOrEmpty()) {
                                ""
                            } else {
                                "${resourcePath}/${jsonEntity.items[index].screen_pic}"
                            }
                        )
                        // Raw scores add up as Double, while percentageConverterV2 results add up
                        // as Int in point.
                        total += it.total_score
                        point += it.total_score.percentageConverterV2()
                        list.add(item)
                    }

                    // Example: three items scoring 70.0, 85.0 and 90.0 average to 81.666…; a point
                    // sum of 245 over 3 truncates to a totalScorePercent of 81.
                    val result = CommonWordSentenceResultEntity(
                        totalScore = total / logEntity.items.size,
                        totalScorePercent = point / logEntity.items.size,
                        entity = list
                    )
                    scope.emit(
                        WordSentenceResultStatusData(
                            success = result
                        )
                    )
                } else {
                    scope.emit(
                        WordSentenceResultStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }

            } else {
                scope.emit(WordSentenceResultStatusData(error = "Resource file not exists!"))
            }
        }

        is KResult.Error -> {
            // The repository's error message is passed through unchanged.
            scope.emit(
                WordSentenceResultStatusData(
                    error = result.errorMsg
                )
            )
        }
    }


}
