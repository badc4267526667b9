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
 * Same load-and-pair flow as the dialog challenge status, but this builds speaking cards with
 * learning history and the server's current position.
 */
suspend fun LiveDataScope<SentencePracticeStatusData>.dialogPracticeLogStatus(
    self: SubjectViewModel,
    resId: Int
) {
    val result = self.repository.fetchEikenPracticeLogByEikenType(resId, self.mType)
    when (result) {
        is KResult.Success -> {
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

            if (jsonEntityWrapper.valid
                && jsonEntityWrapper.data != null
                && logEntity.items != null
            ) {
                val jsonEntity = jsonEntityWrapper.data as EikenDialogFileJsonEntity

                // Unlike the challenge variant, an empty resource list is rejected here and
                // reported with the size-mismatch message.
                if (jsonEntity.items.isNotEmpty()
                    && jsonEntity.items.size == logEntity.items!!.size
                ) {
                    val subjectEntityList = arrayListOf<CommonSpeakingCardEntity>()
                    logEntity.items!!.forEachIndexed { index, practiceLogItems ->
                        val jsonItem = jsonEntity.items[index]
                        // Both scores use the same scale: percent_score 85 gives totalScore 4.25,
                        // and best_score 90 gives historyMaxScore 4.5. The server's evaluate_html
                        // is used for liveHtml, and an empty one falls back to the resource's
                        // English text.
                        subjectEntityList.add(
                            CommonSpeakingCardEntity(
                                order = jsonItem.question_description,
                                textEn = jsonItem.screen_en_text,
                                textCn = jsonItem.screen_jp_text,
                                localSoundPath = "$basePath/${jsonItem.audio_file}",
                                serverSoundUrl = practiceLogItems.sound_file,
                                standardHtml = jsonItem.evaluate_text,
                                type = jsonItem.evaluate_type,
                                accuracyScore = practiceLogItems.accuracy_score,
                                fluencyScore = practiceLogItems.fluency_score,
                                integrityScore = practiceLogItems.integrity_score,
                                totalScore = keep2Decimals(practiceLogItems.percent_score / 20.0),
                                recordLimitSeconds = jsonItem.record_max_time.protectLimitTime(
                                    jsonItem.evaluate_type
                                ),
                                isPracticed = practiceLogItems.practiced == 1,
                                liveIndex = jsonItem.index,
                                liveHtml = practiceLogItems.evaluate_html.ifEmpty { jsonItem.screen_en_text },
                                learnTimes = practiceLogItems.learn_count,
                                historyMaxScore = keep2Decimals(practiceLogItems.best_score / 20.0),
                                isShortPhrase = jsonItem.short_phrase == 1
                            )
                        )
                    }

                    // current_index 3 maps to order 2, a zero-based position in dataList.
                    // Completion comes from the server's is_completed flag, not from scanning the
                    // items.
                    val wrapper = CommonSpeakingCardEntityWrapper(
                        guid = logEntity.guid.checkGUID(),
                        order = logEntity.current_index - 1,    //服务端序号从1开始
                        chapterResCode = self.mResourceCode,
                        practiced = logEntity.is_completed == 1,
                        dataList = subjectEntityList
                    )
                    emit(SentencePracticeStatusData(wrapper))
                } else {
                    val msg = "Resource list index is not equals to log data!"
                    emit(SentencePracticeStatusData(null, msg))
                }
            } else {
                // Covers an invalid parse, null parsed data and null log items alike.
                val msg = "Resource file not exists!"
                emit(SentencePracticeStatusData(null, msg))
            }
        }
        is KResult.Error -> {
            emit(SentencePracticeStatusData(null, result.errorMsg))
        }
    }
}
