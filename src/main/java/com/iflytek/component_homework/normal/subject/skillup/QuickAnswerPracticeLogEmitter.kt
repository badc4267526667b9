/*
 * Builds the quick-answer practice state for one topic as a LiveData builder block. It fetches the
 * practice log through the view model's repository and parses <resourceCode>.json from the
 * quick_answer resource folder. Log items and template items are paired by position. Each template
 * item's progress list becomes a list of StepProgress steps attached to the scored entity. All
 * entities are wrapped with the log's guid, current position and practiced flag, and emitted once.
 * A failed fetch, an invalid parse or mismatched lists emit an error instead.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonQuickAnswerEntity
import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

import kotlin.collections.getOrNull

/**
 * 快问快答日志接口获取.
 */
class QuickAnswerPracticeLogEmitter(
    private val viewModel: SkillUpViewModel,
    private val topicId: Int
) : suspend (LiveDataScope<QuickAnswerStatusData>) -> Unit {
    override suspend fun invoke(liveScope: LiveDataScope<QuickAnswerStatusData>) {
        when (val logResult = viewModel.repository.fetchQuickAnswerPracticeLog(topicId, 2)) {
            is KResult.Success -> {
                val resPath =
                    HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "quick_answer",
                        viewModel.mResourceCode
                    )
                // Unlike the phonogram result, the JSON file is named after the resource code
                // itself.
                val file = File("${resPath}/${viewModel.mResourceCode}.json")
                val logResultEntity = logResult.data
                val resultWrapper = viewModel.resourceParser.resourceParse(
                    file, SuQuickAnswerFileJsonEntity::class.java
                )
                val dataEntity = resultWrapper.data
                if (resultWrapper.valid && dataEntity != null) {
                    // Positional pairing needs equal lengths so that dataEntity.items[index]
                    // cannot go out of range; an empty template is refused outright.
                    if (dataEntity.items.isNotEmpty() && dataEntity.items.size == logResultEntity.items.size) {
                        val newResult = mutableListOf<CommonQuickAnswerEntity>()

                        logResultEntity.items.forEachIndexed { index, quickAnswerItem ->
                            val dataItem = dataEntity.items[index]
                            val quickAnswerStepProgressResult =
                                mutableListOf<CommonQuickAnswerEntity.StepProgress>()
                            // A step's id is its position in the progress list, not a value read
                            // from the resource.
                            dataItem.progress.forEachIndexed { solidIndex, progressItem ->
                                val stepProgressItem = CommonQuickAnswerEntity.StepProgress(
                                    id = solidIndex,
                                    type = progressItem.type,
                                    questionSubtitle = progressItem.subtitle_en ?: "",
                                    questionSubtitleJp = progressItem.subtitle_jp ?: "",
                                    answerSubtitle = progressItem.answer?.getOrNull(0)?.sample_answer ?: "",
                                    answerSubtitleJp = progressItem.answer?.getOrNull(0)?.translation ?: "",
                                    pprId = progressItem.res_id ?: "",
                                    category = progressItem.category ?: "",
                                    limitTime = progressItem.max_record_time?.toInt() ?: 0,
                                    audioPath = if (progressItem.audio_path.isNullOrEmpty()) "" else "$resPath/${progressItem.audio_path}",
                                    waitTime = progressItem.time?.toInt() ?: 0
                                )
                                quickAnswerStepProgressResult.add(stepProgressItem)
                            }
                            // Scores and the recording come from the log, and everything else
                            // comes from the template. isPracticed and showEnglish are fixed for
                            // every item, and the question description is shared by all items.
                            val newEntity = CommonQuickAnswerEntity(
                                id = dataItem.question_id,
                                accuracyScore = quickAnswerItem.accuracy_score,
                                fluencyScore = quickAnswerItem.fluency_score,
                                integrityScore = quickAnswerItem.integrity_score,
                                totalScore = quickAnswerItem.total_score,
                                recordAudioPath = quickAnswerItem.sound_file, // 录音文件取日志
                                imagePath = "${resPath}/${dataItem.screen_image}",
                                isPracticed = false,
                                questionDesc = dataEntity.question_description,
                                screenTextEn = dataItem.screen_en_text,
                                screenTextJp = dataItem.screen_jp_text,
                                showEnglish = true,
                                progress = quickAnswerStepProgressResult
                            )

                            newResult.add(newEntity)
                        }
                        // Practice status is tracked once for the whole set here, not per entity.
                        val quickAnswerEntityWrapper = CommonQuickAnswerEntityWrapper(
                            guid = logResultEntity.guid.checkGUID(),
                            currentIndex = logResultEntity.current_index - 1,
                            resourceCode = viewModel.mResourceCode,
                            isPracticed = logResultEntity.practiced == 1,
                            entities = newResult
                        )
                        liveScope.emit(QuickAnswerStatusData(success = quickAnswerEntityWrapper))
                    } else {
                        liveScope.emit(
                            QuickAnswerStatusData(
                                error = "Resource list index is not equals to log data!"
                            )
                        )
                    }
                } else {
                    // This is reached both when parsing fails and when it yields no data.
                    liveScope.emit(QuickAnswerStatusData(error = "Resource file not exists!"))
                }
            }
            is KResult.Error -> {
                // The repository's error message is passed through unchanged.
                liveScope.emit(QuickAnswerStatusData(error = logResult.errorMsg))
            }
        }
    }
}
