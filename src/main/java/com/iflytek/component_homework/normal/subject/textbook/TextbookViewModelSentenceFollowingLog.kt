/*
 * Builds the result-page data for sentence following by pairing a fetched following log with the
 * local sentence_following resource JSON. Log items and resource items are matched by position.
 * Each pair becomes a CommonSentenceFollowingEntity that combines resource text, audio and
 * evaluation settings with the logged scores and recording. The entities are wrapped with
 * session-level fields and emitted. A missing or invalid file, a length mismatch or a fetch error
 * each emit an error status.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel.SentenceFollowStatusData
import com.iflytek.library_business.card.CommonSentenceFollowingEntity
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFollowingFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * 句子跟读 结果页数据
 */
internal suspend fun LiveDataScope<SentenceFollowStatusData>.sentenceFollowingLog(
    viewModel: TextbookViewModel,
    topicId: Int
) {
    // The trailing 2 is passed through to the repository as given.
    val conversationResult =
        viewModel.repository.fetchTBFollowingLog(
            viewModel.mResourceId,
            viewModel.mHomeworkId, topicId, 2
        )
    // Any KResult other than Success or Error emits nothing.
    if (conversationResult is KResult.Success) {
        val modulePath =
            HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("sentence_following", viewModel.mResourceCode)
        val resultFilePath = "$modulePath/${viewModel.mResourceCode}.json"
        val resFile = File(resultFilePath)
        val conversationResultEntity =
            conversationResult.data as TbFollowingLogEntity
        val wrapper = viewModel.resourceParser.resourceParse(
            resFile,
            CommonSentenceFollowingFileEntity::class.java
        )

        // A null payload is handled the same as a failed parse.
        val sourceEntity = wrapper.data as CommonSentenceFollowingFileEntity?
        if (wrapper.valid && sourceEntity != null) {
            // Index pairing needs equal, non-empty lists; otherwise sourceEntity.items[index]
            // could go out of range.
            if (sourceEntity.items.isNotEmpty() && sourceEntity.items.size == conversationResultEntity.items.size) {
                val items = arrayListOf<CommonSentenceFollowingEntity>()
                // The entity's index is the log's question_id, not the loop position. Display and
                // render text both come from screen_text.
                conversationResultEntity.items.forEachIndexed { index, item ->
                    val resourceItemEntity = sourceEntity.items[index]
                    // Each entity starts unpracticed and unrendered; the practiced flag that
                    // counts is computed on the wrapper. The limit time passes through
                    // protectLimitTime together with the evaluate type. A "desc" of null becomes
                    // an empty string, and short_phrase == 1 turns on special sentence handling.
                    items.add(
                        CommonSentenceFollowingEntity(
                            index = item.question_id,
                            displayContent = resourceItemEntity.screen_text,
                            displayContentJp = resourceItemEntity.screen_text_jp,
                            originRenderContent = resourceItemEntity.screen_text,
                            contentAudioPath = modulePath.splice(resourceItemEntity.audio_file),
                            originalEvaluatingText = resourceItemEntity.evaluate_text,
                            category = resourceItemEntity.evaluate_type,
                            limitTime = resourceItemEntity.record_max_time.protectLimitTime(
                                resourceItemEntity.evaluate_type
                            ),
                            accuracyScore = item.accuracy_score,
                            fluencyScore = item.fluency_score,
                            integrityScore = item.integrity_score,
                            totalScore = item.total_score,
                            recordAudioPath = item.sound_file,
                            imagePath = "",
                            isPracticed = false,
                            practiceCount = item.learn_count,
                            bestScore = item.best_score,
                            showRenderedContent = false,
                            renderContent = "",
                            desc = sourceEntity.question_description ?: "",
                            sentenceSpecialTreat = resourceItemEntity.short_phrase == 1
                        )
                    )
                }
                // The log's current_index is one-based and becomes zero-based here (1 → 0). The
                // wrapper counts as practiced only when every log item has practiced == 1.
                val simpleReceptionEntity = CommonSentenceFollowingEntityWrapper(
                    guid = conversationResultEntity.guid.checkGUID(),
                    currentIndex = conversationResultEntity.current_index - 1,
                    resourceCode = viewModel.mResourceCode,
                    isPracticed = conversationResultEntity.items.all { it.practiced == 1 },
                    entities = items,
                )
                emit(SentenceFollowStatusData(simpleReceptionEntity))
            } else {
                // The resource and log item counts differ, or the resource has no items.
                emit(SentenceFollowStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            emit(SentenceFollowStatusData(error = "Resource file not exists!"))
        }
    } else if (conversationResult is KResult.Error) {
        // The repository's error message is forwarded as is.
        emit(
            SentenceFollowStatusData(
                error = conversationResult.errorMsg
            )
        )
    }
}
