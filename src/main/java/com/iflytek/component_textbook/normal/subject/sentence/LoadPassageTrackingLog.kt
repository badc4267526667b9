/*
 * Loads a passage's follow-reading practice log, reads the passage resource JSON stored locally
 * for the current resource code, and emits the two merged as a wrapper of speaking-tracking
 * entities. Log items and resource items are paired only by position, so both lists must have the
 * same order and length. Each failure emits a SentenceTrackingData with null content and a
 * message, then stops. Failures are a repository error, an invalid or missing resource file, or
 * mismatched list sizes.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingTrackingEntity
import com.iflytek.library_business.card.CommonSpeakingTrackingEntityWrapper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * 加载课文跟读日志
 */
suspend fun LiveDataScope<SentenceTrackingData>.loadPassageTrackingLog(
    model: SentenceViewModel,
    resId: Int
) {
    // The log is requested before any file access, so a KResult.Error returns without reading the
    // resource file.
    when (val logResult = model.repository.fetchSentenceTrackingPracticeLog(resId)) {

        is KResult.Success -> {

            val entityList = mutableListOf<CommonSpeakingTrackingEntity>()

            // The same root path locates the resource JSON and prefixes each item's audio file.
            val rootPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "passage_tracking",
                model.mResourceCode
            )
            // For example, root "R" and resource code "X" give "R/X.json".
            val resourceUrl = "$rootPath/${model.mResourceCode}.json"

            val log = logResult.data
            val resourceParse = model.resourceParser.resourceParse(
                File(resourceUrl),
                PassagePracticeTrackingJsonEntity::class.java
            )
            val data = resourceParse.data

            // Returning right after the error emit ensures no partially built list is ever
            // emitted.
            if (!resourceParse.valid || data == null) {
                emit(SentenceTrackingData(null, "Resource file not exists!"))
                return
            }

            val logList = log.items
            val dataList = data.items

            // This check keeps dataList[index] in the loop within bounds. An empty resource list
            // is rejected even when the log list is empty too.
            if (dataList.isEmpty() || logList == null || dataList.size != logList.size) {
                emit(SentenceTrackingData(null, "Resource list index is not equals to log data!"))
                return
            }

            logList.forEachIndexed { index, practiceItem ->

                val resourceItem = dataList[index]

                // Per-item isPracticed is fixed to false here; the practiced state from the log is
                // only used on the wrapper below.
                entityList.add(
                    CommonSpeakingTrackingEntity(
                        practiceItem.question_id.orZero(),
                        resourceItem.screen_en_text,
                        resourceItem.screen_jp_text,
                        resourceItem.screen_en_text,
                        rootPath.splice(resourceItem.audio_file),
                        resourceItem.evaluate_text,
                        resourceItem.evaluate_type,
                        resourceItem.record_max_time.protectLimitTime(resourceItem.evaluate_type),
                        practiceItem.accuracy_score.orZero(),
                        practiceItem.fluency_score.orZero(),
                        practiceItem.integrity_score.orZero(),
                        practiceItem.total_score.orZero(),
                        practiceItem.record_file.orEmpty(),
                        isPracticed = false,
                        practiceCount = practiceItem.learn_count.orZero(),
                        bestScore = practiceItem.best_score.orZero(),
                        questionDesc = data.question_description.orEmpty()
                    )
                )
            }

            // The log's current_index is reduced by one, so a stored 3 becomes 2. The wrapper's
            // isPracticed is true only when every log item reports practiced.
            emit(
                SentenceTrackingData(
                    CommonSpeakingTrackingEntityWrapper(
                        log.guid.checkGUID(),
                        log.current_index.orZero() - 1,
                        model.mResourceCode,
                        isPracticed = log.items?.all { it.practiced.orFalse() }.orFalse(),
                        entity = entityList
                    )
                )
            )
        }

        is KResult.Error -> emit(SentenceTrackingData(null, logResult.errorMsg))
    }
}
