/*
 * Builds the data for the dialog-tracking practice screen. It fetches the saved practice log for
 * `resId` and parses the local resource JSON for `mResourceCode`. It then pairs resource items
 * with log items by position and emits one `SentenceTrackingData` into the LiveData scope, either
 * a wrapper of per-sentence entities or an error message. Each call emits at most one value, and a
 * result that is neither `Success` nor `Error` emits nothing.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingTrackingEntity
import com.iflytek.library_business.card.CommonSpeakingTrackingEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFollowingFileEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

internal suspend fun SentenceViewModel.dialogTrackingLogFlow(
    scope: LiveDataScope<SentenceTrackingData>,
    resId: Int
) {
    // The log request runs first and the local JSON is read only on `Success`, so a network error
    // never touches the file system; `Error` forwards the repository's message unchanged.
    repository.fetchSentenceTrackingPracticeLog(resId).also { result ->
        when (result) {
            is KResult.Success -> {
                // 资源文件
                val folderPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "dialog_tracking", mResourceCode
                )
                // The JSON file is named after the resource code and sits inside the resource
                // folder for that code. The same folder is later joined with each item's
                // `audio_file` to form the playback path.
                val jsonFile =
                    File("$folderPath/$mResourceCode.json")
                val log = result.data
                resourceParser.resourceParse(
                    jsonFile, CommonSentenceFollowingFileEntity::class.java
                ).also { res ->
                    val resData = res.data
                    // Both the parser's `valid` flag and non-null data are required; if either
                    // fails, the generic "Resource file not exists!" error is emitted.
                    if (res.valid && resData != null) {
                        val entityList = resData.items
                        val logEntityList = log.items
                        // Entries are paired purely by list position, so the two lists must have
                        // the same length. For example, 5 resource items and 4 log items gives an
                        // error. An empty resource list is also rejected, and `return` ends the
                        // function so no success is emitted after the error.
                        if (entityList.isEmpty() || logEntityList == null || entityList.size != logEntityList.size) {
                            scope.emit(SentenceTrackingData(error = "Resource list index is not equals to log data!"))
                            return
                        }
                        val wordSentenceList = mutableListOf<CommonSpeakingTrackingEntity>()
                        // Log item i is joined with resource item i. The id, scores, recording
                        // path and practice counts come from the log, with nulls becoming 0 or an
                        // empty string. Display text, audio and evaluation settings come from the
                        // resource, and `limitTime` is derived from `record_max_time` together
                        // with the item's `evaluate_type`.
                        logEntityList.forEachIndexed { index, commonAudioPracticeLogItemEntity ->
                            val resItem = entityList[index]
                            wordSentenceList.add(
                                CommonSpeakingTrackingEntity(
                                    id = commonAudioPracticeLogItemEntity.question_id.orZero(),
                                    displayContent = resItem.screen_text,
                                    displayContentJp = resItem.screen_text_jp,
                                    originRenderContent = resItem.screen_text,
                                    contentAudioPath = folderPath.splice(resItem.audio_file),
                                    originalEvaluatingText = resItem.evaluate_text,
                                    category = resItem.evaluate_type,
                                    limitTime = resItem.record_max_time.protectLimitTime(resItem.evaluate_type),
                                    accuracyScore = commonAudioPracticeLogItemEntity.accuracy_score.orZero(),
                                    fluencyScore = commonAudioPracticeLogItemEntity.fluency_score.orZero(),
                                    integrityScore = commonAudioPracticeLogItemEntity.integrity_score.orZero(),
                                    totalScore = commonAudioPracticeLogItemEntity.total_score.orZero(),
                                    recordAudioPath = commonAudioPracticeLogItemEntity.record_file.orEmpty(),
                                    practiceCount = commonAudioPracticeLogItemEntity.learn_count.orZero(),
                                    bestScore = commonAudioPracticeLogItemEntity.best_score.orZero(),
                                    questionDesc = resData.question_description.orEmpty()
                                )
                            )
                        }
                        // `current_index` is shifted down by one, so a log value of 3 gives index
                        // 2 and a missing value gives -1. `isPracticed` is true only when every
                        // log item is marked practiced, and a null `practiced` counts as false.
                        val trackingEntity = CommonSpeakingTrackingEntityWrapper(
                            guid = log.guid.checkGUID(),
                            currentIndex = log.current_index.orZero() - 1,
                            resourceCode = mResourceCode,
                            isPracticed = logEntityList.all { it.practiced.orFalse() },
                            entity = wordSentenceList
                        )
                        scope.emit(SentenceTrackingData(success = trackingEntity))
                    } else {
                        scope.emit(SentenceTrackingData(error = "Resource file not exists!"))
                    }
                }
            }
            is KResult.Error -> {
                scope.emit(SentenceTrackingData(error = result.errorMsg))
            }
            else -> {}
        }
    }
}
