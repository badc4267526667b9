/*
 * Builds the sentence-following practice state for a topic. It fetches the practice log from the
 * repository and parses the resource json under the module resource directory for mResourceCode.
 * It then pairs each resource item with the log item at the same position to form a
 * CommonSentenceFollowingEntity. The merged list, with the log's guid, current position and
 * completion flag, is emitted once through the given LiveDataScope. A failed fetch, an unusable
 * resource or too short a log instead emits a SentenceFollowStatusData that carries only an error
 * message.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSentenceFollowingEntity
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFollowingFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

internal suspend fun EikenRwlViewModel.sentenceFollowPracticeLog(scope: LiveDataScope<EikenRwlViewModel.SentenceFollowStatusData>, topicId: Int) {
    val logResult = repository.fetchPracticeLog(topicId, 2)
    if (logResult is KResult.Success) {
        val logData = logResult.data
        val resourcePath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_following", mResourceCode)

        val jsonFilePath = "$resourcePath/$mResourceCode.json"
        val jsonFile = File(jsonFilePath)
        val resourceWrapper =
            resourceParser.resourceParse(jsonFile, CommonSentenceFollowingFileEntity::class.java)
        val resource = resourceWrapper.data
        // The parser's valid flag and non-null data are both required, and either one failing is
        // reported as a missing file.
        if (resourceWrapper.valid && resource != null) {
            // An empty item list, or a log with fewer items than the resource, is reported as a
            // json error rather than emitted as a practice.
            if (resource.items.isNotEmpty() && logData.items.size >= resource.items.size) {
                val recordItems = arrayListOf<CommonSentenceFollowingEntity>()
                // Resource order drives the loop, so any extra log items are ignored, and the size
                // check above keeps logData.items[index] in range. Each entity starts with zeroed
                // scores and empty strings. It takes learn_count from the log and best_score
                // divided by 20, so a best_score of 100 becomes 5.
                resource.items.forEachIndexed { index, item ->
                    val recordItem = CommonSentenceFollowingEntity(
                        item.index,
                        item.screen_text,
                        item.screen_text_jp,
                        item.screen_text,
                        resourcePath.splice(item.audio_file),
                        item.evaluate_text,
                        item.evaluate_type,
                        item.record_max_time,
                        "",
                        resource.question_description ?: "",
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        "",
                        "",
                        false,
                        false,
                        logData.items[index].learn_count,
                        logData.items[index].best_score / 20,
                        false,
                        "",
                        item.short_phrase == 1
                    )
                    recordItems.add(recordItem)
                }
                // The log's current_index is shifted down by one, so a logged 3 becomes position 2
                // in entities.
                scope.emit(
                    EikenRwlViewModel.SentenceFollowStatusData(
                        CommonSentenceFollowingEntityWrapper(
                            guid = logData.guid.checkGUID(),
                            currentIndex = logData.current_index - 1,
                            resourceCode = mResourceCode,
                            isPracticed = logData.is_completed == 1,
                            entities = recordItems
                        )
                    )
                )
            } else
                scope.emit(EikenRwlViewModel.SentenceFollowStatusData(error = "Resource json file error"))
        } else
            scope.emit(EikenRwlViewModel.SentenceFollowStatusData(error = "Resource file not exists!"))
    } else if (logResult is KResult.Error)
        // A KResult that is neither Success nor Error emits nothing.
        scope.emit(EikenRwlViewModel.SentenceFollowStatusData(error = logResult.errorMsg))
}
