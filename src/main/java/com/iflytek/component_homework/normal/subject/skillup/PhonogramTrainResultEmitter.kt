/*
 * Builds the phonogram practice result for one topic as a LiveData builder block. It fetches the
 * practice log through the view model's repository and parses training.json from the module
 * resource folder for viewModel.mResourceCode. It pairs template items with log items by position.
 * On success it first posts the limit settings to viewModel._hwLimitNumberResult, then emits one
 * result with per-item entities and averaged scores. A failed fetch, an invalid or empty parse, or
 * lists of different length each emit a single error instead.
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

/**
 * Implementing the suspend function type lets an instance be handed straight to a liveData builder
 * as its block, with invoke as the body.
 */
class PhonogramTrainResultEmitter(
    private val viewModel: SkillUpViewModel,
    private val topicId: Int
) : suspend (LiveDataScope<PhonogramResultStatusData>) -> Unit {
    override suspend fun invoke(liveScope: LiveDataScope<PhonogramResultStatusData>) {
        // Only the two KResult cases are handled, and every branch ends in exactly one emit.
        when (val logResult = viewModel.repository.fetchPhonogramPracticeLog(topicId)) {
            is KResult.Success -> {
                val resPath =
                    HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("phonogram", viewModel.mResourceCode)
                // The template file name is fixed; only the folder depends on the resource code.
                val file = File("$resPath/training.json")
                val logResultEntity = logResult.data
                val resultWrapper = viewModel.resourceParser.resourceParse(
                    file, SuPhonogramStudyFileJsonEntity::class.java
                )
                val dataEntity = resultWrapper.data
                // An invalid parse and a valid parse with null data both fall through to the same
                // "not exists" error.
                if (resultWrapper.valid && dataEntity != null) {
                    // Items are matched purely by index, so equal sizes keep
                    // dataEntity.items[index] in range below. Rejecting an empty template also
                    // keeps the averages from dividing by zero.
                    if (dataEntity.items.isNotEmpty() && dataEntity.items.size == logResultEntity.items.size) {
                        // postValue can be called from any thread. This is posted before the
                        // result is emitted, and only on the success path.
                        viewModel._hwLimitNumberResult.postValue(
                            HwLimitNumberEntity(
                                logResultEntity.has_limit, logResultEntity.limit_number
                            )
                        )
                        var totalScoreCount = 0.0
                        var totalPercentageScoreCount = 0
                        val sentenceResult = mutableListOf<CommonWordSentenceItemEntity>()
                        // The template supplies the text, translation, audio, phonetic and
                        // evaluation settings, while the log supplies the recording, the scores
                        // and the practiced flag.
                        logResult.data.items.forEachIndexed { index, sentenceItem ->
                            val sentenceItemEntity = CommonWordSentenceItemEntity(
                                originRenderContent = dataEntity.items[index].value, // 高亮文本需要取模板
                                translation = dataEntity.items[index].translate,
                                contentAudioPath = "$resPath/${dataEntity.items[index].audio}",
                                recordAudioPath = sentenceItem.record_file, // 录音文件需要取日志

                                phonetic = (dataEntity.items[index].syllable).conversion(),
                                originalEvaluatingText = dataEntity.items[index].ai_content,
                                category = dataEntity.items[index].ai_type,

                                accuracyScore = sentenceItem.accuracy_score,
                                fluencyScore = sentenceItem.fluency_score,
                                integrityScore = sentenceItem.integrity_score,
                                totalScore = sentenceItem.total_score,

                                limitTime = dataEntity.items[index].playtime.protectLimitTime(
                                    dataEntity.items[index].ai_type
                                ),
                                isPracticed = sentenceItem.practiced == 1,

                                id = dataEntity.items[index].index,
                                displayContent = sentenceItem.evaluate_html.ifBlank {
                                    // evaluate_html wins unless it is empty or whitespace-only, in
                                    // which case the plain template text is shown.
                                    dataEntity.items[index].value
                                }
                            )
                            totalScoreCount += sentenceItem.total_score
                            // Each score is converted to a percentage before summing, so the sum
                            // is of integers rather than of raw scores.
                            totalPercentageScoreCount += sentenceItem.total_score.percentageConverterV2()
                            sentenceResult.add(sentenceItemEntity)
                        }

                        // totalScore is a floating average, but totalScorePercent uses integer
                        // division and truncates. For example, percentages 80 and 75 sum to 155,
                        // and 155 / 2 gives 77.
                        val phonogramResult = CommonWordSentenceResultEntity(
                            totalScore = totalScoreCount / logResult.data.items.size,
                            totalScorePercent = totalPercentageScoreCount / logResult.data.items.size,
                            entity = sentenceResult
                        )
                        liveScope.emit(PhonogramResultStatusData(success = phonogramResult))
                    } else {
                        liveScope.emit(
                            PhonogramResultStatusData(error = "Resource list index is not equals to log data!")
                        )
                    }
                } else {
                    liveScope.emit(PhonogramResultStatusData(error = "Resource file not exists!"))
                }
            }
            is KResult.Error -> {
                liveScope.emit(PhonogramResultStatusData(error = logResult.errorMsg))
            }
        }
    }
}
