/*
 * Builds quick-answer practice data for one topic by pairing the fetched practice log with the
 * local quick_answer resource JSON, item by item. Each resource item's progress steps become
 * StepProgress entries and are combined with the log's scores and recording. All items are wrapped
 * with the log's guid, current position and completion flag. The outcome is emitted once through
 * the given scope as success or an error message. No limit-number value is posted here.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.skillup.QuickAnswerStatusData
import com.iflytek.component_homework.normal.subject.skillup.SuQuickAnswerFileJsonEntity
import com.iflytek.library_business.card.CommonQuickAnswerEntity
import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File
import kotlin.collections.getOrNull

/**
 * mResourceCode names both the resource folder and its JSON file, so it must be set before the
 * call.
 */
internal suspend fun EikenRwlViewModel.loadPracticeLog(
    scope: LiveDataScope<QuickAnswerStatusData>,
    topicId: Int
) {
    // listType 2 requests the log list for this loader.
    val rwlPractice = repository.fetchPracticeLog(topicId = topicId, listType = 2)

    if (rwlPractice is KResult.Success) {
        val logPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "quick_answer",
            mResourceCode
        )
        val resourcePath = "${logPath}/$mResourceCode.json"
        val log = rwlPractice.data
        val resource = resourceParser.resourceParse(
            File(resourcePath),
            SuQuickAnswerFileJsonEntity::class.java
        )
        val data = resource.data
        // A failed parse and an absent file both lead to the file-missing error.
        if (resource.valid && data != null) {
            // Log and resource items are paired by position, so their counts must match; an empty
            // resource list is rejected too.
            if (data.items.isNotEmpty() && data.items.size == log.items.size) {
                val items = mutableListOf<CommonQuickAnswerEntity>()
                for (i in log.items.indices) {
                    val resItem = data.items[i]
                    val localItem = log.items[i]

                    // Step ids are positions starting at 0. Missing optional fields become empty
                    // strings or 0, and only a step's first answer supplies the sample answer and
                    // its translation.
                    val progresses = resItem.progress.mapIndexed { step, progres ->
                        CommonQuickAnswerEntity.StepProgress(
                            id = step,
                            type = progres.type,
                            questionSubtitle = progres.subtitle_en.orEmpty(),
                            questionSubtitleJp = progres.subtitle_jp.orEmpty(),
                            answerSubtitle = progres.answer?.getOrNull(0)?.sample_answer.orEmpty(),
                            answerSubtitleJp = progres.answer?.getOrNull(0)?.translation.orEmpty(),
                            pprId = progres.res_id.orEmpty(),
                            category = progres.category.orEmpty(),
                            limitTime = progres.max_record_time ?: 0,
                            audioPath = logPath.splice(progres.audio_path),
                            waitTime = progres.time ?: 0
                        )
                    }

                    // Scores and recording come from the log, and text and image come from the
                    // resource. Per-item isPracticed is fixed to false, with completion carried on
                    // the wrapper.
                    val quickAnswerItem = CommonQuickAnswerEntity(
                        id = resItem.question_id,
                        accuracyScore = localItem.accuracy_score,
                        fluencyScore = localItem.fluency_score,
                        integrityScore = localItem.integrity_score,
                        totalScore = localItem.total_score,
                        recordAudioPath = localItem.record_file,
                        imagePath = logPath.splice(resItem.screen_image),
                        isPracticed = false,
                        questionDesc = data.question_description,
                        screenTextEn = resItem.screen_en_text,
                        screenTextJp = resItem.screen_jp_text,
                        showEnglish = true,
                        progress = progresses,
                    )

                    items.add(quickAnswerItem)
                }

                // current_index is shifted down by one, so a logged 3 becomes 2 and a logged 0
                // gives -1. isPracticed is true only when is_completed equals 1.
                val result = CommonQuickAnswerEntityWrapper(
                    guid = log.guid.checkGUID(),
                    currentIndex = log.current_index - 1,
                    resourceCode = mResourceCode,
                    isPracticed = log.is_completed == 1,
                    entities = items
                )

                scope.emit(
                    QuickAnswerStatusData(
                        success = result
                    )
                )
            } else {
                scope.emit(
                    QuickAnswerStatusData(
                        error = "Resource list index is not equals to log data!"
                    )
                )
            }
        } else {
            scope.emit(
                QuickAnswerStatusData(
                    error = "Resource file not exists!"
                )
            )
        }
    } else if (rwlPractice is KResult.Error) {
        // Any other KResult type matches neither branch and emits nothing.
        scope.emit(
            QuickAnswerStatusData(
                error = rwlPractice.errorMsg
            )
        )
    }
}
