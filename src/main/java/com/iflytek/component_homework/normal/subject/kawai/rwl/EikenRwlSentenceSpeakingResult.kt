/*
 * Builds the sentence-speaking result screen by fetching the practice log with listType 1, parsing
 * the same sentence resource JSON into RwlSentenceReadingFileJsonEntity, and pairing log and
 * resource items by position. Before building the items it posts the log's limit settings to the
 * model's _hwLimitNumberResult. It then sums each item's total and percent score to get averages.
 * It emits one WordSentenceResultStatusData holding the averaged scores and the per-item entities,
 * or a null payload with an error message.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.WordSentenceResultStatusData
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import java.io.File

internal suspend fun LiveDataScope<WordSentenceResultStatusData>.sentenceSpeakingResult(
    model: EikenRwlViewModel,
    topicId: Int
) {
    val result = model.repository.fetchPracticeLog(
        topicId = topicId,
        listType = 1
    )
    when (result) {
        is KResult.Success -> {
            val sub =
                HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_reading", model.mResourceCode)
            val path = sub + "/" + model.mResourceCode + ".json"
            val resFile = File(path)
            val data = result.data
            val resourceParser = model.resourceParser
            val parser = resourceParser.resourceParse(resFile, RwlSentenceReadingFileJsonEntity::class.java)
            val fileEntity = parser.data
            // A missing or invalid resource file ends the call with one error emission, and no
            // limit data is posted.
            if (!parser.valid || fileEntity == null) {
                emit(WordSentenceResultStatusData(null, "Resource file not exists!"))
                return
            }
            // This check also ensures data.items.size is at least 1, which keeps both averages
            // below from dividing by zero.
            if (fileEntity.items.isEmpty() || fileEntity.items.size != data.items.size) {
                emit(
                    WordSentenceResultStatusData(
                        null,
                        "Resource list index is not equals to log data!"
                    )
                )
                return
            }
            val limitNumberEntity = HwLimitNumberEntity(
                data.has_limit,
                data.limit_number
            )
            // postValue delivers the limit settings to observers from whatever thread this
            // coroutine runs on, separately from the final emit.
            model._hwLimitNumberResult.postValue(limitNumberEntity)

            var allItemsTotalScore = 0.0
            var allPercentScore = 0
            val wordSentenceItems = mutableListOf<CommonWordSentenceItemEntity>()
            for ((index, item) in data.items.withIndex()) {
                val resItemEntity = fileEntity.items.getOrNull(index)
                // The fields match the practice cards, except that the id uses orZero and
                // collection is always reported as false here.
                val entity = CommonWordSentenceItemEntity(
                    originRenderContent = resItemEntity?.screen_text ?: "",
                    translation = resItemEntity?.mean ?: "",
                    contentAudioPath = sub.splice(resItemEntity?.audio_file),
                    recordAudioPath = item.record_file,
                    originalEvaluatingText = resItemEntity?.evaluate_text ?: "",
                    category = resItemEntity?.category ?: "",
                    accuracyScore = item.accuracy_score,
                    fluencyScore = item.fluency_score,
                    integrityScore = item.integrity_score,
                    totalScore = item.total_score,
                    limitTime = resItemEntity?.record_max_time.protectLimitTime(
                        resItemEntity?.category ?: ""
                    ),
                    isPracticed = item.practiced == 1,
                    id = resItemEntity?.index.orZero(),
                    displayContent = if (item.evaluate_html.isNullOrBlank()) {
                        resItemEntity?.screen_text ?: ""
                    } else {
                        item.evaluate_html
                    },
                    isCollected = false
                )
                // Running sums over every log item feed the averages computed after the loop.
                allItemsTotalScore += item.total_score
                allPercentScore += item.percent_score
                wordSentenceItems.add(entity)
            }
            // The average total keeps fractions: totals of 80 and 91 over 2 items give 85.5.
            val itemsTotalScore = allItemsTotalScore / data.items.size
            // The percent average uses integer division and truncates: percents of 80, 90 and 92
            // sum to 262, and 262 / 3 gives 87.
            val percentScore = allPercentScore / data.items.size
            val resultEntity = CommonWordSentenceResultEntity(
                totalScore = itemsTotalScore,
                totalScorePercent = percentScore,
                entity = wordSentenceItems
            )
            emit(WordSentenceResultStatusData(resultEntity, null))
        }

        is KResult.Error -> {
            // A fetch error forwards the repository's message, and no limit data is posted.
            emit(WordSentenceResultStatusData(null, result.errorMsg))
        }
    }
}
