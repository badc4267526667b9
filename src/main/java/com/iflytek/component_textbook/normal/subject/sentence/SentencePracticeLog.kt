/*
 * Builds the practice-card list for a sentence exercise. It fetches the practice log, parses
 * "<folder>/<mResourceCode>.json" as a CommonSentenceFileEntity, and merges each log item with the
 * resource item at the same position into a CommonSpeakingCardEntity. The resource supplies text,
 * audio, category, level and picture; the log supplies scores, recording, collection and practice
 * state. The cards are wrapped with the log's guid, a resume index and a whole-exercise practiced
 * flag, then emitted as SentencePracticeStatusData. Success and Error each emit exactly one value;
 * other KResult cases emit nothing.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFileEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

import java.io.File

import kotlin.ranges.coerceAtLeast

/**
 * 获取句子练习日志
 */
internal suspend fun sentencePracticeLog(
    viewModel: SentenceViewModel, resId: Int, scope: LiveDataScope<SentencePracticeStatusData>
) {
    // The log is fetched before the resource file is touched, so a failed fetch never reads the
    // disk.
    val logResult = viewModel.repository.fetchSentencePracticeLog(resId)
    when (logResult) {
        is KResult.Success -> {
            // 资源文件读取
            val folder = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "sentence", viewModel.mResourceCode
            )
            val resourceFile = File("$folder/${viewModel.mResourceCode}.json")
            val log = logResult.data
            val resourceResult =
                viewModel.resourceParser.resourceParse(
                    resourceFile, CommonSentenceFileEntity::class.java
                )
            val data = resourceResult.data
            if (resourceResult.valid && data != null) {
                // Positional pairing needs the two lists to be non-empty and of equal length; a
                // mismatch emits an error instead of a partial card list.
                if (data.items.isNotEmpty() && log.items != null
                    && data.items.size == log.items?.size
                ) {
                    val wrapperList = mutableListOf<CommonSpeakingCardEntity>().apply {
                        logResult.data.items?.forEachIndexed { index, item ->
                            data.items[index].let {
                                val questionDescription = it.question_description
                                val screenText = it.screen_text
                                val meanText = it.mean
                                // Audio paths are resolved relative to the folder holding the
                                // JSON.
                                val audioPath = folder.splice(it.audio_file)
                                val recordFilePlayStatus = item.record_file ?: ""
                                val evaluateText = it.evaluate_text
                                val evaluateType = it.category
                                val accuracyScore = item.accuracy_score.orZero()
                                val fluencyScore = item.fluency_score.orZero()
                                val integrityScore = item.integrity_score.orZero()
                                val totalScore = item.total_score.orZero()
                                // The time limit is derived from the resource's record_max_time
                                // and its category through protectLimitTime.
                                val recordTime = it.record_max_time.protectLimitTime(it.category)
                                val practiced = item.practiced.orFalse()
                                // The card id comes from the log's question_id, defaulting to 0
                                // when absent.
                                val questionId = item.question_id.orZero()
                                // Non-blank evaluate_html from the log is shown; otherwise the
                                // resource's screen_text is shown.
                                val evaluateHtml = item.evaluate_html?.takeIf {
                                    it.isNotBlank()
                                } ?: it.screen_text
                                val isCollected = item.is_collected.orFalse()
                                // The practiced flag feeds showSpeechRecognizerIcon, so the
                                // recognizer icon follows whether this item has been practiced.
                                val originText = item.practiced.orFalse()
                                val recognizeText = item.recognize_text ?: ""
                                // learn_count and best_score come from the log and default to 0
                                // when missing.
                                val practiceTimes = item.learn_count.orZero()
                                val bestScore = item.best_score.orZero()
                                val levelScore = it.cefr_lv
                                // Despite its name, status holds the picture path, resolved under
                                // the resource folder.
                                val status = folder.splice(it.screen_pic)
                                // The collection icon is enabled for every card built here.
                                val practiceType = true
                                // Special treatment is on only when short_phrase equals 1; any
                                // other value turns it off.
                                val isShake = it.short_phrase == 1

                                val itemEntity = CommonSpeakingCardEntity(
                                    screenText,
                                    meanText,
                                    audioPath,
                                    recordFilePlayStatus,
                                    originalEvaluatingText = evaluateText,
                                    category = evaluateType,
                                    accuracyScore = accuracyScore,
                                    fluencyScore = fluencyScore,
                                    integrityScore = integrityScore,
                                    totalScore = totalScore,
                                    limitTime = recordTime,
                                    isPracticed = practiced,
                                    id = questionId,
                                    displayContent = evaluateHtml,
                                    isCollected = isCollected,
                                    showSpeechRecognizerIcon = originText,
                                    speechRecognizedText = recognizeText,
                                    practiceCount = practiceTimes,
                                    bestScore = bestScore,
                                    cerfj = levelScore,
                                    picture = status,
                                    showCollectionIcon = practiceType,
                                    sentenceSpecialTreat = isShake,
                                    question_description = questionDescription
                                )
                                // The labelled receiver adds the card to the list under
                                // construction, so cards keep log order.
                                this@apply.add(itemEntity)
                            }
                        }
                    }
                    // currentIndex is shifted down by one and floored at 0: a log index of 3
                    // becomes 2, and 0 or null becomes 0. isPracticed is true only when every log
                    // item is practiced.
                    scope.emit(
                        SentencePracticeStatusData(
                            success = CommonSpeakingCardEntityWrapper(
                                guid = log.guid.checkGUID(),
                                currentIndex = (log.current_index.orZero() - 1).coerceAtLeast(0),
                                resourceCode = viewModel.mResourceCode,
                                isPracticed = (log.items?.all {
                                    it.practiced.orFalse()
                                }).orFalse(),
                                entity = wrapperList,
                            )
                        )
                    )
                } else {
                    // The resource and the log disagree on item count, or the resource list is
                    // empty.
                    scope.emit(
                        SentencePracticeStatusData(error = "Resource list index is not equals to log data!")
                    )
                }
            } else {
                // Emitted when parsing reports invalid or yields null data.
                scope.emit(SentencePracticeStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // The repository's error message is passed through as the error text.
            scope.emit(SentencePracticeStatusData(error = logResult.errorMsg))
        }
        else -> {}
    }
}
