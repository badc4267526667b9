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

/**
 * Loads the practice log for resId, pairs its items with the local dialog resource JSON by
 * position, and emits one SentenceTrackingData carrying either data or errorMsg. Results other
 * than Success and Error emit nothing.
 */
internal suspend fun SentenceViewModel.dialogTrackingLogFlow(
    scope: LiveDataScope<SentenceTrackingData>,
    resId: Int
) {
    repository.fetchSentenceTrackingPracticeLog(resId).also { result ->
        when (result) {
            is KResult.Success -> {
                // 资源文件
                val folderPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "dialog_tracking", mResourceCode
                )
                val jsonFile =
                    File("$folderPath/$mResourceCode.json")
                val log = result.data
                resourceParser.resourceParse(
                    jsonFile, CommonSentenceFollowingFileEntity::class.java
                ).also { res ->
                    val resData = res.data
                    if (res.valid && resData != null) {
                        val entityList = resData.items
                        val logEntityList = log.items
                        // Items are paired by index, so a length mismatch or an empty resource
                        // list is rejected instead of misaligning or dropping items.
                        if (entityList.isEmpty() || logEntityList == null || entityList.size != logEntityList.size) {
                            scope.emit(SentenceTrackingData(errorMsg = "Resource list index is not equals to log data!"))
                            // Since also is inline, this returns from dialogTrackingLogFlow
                            // itself, so only the error is emitted.
                            return
                        }
                        val wordSentenceList = mutableListOf<CommonSpeakingTrackingEntity>()
                        // Scores, record path and counts come from the log item. Texts, audio and
                        // time limits come from the resource item at the same index.
                        logEntityList.forEachIndexed { index, commonAudioPracticeLogItemEntity ->
                            val resItem = entityList[index]
                            wordSentenceList.add(
                                CommonSpeakingTrackingEntity(
                                    questionId = orZero(commonAudioPracticeLogItemEntity.question_id),
                                    screenText = resItem.screen_text,
                                    screenTextJp = resItem.screen_text_jp,
                                    originalJson = resItem.screen_text,
                                    audioPath = splice(folderPath, resItem.audio_file),
                                    evaluateText = resItem.evaluate_text,
                                    evaluateType = resItem.evaluate_type,
                                    recordTimeLimit = protectLimitTime(
                                        resItem.record_max_time, resItem.evaluate_type
                                    ),
                                    accuracyScore = orZero(commonAudioPracticeLogItemEntity.accuracy_score),
                                    fluencyScore = orZero(commonAudioPracticeLogItemEntity.fluency_score),
                                    integrityScore = orZero(commonAudioPracticeLogItemEntity.integrity_score),
                                    totalScore = orZero(commonAudioPracticeLogItemEntity.total_score),
                                    recordPath = commonAudioPracticeLogItemEntity.record_file.orEmpty(),
                                    learnCount = orZero(commonAudioPracticeLogItemEntity.learn_count),
                                    bestScore = orZero(commonAudioPracticeLogItemEntity.best_score),
                                    question = resData.question_description.orEmpty()
                                )
                            )
                        }
                        val trackingEntity = CommonSpeakingTrackingEntityWrapper(
                            guid = checkGUID(log.guid),
                            resourceListSize = orZero(log.current_index) - 1,
                            resourceCode = mResourceCode,
                            practiced = logEntityList.all { orFalse(it.practiced) },
                            wordSentenceList = wordSentenceList
                        )
                        scope.emit(SentenceTrackingData(data = trackingEntity))
                    } else {
                        scope.emit(SentenceTrackingData(errorMsg = "Resource file not exists!"))
                    }
                }
            }
            is KResult.Error -> {
                scope.emit(SentenceTrackingData(errorMsg = result.errorMsg))
            }
            else -> {}
        }
    }
}
