/*
 * Builds the challenge result for a phonogram topic from the stored practice log and the topic's
 * challenge.json resource, then emits it into a LiveData scope. The log is fetched first, and the
 * resource file is parsed only when that fetch succeeds. Log and resource items are paired by
 * position, and each pair becomes one word/sentence item while its scores are added to running
 * sums. At most one PhonogramResultStatusData is emitted, holding either the result entity or an
 * error message, and the view model's limit-number LiveData is posted just before a successful
 * result.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

/** 音素字母挑战比赛结果 */
suspend fun LiveDataScope<PhonogramResultStatusData>.emitPhonogramChallengeResult(
    viewModel: SkillUpViewModel, topicId: Int
) {
    // If the result is neither Success nor Error, the function returns without emitting anything.
    val logResult = viewModel.repository.fetchPhonogramPracticeLog(topicId)
    if (logResult is KResult.Success) {
        // Every item's audio path is resolved against this directory, so challenge.json and the
        // audio files it names must sit under the same root.
        val resPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
            "phonogram",
            viewModel.mResourceCode
        )

        val resourceJsonEntityResultData =
            viewModel.resourceParser.resourceParse(
                File("$resPath/challenge.json"),
                SuPhonogramStudyFileJsonEntity::class.java
            )

        val logEntity = logResult.data
        val resourceEntity = resourceJsonEntityResultData.data
        // A failed parse and a null payload both end in the "Resource file not exists!" message,
        // even when the file is present but could not be parsed.
        if (resourceJsonEntityResultData.valid && resourceEntity != null) {
            // Items are paired purely by index, so the two counts must match; the non-empty check
            // also keeps the averages below from dividing by zero.
            if (resourceEntity.items.isNotEmpty() && resourceEntity.items.size == logEntity.items.size) {
                val hwLimitNumberEntity =
                    HwLimitNumberEntity(logEntity.has_limit, logEntity.limit_number)
                // The limit info is posted only on the path that goes on to emit a successful
                // result.
                viewModel._hwLimitNumberResult.postValue(hwLimitNumberEntity)

                var totalScoreSum = 0.0
                var percentageScoreSum = 0

                val wordSentenceItemEntityList = mutableListOf<CommonWordSentenceItemEntity>()

                for ((index, logItem) in logEntity.items.withIndex()) {
                    val resourceItem = resourceEntity.items[index]
                    val wordSentenceItemEntity = CommonWordSentenceItemEntity(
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
                        //上传码
                        evaluatingPhonetic = "",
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
                        //是否显示结果
                        showEnglish = false,
                        //是否正在合成
                        showTranslation = false,
                        //混合录音文件
                        ppr = "",
                        //因子索引
                        id = resourceItem.index,
                        //评测html文本
                        displayContent = logItem.evaluate_html.ifBlank { resourceItem.value },
                        //是否显示播放按钮
                        showRecordBtn = false
                    )

                    totalScoreSum += logItem.total_score
                    // Each score is converted with percentageConverterV2 before summing, so the
                    // percent figure is a mean of per-item conversions and not a conversion of the
                    // raw average.
                    percentageScoreSum += logItem.total_score.percentageConverterV2()

                    wordSentenceItemEntityList.add(wordSentenceItemEntity)
                }
                //总分
                val average = totalScoreSum / logEntity.items.size
                //百分制得分
                val percentage = percentageScoreSum / logEntity.items.size

                // The average keeps decimals because totalScoreSum is a Double, but the percentage
                // uses integer division: converted scores summing to 250 over 3 items give 83.
                val phonoBlendingCardResultEntity = CommonWordSentenceResultEntity(
                    //总分
                    totalScore = average,
                    //百分制得分
                    totalScorePercent = percentage,
                    //完整音素结果
                    entity = wordSentenceItemEntityList
                )
                // On success the entity is emitted with a null error message.
                emit(PhonogramResultStatusData(phonoBlendingCardResultEntity, null))
            } else
                emit(
                    PhonogramResultStatusData(
                        null,
                        "Resource list index is not equals to log data!"
                    )
                )
        } else
            emit(PhonogramResultStatusData(null, "Resource file not exists!"))
    } else if (logResult is KResult.Error) {
        // The repository's error message is passed through unchanged as the status text.
        emit(PhonogramResultStatusData(null, logResult.errorMsg))
    }
}
