/*
 * Builds the dialog follow-practice record for one topic and emits it to the given LiveDataScope.
 * It fetches the answer log from the repository, then parses the topic's resource JSON from the
 * local textbook resource directory. Log items are paired with resource items by position to form
 * CommonSpeakingTrackingEntity rows, which are wrapped with the log's guid, current position and
 * completion flag. Each failure branch emits a SentenceTrackingData with null data and a message
 * instead.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonSpeakingTrackingEntity
import com.iflytek.library_business.card.CommonSpeakingTrackingEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * 基础教材，对话跟练 指定题目的答题记录
 */
internal suspend fun TextbookViewModel.dialogTrackingLogBlock(scope: LiveDataScope<SentenceTrackingData>, topicId: Int) {
    // The final argument is fixed at 2 here, while the result-log block passes 1 to the same call.
    val trackingLogRes = repository.fetchSentenceTrackingLog(mResourceId, mHomeworkId, topicId, 2)
    if (trackingLogRes is KResult.Success) {
        // 教材资源文件目录
        val resPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("dialog_tracking", mResourceCode)
        val logEntity = trackingLogRes.data
        // Reads "<resPath>/<mResourceCode>.json", so the same directory also prefixes each item's
        // audio_file below.
        val resourceWrapper = resourceParser.resourceParse(File("$resPath/$mResourceCode.json"), DialogPracticeTrackingJsonEntity::class.java)
        val actionJson = resourceWrapper.data
        if (resourceWrapper.valid && actionJson != null) {
            // Items are paired by index, so the sizes must match or actionJson.items[index] could
            // point at the wrong item or go out of range; for example, 5 resource items against 4
            // log items emits the mismatch error instead. An empty resource list is also rejected.
            if (actionJson.items.isNotEmpty() && actionJson.items.size == logEntity.items.size) {
                val trackingList = mutableListOf<CommonSpeakingTrackingEntity>()
                // Scores, recording and counts come from the log item, while texts, reference
                // audio and the evaluation settings come from the resource item at the same index.
                trackingLogRes.data.items.forEachIndexed { index, item ->
                    val jsonItem = actionJson.items[index]
                    trackingList.add(
                        CommonSpeakingTrackingEntity(
                            item.question_id,
                            jsonItem.screen_text,
                            jsonItem.screen_text_jp,
                            jsonItem.screen_text,
                            resPath + "/" + jsonItem.audio_file,
                            jsonItem.evaluate_text,
                            jsonItem.evaluate_type,
                            jsonItem.record_max_time.protectLimitTime(jsonItem.evaluate_type),
                            item.accuracy_score,
                            item.fluency_score,
                            item.integrity_score,
                            item.total_score,
                            item.sound_file,
                            "",
                            false,
                            item.learn_count,
                            item.best_score,
                            false,
                            "",
                            actionJson.question_description ?: ""
                        )
                    )
                }
                // 是否所有题目都已练习
                val allPracticed = logEntity.items.all { it.practiced == 1 }
                // The wrapper receives current_index minus one, so a log current_index of 3 is
                // passed as 2. allPracticed is true only if every log item has practiced == 1.
                val trackingWrapper = CommonSpeakingTrackingEntityWrapper(
                    logEntity.guid.checkGUID(),
                    logEntity.current_index - 1,
                    mResourceCode,
                    allPracticed,
                    trackingList
                )
                scope.emit(SentenceTrackingData(trackingWrapper))
            } else {
                scope.emit(SentenceTrackingData(null, "Resource list index is not equals to log data!"))
            }
        } else {
            // Emitted both when the parser marks the file invalid and when it yields no data.
            scope.emit(SentenceTrackingData(null, "Resource file not exists!"))
        }
    } else if (trackingLogRes is KResult.Error) {
        // A result that is neither Success nor Error falls through, and nothing is emitted.
        scope.emit(SentenceTrackingData(null, trackingLogRes.errorMsg))
    }
}
