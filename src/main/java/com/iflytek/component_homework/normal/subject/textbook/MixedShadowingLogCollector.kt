/*
 * Loads a topic's following log from the repository and reads the local mixed-shadowing resource
 * JSON for the view model's resource code. It pairs each logged entry with the resource item at
 * the same position to build sentence-following entities. The entities go out through the
 * LiveDataScope wrapped with a start index and guid. The log is fetched first and the resource
 * parsed second; the first failure emits a status with null data and an error message and stops. A
 * result that is neither Success nor Error ends the call without emitting anything.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.library_business.card.CommonSentenceFollowingEntity
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.entity.CommonMixedShadowingFileEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero
import java.io.File

internal class MixedShadowingLogCollector(
    private val viewModel: TextbookViewModel,
    private val topicId: Int
) {
    suspend fun collect(scope: LiveDataScope<EikenRwlViewModel.SentenceFollowStatusData>) {
        val result = viewModel.repository.fetchTBFollowingLog(
            viewModel.mResourceId,
            viewModel.mHomeworkId,
            topicId,
            2
        )
        if (result !is KResult.Success) {
            if (result is KResult.Error) {
                scope.emit(
                    EikenRwlViewModel.SentenceFollowStatusData(
                        null,
                        result.errorMsg
                    )
                )
            }
            return
        }

        val parentPath =
            TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "mixed_shadowing",
                viewModel.mResourceCode
            )
        // The file is expected at parentPath/<resourceCode>.json; both the parser's valid flag and
        // a null payload are checked below before it is used.
        val resourceJson = File("$parentPath/${viewModel.mResourceCode}.json")
        // The success payload is cast to TbFollowingLogEntity; any other type throws a
        // ClassCastException here.
        val importFollowingLog = result.data as TbFollowingLogEntity
        val resource =
            viewModel.resourceParser.resourceParse(
                resourceJson,
                CommonMixedShadowingFileEntity::class.java
            )
        val resourceEntity = resource.data as CommonMixedShadowingFileEntity?
        if (!resource.valid || resourceEntity == null) {
            scope.emit(
                EikenRwlViewModel.SentenceFollowStatusData(
                    null,
                    "Resource file not exists!"
                )
            )
            return
        }

        val items = resourceEntity.items
        // A null or empty resource list is treated as an error even when the log has entries,
        // since no entry could be matched to a sentence.
        if (items.isNullOrEmpty()) {
            scope.emit(
                EikenRwlViewModel.SentenceFollowStatusData(
                    null,
                    "Resource list index is not equals to log data!"
                )
            )
            return
        }

        val followings = ArrayList<CommonSentenceFollowingEntity>()
        // The entity count follows the log, not the resource: with 5 log items and 3 resource
        // items, positions 3 and 4 get a null sentence, so their texts are empty and the audio
        // path is parentPath spliced with null. Null scores and counts from the log become 0
        // through orZero.
        importFollowingLog.items.forEachIndexed { position, following ->
            val sentence = items.getOrNull(position)
            followings.add(
                CommonSentenceFollowingEntity(
                    (following.question_id).orZero(),
                    sentence?.screen_en_text.orEmpty(),
                    sentence?.screen_jp_text.orEmpty(),
                    sentence?.screen_en_text.orEmpty(),
                    parentPath.splice(sentence?.audio_file),
                    sentence?.evaluate_text.orEmpty(),
                    sentence?.evaluate_type.orEmpty(),
                    (sentence?.record_max_time).protectLimitTime(sentence?.evaluate_type.orEmpty()),
                    desc = resourceEntity.question_description.orEmpty(),
                    accuracyScore = (following.accuracy_score).orZero(),
                    fluencyScore = (following.fluency_score).orZero(),
                    integrityScore = (following.integrity_score).orZero(),
                    totalScore = (following.total_score).orZero(),
                    practiceCount = (following.learn_count).orZero(),
                    bestScore = (following.best_score).orZero()
                )
            )
        }

        val completed = importFollowingLog.is_completed == 1
        // Completed logs restart at 0; otherwise the stored current_index is treated as one past
        // the resume position, so current_index 4 gives index 3. A missing current_index becomes 0
        // and gives -1.
        val lastIndex = if (completed) 0 else (importFollowingLog.current_index).orZero() - 1
        // lastIndex is 0 both for a completed log and for current_index 1, so in either case the
        // logged guid is not passed to checkGUID.
        val wrapper = CommonSentenceFollowingEntityWrapper(
            // Starting from the first sentence does not reuse the logged guid
            guid = (if (lastIndex == 0) "" else importFollowingLog.guid).checkGUID(),
            currentIndex = lastIndex,
            resourceCode = viewModel.mResourceCode,
            isPracticed = completed,
            practiceType = 1,
            entities = followings
        )
        // The only emit that carries data; every earlier branch emits a null wrapper instead.
        scope.emit(
            EikenRwlViewModel.SentenceFollowStatusData(
                wrapper
            )
        )
    }
}
