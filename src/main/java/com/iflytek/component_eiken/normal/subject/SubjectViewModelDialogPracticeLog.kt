/*
 * Builds the sentence-practice view of a dialog resource, following the same flow as the challenge
 * log: fetch the practice log, then parse the local dialog JSON, then pair the items by index. The
 * result is a list of CommonSpeakingCardEntity. Each card also carries a practice count and best
 * score from the log, a time limit passed through protectLimitTime, and a short-phrase flag. The
 * wrapper adds the position to resume from and the server's completion flag. Exactly one
 * SentencePracticeStatusData is emitted per call, with either the wrapper or a null wrapper and a
 * message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * Each branch emits once, so callers observing the LiveData see a single outcome for each
 * invocation.
 */
suspend fun LiveDataScope<SentencePracticeStatusData>.dialogPracticeLogStatus(
    self: SubjectViewModel,
    resId: Int
) {
    // This is the same repository call and mType used by dialogChallengeLogStatus, so both screens
    // read the same log for a given resId.
    val result = self.repository.fetchEikenPracticeLogByEikenType(resId, self.mType)
    when (result) {
        is KResult.Success -> {
            // The resource folder is the "dialog" module path for the resource code, and audio
            // files are resolved against it.
            val basePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "dialog",
                self.mResourceCode
            )
            val jsonFile = File("$basePath/${self.mResourceCode}.json")
            val logEntity = result.data
            val jsonEntityWrapper = self.resourceParser.resourceParse(
                jsonFile,
                EikenDialogFileJsonEntity::class.java
            )

            // A failed or empty parse and a log with null items share the "Resource file not
            // exists!" message.
            if (jsonEntityWrapper.valid
                && jsonEntityWrapper.data != null
                && logEntity.items != null
            ) {
                val jsonEntity = jsonEntityWrapper.data as EikenDialogFileJsonEntity

                // An empty resource list is rejected here, so it ends in the mismatch message
                // instead of emitting an empty wrapper.
                if (jsonEntity.items.isNotEmpty()
                    && jsonEntity.items.size == logEntity.items!!.size
                ) {
                    val subjectEntityList = arrayListOf<CommonSpeakingCardEntity>()
                    // Card ids come from the JSON item's index, not the log's question_id. The
                    // time limit is adjusted by evaluate_type through protectLimitTime, and
                    // sentenceSpecialTreat is true only when short_phrase is 1.
                    logEntity.items!!.forEachIndexed { index, practiceLogItems ->
                        val jsonItem = jsonEntity.items[index]
                        // Both scores use the same scale: percent_score 85 gives totalScore 4.25,
                        // and best_score 90 gives bestScore 4.5. The server's evaluate_html
                        // is used for displayContent, and an empty one falls back to the resource's
                        // English text.
                        subjectEntityList.add(
                            CommonSpeakingCardEntity(
                                question_description = jsonItem.question_description,
                                originRenderContent = jsonItem.screen_en_text,
                                translation = jsonItem.screen_jp_text,
                                contentAudioPath = "$basePath/${jsonItem.audio_file}",
                                recordAudioPath = practiceLogItems.sound_file,
                                originalEvaluatingText = jsonItem.evaluate_text,
                                category = jsonItem.evaluate_type,
                                accuracyScore = practiceLogItems.accuracy_score,
                                fluencyScore = practiceLogItems.fluency_score,
                                integrityScore = practiceLogItems.integrity_score,
                                totalScore = (practiceLogItems.percent_score / 20.0).keep2Decimals(),
                                limitTime = jsonItem.record_max_time.protectLimitTime(
                                    jsonItem.evaluate_type
                                ),
                                isPracticed = practiceLogItems.practiced == 1,
                                id = jsonItem.index,
                                displayContent = practiceLogItems.evaluate_html.ifEmpty { jsonItem.screen_en_text },
                                practiceCount = practiceLogItems.learn_count,
                                bestScore = (practiceLogItems.best_score / 20.0).keep2Decimals(),
                                sentenceSpecialTreat = jsonItem.short_phrase == 1
                            )
                        )
                    }

                    // current_index 3 maps to currentIndex 2, a zero-based position in entity.
                    // Completion comes from the server's is_completed flag, not from scanning the
                    // items.
                    val wrapper = CommonSpeakingCardEntityWrapper(
                        guid = logEntity.guid.checkGUID(),
                        currentIndex = logEntity.current_index - 1,    //服务端序号从1开始
                        resourceCode = self.mResourceCode,
                        isPracticed = logEntity.is_completed == 1,
                        entity = subjectEntityList
                    )
                    // No range check is applied to currentIndex, so a current_index of 0 would
                    // reach the wrapper as -1.
                    emit(SentencePracticeStatusData(wrapper))
                } else {
                    // Reached when the resource list is empty or its size differs from the log's
                    // item count.
                    val msg = "Resource list index is not equals to log data!"
                    emit(SentencePracticeStatusData(null, msg))
                }
            } else {
                val msg = "Resource file not exists!"
                emit(SentencePracticeStatusData(null, msg))
            }
        }
        is KResult.Error -> {
            // The repository's error text is forwarded as-is with a null wrapper.
            emit(SentencePracticeStatusData(null, result.errorMsg))
        }
    }
}
