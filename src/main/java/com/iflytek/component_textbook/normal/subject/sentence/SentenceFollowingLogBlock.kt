/*
 * Builds the sentence-following practice state for a resource id by pairing a remote practice log
 * with the sentence list in the local sentence_following JSON file, then emits one
 * SentenceFollowStatusData. Log item i is matched with file item i purely by position, so both
 * lists must share order and length. Text, audio path, evaluation settings and the special-treat
 * flag come from the file, while scores and practice counts come from the log.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSentenceFollowingEntity
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.entity.CommonSentenceFollowingFileEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

internal suspend fun LiveDataScope<SentenceFollowStatusData>.emitSentenceFollowingLog(
    model: SentenceViewModel,
    resId: Int
) {
    val sentenceFollowingLog = model.repository.fetchSentenceTrackingPracticeLog(resId)
    if (sentenceFollowingLog is KResult.Success) {
        val resPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
            "sentence_following",
            model.mResourceCode
        )
        val jsonFileName = "${resPath}/${model.mResourceCode}.json"
        val resFile = File(jsonFileName)
        val log = sentenceFollowingLog.data as CommonAudioPracticeLog
        val resourceFileEntity = model.resourceParser.resourceParse(
            resFile,
            CommonSentenceFollowingFileEntity::class.java
        )
        val listData = resourceFileEntity.data
        if (resourceFileEntity.valid && listData != null) {
            val wrapper =
                (if (listData.items.isNotEmpty() && log.items != null && listData.items.size == log.items?.size) {
                    val newDataList = mutableListOf<CommonSentenceFollowingEntity>()
                    // Indexing into listData.items cannot run past its end here, because the check
                    // above made both lists equal in length.
                    sentenceFollowingLog.data?.items?.forEachIndexed { index, item ->
                        val remoteRecord = listData.items[index]
                        // Each entity takes its question id and scores from the log item, and its
                        // texts, evaluation settings and audio from the file item at the same
                        // index. screen_text fills two parameters, the audio name is joined to
                        // resPath via splice, and sentenceSpecialTreat is true only when
                        // short_phrase equals 1.
                        newDataList.add(
                            CommonSentenceFollowingEntity(
                                item.question_id.orZero(),
                                remoteRecord.screen_text,
                                remoteRecord.screen_text_jp,
                                remoteRecord.screen_text,
                                resPath.splice(remoteRecord.audio_file),
                                remoteRecord.evaluate_text,
                                remoteRecord.evaluate_type,
                                remoteRecord.record_max_time.protectLimitTime(remoteRecord.evaluate_type),
                                desc = listData.question_description ?: "",
                                accuracyScore = item.accuracy_score.orZero(),
                                fluencyScore = item.fluency_score.orZero(),
                                integrityScore = item.integrity_score.orZero(),
                                totalScore = item.total_score.orZero(),
                                practiceCount = item.learn_count.orZero(),
                                bestScore = item.best_score.orZero(),
                                sentenceSpecialTreat = remoteRecord.short_phrase == 1
                            )
                        )
                    }
                    // Completion is true only when every log item reports practiced. The earlier
                    // checks mean the list is non-empty here, so all cannot pass vacuously.
                    CommonSentenceFollowingEntityWrapper(
                        log.guid.checkGUID(),
                        log.current_index.orZero().let {
                            // The stored current_index is shifted down by one, so a stored 3
                            // becomes index 2.
                            it - 1
                        },
                        model.mResourceCode,
                        log.items?.all { it.practiced.orFalse() } == true,
                        entities = newDataList
                    )
                } else {
                    emit(
                        SentenceFollowStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                    // Returns from the whole function, so no success emission follows the mismatch
                    // error. It also gives this branch type Nothing, which keeps wrapper typed as
                    // a CommonSentenceFollowingEntityWrapper.
                    return
                })
            emit(
                SentenceFollowStatusData(
                    success = wrapper
                )
            )
        } else {
            // Reached when the parse reports invalid or yields no data, not only when the file is
            // absent.
            emit(
                SentenceFollowStatusData(
                    error = "Resource file not exists!"
                )
            )
        }
    } else if (sentenceFollowingLog is KResult.Error) {
        emit(SentenceFollowStatusData(error = sentenceFollowingLog.errorMsg))
    }
}
