/*
 * Loads a learner's mixed-shadowing practice log and emits it to a LiveData scope as
 * sentence-following status data. It fetches the log from the model's repository, then parses the
 * local JSON resource file for model.mResourceCode. It merges the two sources: the file supplies
 * display text, audio paths and recording limits, and the log supplies scores and practice counts,
 * paired by list position. The full-text entry is built first, then one entry per log item. A
 * fetch error or a bad resource file is emitted as error data, and any other result kind emits
 * nothing.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSentenceFollowingEntity
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.entity.CommonMixedShadowingFileEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File
import java.util.ArrayList

/**
 * Emits at most one value per call, and reads mResourceCode, resourceParser and repository from
 * the model.
 */
internal suspend fun LiveDataScope<SentenceFollowStatusData>.emitMixedShadowingLog(
    model: SentenceViewModel,
    resId: Int
) {
    val result: KResult<CommonAudioPracticeLog> =
        model.repository.fetchSentenceTrackingPracticeLog(resId)
    when (result) {
        is KResult.Success -> {
            val resourceRootPath =
                TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "mixed_shadowing",
                    model.mResourceCode
                )
            // For a resource code R1, the parser reads "<root>/R1.json", so the file must be named
            // after the code inside its own module root.
            val filePath = resourceRootPath + "/" + model.mResourceCode + ".json"
            val resourceFile = File(filePath)

            val log: CommonAudioPracticeLog = result.data
            val resourceParser: ResourceFileParser = model.resourceParser
            val parsedResult: ResourceEntityWrapper<CommonMixedShadowingFileEntity> =
                resourceParser.resourceParse(
                    resourceFile,
                    CommonMixedShadowingFileEntity::class.java
                )
            val fileEntityData: CommonMixedShadowingFileEntity? = parsedResult.data
            // An invalid parse or a null data object stops here, before any entity is built.
            if (!parsedResult.valid || fileEntityData == null) {
                emit(SentenceFollowStatusData(error = "Resource file not exists!"))
                return
            }

            // A null or empty item list in the file also ends processing with an error, even when
            // the log has items.
            fileEntityData.items.takeIf { !it.isNullOrEmpty() } ?: run {
                emit(SentenceFollowStatusData(error = "Resource list index is not equals to log data!"))
                return
            }

            val entityList = ArrayList<CommonSentenceFollowingEntity>()
            // full_text in the log may be null. Every score then falls back to zero, so a
            // full-text entry is still added, always at position 0 of entityList.
            log.full_text.let {
                // full text
                val question = CommonSentenceFollowingEntity(
                    index = it?.question_id.orZero(),
                    displayContent = fileEntityData.full_text?.screen_en_text.orEmpty(),
                    displayContentJp = fileEntityData.full_text?.screen_jp_text.orEmpty(),
                    originRenderContent = fileEntityData.full_text?.screen_en_text.orEmpty(),
                    contentAudioPath = resourceRootPath.splice(fileEntityData.full_text?.audio_file),
                    originalEvaluatingText = fileEntityData.full_text?.evaluate_text.orEmpty(),
                    category = fileEntityData.full_text?.evaluate_type.orEmpty(),
                    limitTime = fileEntityData.full_text?.record_max_time.protectLimitTime(
                        fileEntityData.full_text?.evaluate_type.orEmpty()
                    ),
                    desc = fileEntityData.question_description.orEmpty(),
                    accuracyScore = it?.accuracy_score.orZero(),
                    fluencyScore = it?.fluency_score.orZero(),
                    integrityScore = it?.integrity_score.orZero(),
                    totalScore = it?.total_score.orZero(),
                    practiceCount = it?.learn_count.orZero(),
                    bestScore = it?.best_score.orZero()
                )
                entityList.add(question)
            }
            // children
            log.items?.forEachIndexed { index, logItem ->
                val entity = fileEntityData.items?.getOrNull(index)
                // Log item n is paired with file item n. If the file has fewer items, getOrNull
                // returns null and this entry gets empty text fields while keeping the log's
                // scores.
                val childQuestion = CommonSentenceFollowingEntity(
                    index = logItem.question_id.orZero(),
                    displayContent = entity?.screen_en_text.orEmpty(),
                    displayContentJp = entity?.screen_jp_text.orEmpty(),
                    originRenderContent = entity?.screen_en_text.orEmpty(),
                    contentAudioPath = resourceRootPath.splice(entity?.audio_file),
                    originalEvaluatingText = entity?.evaluate_text.orEmpty(),
                    category = entity?.evaluate_type.orEmpty(),
                    limitTime = entity?.record_max_time.protectLimitTime(
                        entity?.evaluate_type ?: ""
                    ),
                    desc = fileEntityData.question_description.orEmpty(),
                    accuracyScore = logItem.accuracy_score.orZero(),
                    fluencyScore = logItem.fluency_score.orZero(),
                    integrityScore = logItem.integrity_score.orZero(),
                    totalScore = logItem.total_score.orZero(),
                    practiceCount = logItem.learn_count.orZero(),
                    bestScore = logItem.best_score.orZero()
                )
                // Child entries follow the full text, so the log item at index i lands at list
                // position i + 1.
                entityList.add(childQuestion)
            }

            // An unfinished practice of type 1 resumes at its saved position
            val practiceType: Int = log.practice_type.orZero()
            // With practice type 1, not completed and current_index 3, selectIndex is 2. A
            // completed type-1 practice, or any other type, gets 0. A null or zero current_index
            // on an unfinished type-1 practice gives -1.
            val selectIndex = when {
                practiceType == 1 && log.is_completed.orFalse() -> 0
                practiceType == 1 -> log.current_index.orZero() - 1
                else -> 0
            }

            // The log's saved guid is used only when resuming at a nonzero position. Otherwise an
            // empty string goes through checkGUID instead.
            val wrapper = CommonSentenceFollowingEntityWrapper(
                if (selectIndex == 0) "".checkGUID() else log.guid.checkGUID(),
                selectIndex,
                model.mResourceCode,
                log.is_completed.orFalse(),
                log.practice_type.orZero(),
                entityList
            )

            emit(SentenceFollowStatusData(success = wrapper))
        }
        is KResult.Error -> {
            // The repository's error message is forwarded unchanged.
            emit(SentenceFollowStatusData(error = result.errorMsg))
        }
        else -> {
            // do nothing.
        }
    }
}
