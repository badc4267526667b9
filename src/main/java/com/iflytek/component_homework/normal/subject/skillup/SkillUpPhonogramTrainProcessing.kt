/*
 * Builds the in-progress state of a phonogram training round from the stored practice log and the
 * topic's training.json resource, then emits it into a LiveData scope. The log is fetched first,
 * and only on success is the resource parsed and its items paired by position with the log items
 * to form speaking cards. The cards are wrapped with the log's GUID, a resume index and an overall
 * completion flag, then emitted once. Each failure path emits a null wrapper with a message
 * instead.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/** 音素字母闯关正在进行中 */
suspend fun LiveDataScope<PhonogramPracticeStatusData>.emitPhonogramTrainProcessing(
    viewModel: SkillUpViewModel, topicId: Int
) {
    // If the result is neither Success nor Error, nothing is emitted.
    val logResult = viewModel.repository.fetchPhonogramPracticeLog(topicId, 2)
    if (logResult is KResult.Success) {
        val resPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
            "phonogram",
            viewModel.mResourceCode
        )
        // Item audio paths are built from the same resPath, so training.json and its audio must
        // sit in one directory.
        val trainingFile = "$resPath/training.json"

        val resourceJsonEntityResultData =
            viewModel.resourceParser.resourceParse(
                File(trainingFile),
                SuPhonogramStudyFileJsonEntity::class.java
            )
        val logEntity = logResult.data
        val resourceEntity = resourceJsonEntityResultData.data
        if (resourceJsonEntityResultData.valid && resourceEntity != null) {
            // A count mismatch or an empty resource stops with an error instead of building a
            // partial card list.
            if (resourceEntity.items.isNotEmpty() && resourceEntity.items.size == logEntity.items.size) {
                val itemList = mutableListOf<CommonSpeakingCardEntity>()
                for ((index, logItem) in logEntity.items.withIndex()) {
                    val resourceItem = resourceEntity.items[index]
                    // Scores and the record file come from the log item, while text, audio,
                    // phonetic and evaluation settings come from the resource item at the same
                    // index; displayContent falls back to the plain resource value when the log
                    // has blank evaluation HTML.
                    val item = CommonSpeakingCardEntity(
                        //题目因子内容
                        originRenderContent = resourceItem.value,
                        //题目翻译
                        translation = resourceItem.translate,
                        //题目音频
                        contentAudioPath = "$resPath/${resourceItem.audio}",
                        //录音文件路径
                        recordAudioPath = logItem.record_file,
                        //音标
                        phonetic = resourceItem.syllable.conversion(),
                        //评测因子
                        originalEvaluatingText = resourceItem.ai_content,
                        //评测引擎
                        category = resourceItem.ai_type,
                        //准确度
                        accuracyScore = logItem.accuracy_score,
                        //流利度
                        fluencyScore = logItem.fluency_score,
                        //完整度
                        integrityScore = logItem.integrity_score,
                        //总分
                        totalScore = logItem.total_score,
                        //录音最大时长
                        limitTime = resourceItem.playtime.protectLimitTime(resourceItem.ai_type),
                        //是否合成
                        isPracticed = logItem.practiced == 1,
                        //因子索引
                        id = resourceItem.index,
                        //评测html文本
                        displayContent = logItem.evaluate_html.ifBlank { resourceItem.value },
                        //题目描述
                        question_description = resourceItem.question_description,
                        sentenceSpecialTreat = resourceItem.short_phrase == 1
                    )
                    itemList.add(item)
                }
                // The round counts as complete for any non-zero practiced value, while each card's
                // isPracticed needs exactly 1, so a value such as 2 marks the round complete
                // without marking that card practiced.
                val isAllComplete = logEntity.items.all { it.practiced != 0 }
                // current_index is shifted down by one, so a log index of 3 resumes at list
                // position 2. The GUID goes through checkGUID before it is stored.
                val item = CommonSpeakingCardEntityWrapper(
                    guid = logEntity.guid.checkGUID(),
                    currentIndex = logEntity.current_index - 1,
                    resourceCode = viewModel.mResourceCode,
                    isPracticed = isAllComplete,
                    entity = itemList
                )
                emit(PhonogramPracticeStatusData(item, null))
            } else {
                emit(
                    PhonogramPracticeStatusData(
                        null,
                        "Resource list index is not equals to log data!"
                    )
                )
            }
        } else {
            // Covers both a failed parse and a null payload.
            emit(PhonogramPracticeStatusData(null, "Resource file not exists!"))
        }
    } else if (logResult is KResult.Error) {
        // The repository's error text is passed through unchanged.
        emit(PhonogramPracticeStatusData(null, logResult.errorMsg))
    }
}
