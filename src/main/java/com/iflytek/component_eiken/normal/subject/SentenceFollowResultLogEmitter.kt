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

/**
 * Emits exactly one status per call: a result, or a null result with an error message.
 */
internal suspend fun LiveDataScope<SentenceFollowResultStatusData>.emitSentenceFollowResultLog(
    model: SubjectViewModel,
    resId: Int
) {
    when (val response = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)) {
        is KResult.Success -> {
            val dir = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_following", model.mResourceCode)
            val logFile = File("$dir/${model.mResourceCode}.json")
            val entity = response.data
            val resource: ResourceEntityWrapper<CommonSentenceFollowingFileEntity> =
                model.resourceParser.resourceParse(logFile, CommonSentenceFollowingFileEntity::class.java)
            val resourceData = resource.data
            val resultItems = entity.items
            // Log items are paired with resource items by position, so the next branch rejects a
            // count mismatch. Rejecting an empty list also keeps the averages below from dividing
            // by zero.
            if (!resource.valid || resourceData == null || resultItems == null) {
                emit(SentenceFollowResultStatusData(null, "Resource file not exists!"))
            } else if (resourceData.items.isEmpty() || resourceData.items.size != resultItems.size) {
                emit(SentenceFollowResultStatusData(null, "Resource list index is not equals to log data!"))
            } else {
                var sum: Double = .0
                var total: Int = 0
                val items = mutableListOf<CommonWordSentenceItemEntity>().apply {
                    resultItems.forEachIndexed { index, ri ->
                        val pri = resourceData.items[index]
                        // evaluateHtml falls back to the screen text when the log value is blank.
                        val item = CommonWordSentenceItemEntity(
                            screenText = pri.screen_text,
                            screenTextJp = pri.screen_text_jp,
                            audioPlayUrl = "$dir/${pri.audio_file}",
                            guid = ri.sound_file,
                            evalText = pri.evaluate_text,
                            evalType = pri.evaluate_type,
                            pScore = ri.accuracy_score,
                            iScore = ri.fluency_score,
                            rScore = ri.integrity_score,
                            score = keep2Decimals(ri.percent_score / 20.0),
                            limitTime = pri.record_max_time,
                            practiced = ri.practiced == 1,
                            index = pri.index,
                            evaluateHtml = ri.evaluate_html.ifBlank { pri.screen_text },
                        )
                        // The sum uses the rounded per-item score, so averageScore is a mean of
                        // rounded values. For example, 80 and 90 give 4.0 and 4.5, which average
                        // to 4.25.
                        sum += keep2Decimals(ri.percent_score / 20.0)
                        total += ri.percent_score
                        add(item)
                    }
                }
                // percentScore uses integer division and drops the remainder: totals of 85 and 90
                // give 175 / 2 = 87.
                val result = CommonWordSentenceResultEntity(
                    averageScore = keep2Decimals(sum / resultItems.size),
                    percentScore = total / resultItems.size,
                    items = items,
                )
                emit(SentenceFollowResultStatusData(result))
            }
        }
        is KResult.Error -> emit(SentenceFollowResultStatusData(null, response.errorMsg))
    }
}
