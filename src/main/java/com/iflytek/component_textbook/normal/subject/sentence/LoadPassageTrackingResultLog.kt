/*
 * Builds the result summary of a passage follow-reading practice. It reuses the same log fetch,
 * resource JSON load and positional pairing checks as the tracking loader. Each pair becomes a
 * result item, while two running sums collect every item's total score and percentage inside the
 * loop. After the loop both sums are divided by the item count to give the averages. Any failure
 * emits a SentenceTrackingResultData with null content and a message.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

/**
 * 课文跟读结果
 */
suspend fun LiveDataScope<SentenceTrackingResultData>.loadPassageTrackingResultLog(
    model: SentenceViewModel, resId: Int
) {
    // A KResult.Error passes the repository's message straight through without touching the
    // resource file.
    when (val logResult = model.repository.fetchSentenceTrackingPracticeLog(resId)) {

        is KResult.Success -> {
            val entityList = mutableListOf<CommonWordSentenceItemEntity>()

            val rootPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "passage_tracking", model.mResourceCode
            )
            val resourceUrl = "$rootPath/${model.mResourceCode}.json"

            val log = logResult.data
            val parseResult = model.resourceParser.resourceParse(
                File(resourceUrl), PassagePracticeTrackingJsonEntity::class.java
            )
            val data = parseResult.data

            if (!parseResult.valid || data == null) {
                emit(SentenceTrackingResultData(null, "Resource file not exists!"))
                return
            }

            val logList = log.items
            val dataList = data.items

            // After this check, getOrNull in the loop always finds an item, so its null-safe
            // defaults are not reached here.
            if (dataList.isEmpty() || logList == null || dataList.size != logList.size) {
                emit(SentenceTrackingResultData(null, "Resource list index is not equals to log data!"))
                return
            }

            // Running sums over all log items. total is a rounded decimal score and scorePercent
            // is an integer percentage; both become averages after the loop.
            var total = 0.0
            var scorePercent = 0

            logList.forEachIndexed { index, practiceItem ->

                val resourceItem = dataList.getOrNull(index)

                // The id comes from the resource item's index, not from the log's question_id.
                val entity = CommonWordSentenceItemEntity(
                    originRenderContent = resourceItem?.screen_en_text.orEmpty(),
                    translation = resourceItem?.screen_jp_text.orEmpty(),
                    contentAudioPath = rootPath.splice(resourceItem?.audio_file),
                    recordAudioPath = practiceItem.record_file.orEmpty(),
                    originalEvaluatingText = resourceItem?.evaluate_text.orEmpty(),
                    category = resourceItem?.evaluate_type.orEmpty(),
                    accuracyScore = practiceItem.accuracy_score.orZero(),
                    fluencyScore = practiceItem.fluency_score.orZero(),
                    integrityScore = practiceItem.integrity_score.orZero(),
                    totalScore = practiceItem.total_score.orZero(),
                    limitTime = resourceItem?.record_max_time.protectLimitTime(resourceItem?.evaluate_type.orEmpty()),
                    isPracticed = practiceItem.practiced.orFalse(),
                    id = resourceItem?.index.orZero(),
                    displayContent = practiceItem.evaluate_html.takeUnless { it.isNullOrBlank() }
                        ?: resourceItem?.screen_en_text.orEmpty()
                )

                // Each score is rounded before it is added, and the average is rounded again. For
                // example, 80.0 and 91.0 sum to 171.0 and average 85.5.
                total += practiceItem.total_score?.keep2Decimals().orZero()
                scorePercent += practiceItem.total_score.percentageConverterV2()

                entityList.add(entity)
            }

            // coerceAtLeast(1) keeps the divisor at least 1. Since the list is non-empty here, it
            // equals the item count. The percentage uses integer division, so percents 80 and 91
            // average to 85, with the fraction dropped.
            val result = CommonWordSentenceResultEntity(
                totalScore = (total / (logList?.size.orZero()).coerceAtLeast(1)).keep2Decimals(),
                totalScorePercent = scorePercent / (logList?.size.orZero()).coerceAtLeast(1),
                entity = entityList
            )

            emit(SentenceTrackingResultData(result))
        }

        is KResult.Error -> emit(SentenceTrackingResultData(null, logResult.errorMsg))
    }
}
