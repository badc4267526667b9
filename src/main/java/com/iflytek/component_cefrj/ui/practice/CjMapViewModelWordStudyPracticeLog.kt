/*
 * Restores a word-reading practice session from a saved log so the speaking cards can resume where
 * the user left off. The repository log for resId is paired by list position with the word_reading
 * resource JSON for mResourceCode. Text, translation, phonetics, pictures and reference audio come
 * from the resource, while score, recording, practiced and collected flags come from the log. The
 * cards are wrapped with the resume position and completion state and emitted once, or an error is
 * emitted instead when either source is missing or their lengths differ.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import java.io.File

internal suspend fun CjMapViewModel.wordStudyPracticeLog(
    scope: LiveDataScope<WordStudyPracticeStatusData>,
    resId: Int
) {
    val practiceLog: KResult<CjMapCommonPracticeEntity> =
        repository.getMapCommonPracticeLog(resId)
    if (practiceLog is KResult.Success) {
        val path =
            CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH(
                "word_reading",
                mResourceCode
            )
        val file_path = File("$path/$mResourceCode.json")
        val wrapper: ResourceEntityWrapper<CommonWordFileEntity> =
            resourceParser.resourceParse(file_path, CommonWordFileEntity::class.java)
        val local_data = wrapper.data
        if (!wrapper.valid || local_data == null)
            return scope.emit(WordStudyPracticeStatusData(error = "Resource file not exists!"))

        // Equal lengths guarantee every log item has a resource entry at the same index in the
        // mapping below.
        if (local_data.items.isEmpty() || local_data.items.size != practiceLog.data.items.size)
            return scope.emit(WordStudyPracticeStatusData(error = "Resource list index is not equals to log data!"))

        val status_data = practiceLog.data.items.mapIndexed { index, item ->
            val commentItem = local_data.items[index]
            CommonSpeakingCardEntity(
                originRenderContent = commentItem.screen_text,
                translation = commentItem.mean,
                contentAudioPath = "$path/${commentItem.audio_file}",
                recordAudioPath = item.sound_file,
                phonetic = commentItem.ipa.conversion(),
                originalEvaluatingText = commentItem.evaluate_text,
                category = commentItem.category,
                totalScore = item.total_score,
                limitTime = commentItem.record_max_time.protectLimitTime(commentItem.category),
                isPracticed = item.practiced == 1,
                id = commentItem.index,
                displayContent = item.evaluate_html.ifBlank { commentItem.screen_text },
                isCollected = item.is_collected == 1,
                showCollectionIcon = true,
                question_description = commentItem.question_description,
                picture = path.splice(commentItem.screen_pic),
                sentenceSpecialTreat = item.short_phrase == 1
            )
        }

        val status = CommonSpeakingCardEntityWrapper(
            currentIndex = practiceLog.data.current_index - 1,
            resourceCode = mResourceCode,
            isPracticed = practiceLog.data.is_completed == 1,
            entity = status_data.toMutableList()
        )
        scope.emit(WordStudyPracticeStatusData(status))
    } else if (practiceLog is KResult.Error) {
        scope.emit(WordStudyPracticeStatusData(error = practiceLog.errorMsg))
    }
}
