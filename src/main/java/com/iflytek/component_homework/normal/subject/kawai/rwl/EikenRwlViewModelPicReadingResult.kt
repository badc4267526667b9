/*
 * Builds the picture-reading result for one topic by pairing the fetched practice log with the
 * local pic_reading resource JSON, item by item. The resource is read from <module
 * path>/<mResourceCode>.json, so mResourceCode must be set first. Success or error is emitted once
 * through the given scope, and the limit-number info is posted to a separate LiveData on success.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.PicReadingFileJsonEntity
import com.iflytek.component_homework.normal.subject.textbook.WordSentenceResultStatusData
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * Reports only through scope.emit and _hwLimitNumberResult; it returns nothing.
 */
internal suspend fun EikenRwlViewModel.loadPicReadingResult(
    scope: LiveDataScope<WordSentenceResultStatusData>,
    topicId: Int
) {
    // listType 1 selects the log list used here; the quick-answer loader asks for 2.
    val rwlPractice = repository.fetchPracticeLog(topicId = topicId, listType = 1)

    if (rwlPractice is KResult.Success) {
        val logPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "pic_reading",
            mResourceCode
        )
        val resourcePath = "${logPath}/$mResourceCode.json"
        val log = rwlPractice.data
        val resource = resourceParser.resourceParse(
            File(resourcePath), PicReadingFileJsonEntity::class.java
        )
        val data = resource.data
        // An invalid parse and null data both produce the file-missing error, even when the file
        // exists.
        if (resource.valid && data != null) {
            // Items are matched by index, so the counts must be equal; this also keeps the divisor
            // of both averages above zero.
            if (data.items.isNotEmpty() && data.items.size == log.items.size) {
                // Posted before the success emit and only on this path; error branches leave the
                // limit unchanged.
                _hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(log.has_limit, log.limit_number)
                )

                // 重新拼接音频url
                var totalScore = 0.0
                var percentScore = 0
                val items = ArrayList<CommonWordSentenceItemEntity>()
                // Text, audio and picture come from data.items[i]; scores, recording and practice
                // state come from log.items[i].
                for (i in log.items.indices) {
                    val res = data.items[i]
                    val item = log.items[i]
                    // displayContent uses the log's evaluate_html unless it is blank, then falls
                    // back to the resource's English screen text.
                    val wordSentenceItemEntity = CommonWordSentenceItemEntity(
                        originRenderContent = res.screen_en_text,
                        translation = res.screen_jp_text,
                        contentAudioPath = "$logPath/${res.audio_file}",
                        recordAudioPath = item.record_file,
                        originalEvaluatingText = res.evaluate_text,
                        category = res.evaluate_type,
                        accuracyScore = item.accuracy_score,
                        fluencyScore = item.fluency_score,
                        integrityScore = item.integrity_score,
                        totalScore = item.total_score,
                        limitTime = res.record_max_time,
                        isPracticed = item.practiced == 1,
                        id = res.index,
                        displayContent = item.evaluate_html.ifBlank { res.screen_en_text }.toString(),
                        itemPicPath = "$logPath/${res.picture}"
                    )
                    totalScore += item.total_score
                    percentScore += item.percent_score
                    items.add(wordSentenceItemEntity)
                }

                // Plain mean, e.g. totals 3.5 and 4.0 give 3.75.
                val finalTotalScore = totalScore / log.items.size

                // Int division truncates: 70 and 85 give 155 / 2 = 77.
                val finalPercentScore = percentScore / log.items.size

                val result = CommonWordSentenceResultEntity(
                    totalScore = finalTotalScore,
                    totalScorePercent = finalPercentScore,
                    entity = items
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
            scope.emit(
                WordSentenceResultStatusData(
                    error = "Resource file not exists!"
                )
            )
        }
    } else if (rwlPractice is KResult.Error) {
        // Any other KResult type matches neither branch and emits nothing.
        scope.emit(
            WordSentenceResultStatusData(
                error = rwlPractice.errorMsg
            )
        )
    }
}
