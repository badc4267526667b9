/*
 * Builds the state for the sentence-reading practice screen and emits it once into the LiveData
 * scope. It joins the server's practice log for a topic with the local resource JSON for the
 * current resource code. The log is fetched first, and only on success is the resource file
 * parsed. Both item lists are then checked and zipped by index into speaking-card entities. Any
 * failure (fetch error, unparsable file, mismatched lists) emits a status with a null holder and a
 * message instead. On success the holder also carries the start position, the overall completion
 * flag and the resource code.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.process.SentencePracticeStatusData
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * @title 句子跟读朗读
 */
internal suspend fun LiveDataScope<SentencePracticeStatusData>.sentenceReadingProcessing(
    viewModel: SkillUpViewModel,
    mTopicId: Int
) {
    // The second argument is 2 here, while the result flow in this package requests the same log
    // with 1. Only Success and Error emit anything, so any other result state leaves the LiveData
    // without a value.
    when (val response = viewModel.repository.fetchSuSentenceReadingPracticeLog(mTopicId, 2)) {
        is KResult.Success -> {
            // 获取资源文件数据
            val resourceType = "sentence_reading"
            val resDir = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(resourceType, viewModel.mResourceCode)
            // The JSON file is named after the resource code inside the module resource directory,
            // e.g. code R1 gives "<resDir>/R1.json". resDir is reused below to resolve each item's
            // picture and audio files.
            val resPath = "$resDir/${viewModel.mResourceCode}.json"

            // 解析文件数据
            val resourceResponse: ResourceEntityWrapper<CommonSentenceFileEntity> =
                viewModel.resourceParser.resourceParse(File(resPath), CommonSentenceFileEntity::class.java)
            val rData = resourceResponse.data
            // An invalid parse or missing data stops here before any item is built, so the caller
            // gets either a full list or an error, never a partial one.
            if (!resourceResponse.valid || rData == null) {
                emit(SentencePracticeStatusData(null, "Resource file not exists!"))
                return
            }

            val sData = response.data
            val itemResList = rData.items
            val itemSuList = sData.items
            // The two lists are matched purely by position, so both must be non-empty and equal in
            // length. This check is what keeps itemResList[index] in the loop below within bounds.
            val itemSize = rData.items.size
            // 进行数据的质检
            if (itemResList.isNullOrEmpty() || itemSuList.isNullOrEmpty() || itemSize != itemSuList.size) {
                emit(SentencePracticeStatusData(null, "Resource list index is not equals to log data!"))
                return
            }

            val itemEntityList = arrayListOf<CommonSpeakingCardEntity>()
            itemSuList?.forEachIndexed { index, commonSentencePracticeLogItemParentEntity ->
                val practiced = commonSentencePracticeLogItemParentEntity.practiced == 1

                // Log item i is paired with resource item i. Text, category, timing and file names
                // come from the resource, while scores, the record file, and the practice and
                // collection flags come from the log.
                val itemRes = itemResList[index]
                val evaluateText = itemRes.evaluate_text
                val category = itemRes.category
                val questionDesc = itemRes.question_description
                val screenText = itemRes.screen_text
                val mean = itemRes.mean
                val recordPath = commonSentencePracticeLogItemParentEntity.record_file ?: ""
                // The resource's maximum record time is not used raw; it is passed through
                // protectLimitTime together with the item's category.
                val limitTimeProtected = itemRes.record_max_time.protectLimitTime(category)

                // 资源路径拼接
                val imagePath = resDir.splice(itemRes.screen_pic)
                val audioPath = resDir.splice(itemRes.audio_file)

                // A missing CEFR level becomes an empty string, as does a missing record file
                // above, so the card never receives null for these fields.
                val cefrLv = itemRes.cefr_lv ?: ""

                val entity = CommonSpeakingCardEntity(
                    originRenderContent = screenText,
                    translation = mean,
                    contentAudioPath = audioPath,
                    recordAudioPath = recordPath,
                    originalEvaluatingText = evaluateText,
                    category = category,
                    accuracyScore = commonSentencePracticeLogItemParentEntity.accuracy_score.orZero(),
                    fluencyScore = commonSentencePracticeLogItemParentEntity.fluency_score.orZero(),
                    integrityScore = commonSentencePracticeLogItemParentEntity.integrity_score.orZero(),
                    totalScore = commonSentencePracticeLogItemParentEntity.total_score.orZero(),
                    limitTime = limitTimeProtected,
                    isPracticed = practiced,
                    // 评测结果html为空时用屏显文本代替
                    displayContent = commonSentencePracticeLogItemParentEntity.evaluate_html.let {
                        // Blank HTML counts as missing as well as null, so a value like "  " also
                        // falls back to screen_text.
                        if (it.isNullOrBlank()) itemRes.screen_text else it
                    },
                    practiceCount = commonSentencePracticeLogItemParentEntity.learn_count.orZero(),
                    bestScore = commonSentencePracticeLogItemParentEntity.best_score.orZero(),
                    sentenceId = commonSentencePracticeLogItemParentEntity.question_id.orZero(),
                    isCollected = commonSentencePracticeLogItemParentEntity.is_collected == 1,
                    showCollectionIcon = true,
                    question_description = questionDesc, // 题干
                    picture = imagePath, // 屏显图
                    cerfj = cefrLv,
                    sentenceSpecialTreat = itemRes.short_phrase == 1
                )

                itemEntityList.add(entity)
            }


            // 获取当前播放item的位置
            var playingItemPosition = sData.current_index.orZero() - 1
            // current_index is treated as 1-based and converted to a 0-based position, so 3
            // becomes 2. A value of 0 gives -1, which is clamped to 0 so playback starts at the
            // first card.
            if (playingItemPosition < 0) {
                playingItemPosition = 0
            }

            // 当前题型的练习状态
            val completeStatus = sData.items?.all { it.practiced == 1 }.orFalse()

            // The overall completion flag is true only when every log item has practiced == 1; a
            // single unpracticed item makes it false. The guid is passed through checkGUID before
            // it is stored.
            val holder = CommonSpeakingCardEntityWrapper(
                guid = sData.guid.checkGUID(),
                currentIndex = playingItemPosition,
                resourceCode = viewModel.mResourceCode,
                isPracticed = completeStatus,
                entity = itemEntityList
            )

            // Success emits exactly one value containing the whole card list. The error branch
            // below forwards the server's errorMsg with a null holder.
            emit(SentencePracticeStatusData(holder))
        }

        is KResult.Error -> {
            emit(SentencePracticeStatusData(null, response.errorMsg))
        }

        else -> {}
    }
}
