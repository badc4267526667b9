/*
 * Loads a sentence-following practice log and turns it into a scored result that is emitted to a
 * LiveData scope. It fetches the log for resId through model.repository, then parses the local
 * JSON resource file named after model.mResourceCode. It pairs each log item with the resource
 * item at the same position to build display entities. It also derives an averaged score and an
 * averaged percent. Any fetch failure, missing or invalid resource, or mismatch in item counts
 * emits a status holding a null result and a message instead.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.entity.CommonSentenceFollowingFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

internal suspend fun LiveDataScope<SentenceFollowResultStatusData>.emitSentenceFollowResultLog(
    model: SubjectViewModel,
    resId: Int
) {
    // The log is looked up by both resId and model.mType, so the same resId can return different
    // logs for different types.
    when (val response = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)) {
        is KResult.Success -> {
            // The same directory is used both to find the JSON file and as the prefix of each
            // item's contentAudioPath below.
            val dir = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_following", model.mResourceCode)
            val logFile = File("$dir/${model.mResourceCode}.json")
            val entity = response.data
            val resource: ResourceEntityWrapper<CommonSentenceFollowingFileEntity> =
                model.resourceParser.resourceParse(logFile, CommonSentenceFollowingFileEntity::class.java)
            val resourceData = resource.data
            val resultItems = entity.items
            // An invalid parse, a null parsed body or a log without items all report the same
            // missing-resource message.
            if (!resource.valid || resourceData == null || resultItems == null) {
                emit(SentenceFollowResultStatusData(null, "Resource file not exists!"))
            } else if (resourceData.items.isEmpty() || resourceData.items.size != resultItems.size) {
                emit(SentenceFollowResultStatusData(null, "Resource list index is not equals to log data!"))
            } else {
                // Two accumulators are kept. sum holds per-item scores on the divided-by-20 scale,
                // where a percent_score of 100 gives 5.0. total holds raw percent_score values for
                // the percent average.
                var sum: Double = .0
                var total: Int = 0
                val items = mutableListOf<CommonWordSentenceItemEntity>().apply {
                    // Log and resource items are matched purely by list position, not by id, so
                    // reordering either list pairs text with the wrong scores.
                    resultItems.forEachIndexed { index, ri ->
                        val pri = resourceData.items[index]
                        // displayContent falls back to the screen text when the log value is blank.
                        val item = CommonWordSentenceItemEntity(
                            originRenderContent = pri.screen_text,
                            translation = pri.screen_text_jp,
                            contentAudioPath = "$dir/${pri.audio_file}",
                            recordAudioPath = ri.sound_file,
                            originalEvaluatingText = pri.evaluate_text,
                            category = pri.evaluate_type,
                            accuracyScore = ri.accuracy_score,
                            fluencyScore = ri.fluency_score,
                            integrityScore = ri.integrity_score,
                            totalScore = (ri.percent_score / 20.0).keep2Decimals(),
                            limitTime = pri.record_max_time,
                            isPracticed = ri.practiced == 1,
                            id = pri.index,
                            displayContent = ri.evaluate_html.ifBlank { pri.screen_text },
                        )
                        // The sum uses the rounded per-item score, so totalScore is a mean of
                        // rounded values. For example, 80 and 90 give 4.0 and 4.5, which average
                        // to 4.25.
                        sum += (ri.percent_score / 20.0).keep2Decimals()
                        total += ri.percent_score
                        add(item)
                    }
                }
                // totalScorePercent uses integer division and drops the remainder: totals of 85 and 90
                // give 175 / 2 = 87.
                val result = CommonWordSentenceResultEntity(
                    totalScorePercent = total / resultItems.size,
                    totalScore = (sum / resultItems.size).keep2Decimals(),
                    entity = items,
                )
                // Exactly one status is emitted on this path, carrying the averaged result and the
                // full item list.
                emit(SentenceFollowResultStatusData(result))
            }
        }
        is KResult.Error -> emit(SentenceFollowResultStatusData(null, response.errorMsg))
    }
}
