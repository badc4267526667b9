/*
 * Builds the review data for a quick-answer practice by pairing each fetched log item with the
 * resource item at the same index in the locally stored quick-answer JSON. Each pair becomes one
 * answer entity that carries the log's scores and sound file plus the resource's screen texts,
 * image and per-step progress. All entities are wrapped with the log's guid, position and
 * completion flag. That wrapper, or an error message if the fetch, parse or size check fails, is
 * emitted once into the scope.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonQuickAnswerEntity
import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 快速作答答题记录转换
 */
internal suspend fun TextbookViewModel.emitQuickAnsPracticeLog(
    scope: LiveDataScope<QuickAnswerStatusData>,
    topicId: Int
) {
    // The trailing 2 is passed unchanged to the repository. A result other than Success or Error
    // emits nothing.
    val logRaw =
        repository.fetchTBQuickAnsLog(mResourceId, mHomeworkId, topicId, 2)
    if (logRaw is KResult.Success) {
        val saveBasePath =
            HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("quick_answer", mResourceCode)
        //原始文件地址
        val originalPath = "$saveBasePath/${mResourceCode}.json"

        val rawLogData: TbQuickAnsPracticeLogEntity = logRaw.data
        val entityWrapper = resourceParser.resourceParse(
            File(originalPath),
            TbQuickAnswerFileJsonEntity::class.java
        )
        val resourceJsonEntity = entityWrapper.data
        if (!entityWrapper.valid || resourceJsonEntity == null) {
            scope.emit(QuickAnswerStatusData(error = "Resource file not exists!"))
        } else {
            val logSize = rawLogData.items.size
            val resourceSize = resourceJsonEntity.items.size
            // The index lookups below rely on this check: with equal, non-empty sizes,
            // items[index] cannot go out of range.
            if (resourceJsonEntity.items.isEmpty() || resourceSize != logSize) {
                scope.emit(
                    QuickAnswerStatusData(
                        error = "Resource list index is not equals to log data!"
                    )
                )
            } else {
                val finalList: ArrayList<CommonQuickAnswerEntity> = arrayListOf()
                rawLogData.items.forEachIndexed { index, quickAnsLogEntity ->
                    //对应index号资源
                    val resourceItem = resourceJsonEntity.items[index]
                    val subProgressList = arrayListOf<CommonQuickAnswerEntity.StepProgress>()
                    // Each resource step becomes one StepProgress that keeps its position. For
                    // example, the third step gets index 2.
                    resourceItem.progress.forEachIndexed { progressIndex, progress ->
                        val mType = progress.type
                        val mEnglishText = progress.subtitle_en ?: ""
                        val mJapanText = progress.subtitle_jp ?: ""
                        val mAnswer = progress.answer
                        // Only a step's first answer is shown and any further answers are dropped.
                        // A missing answer list gives empty texts.
                        val mSampleAnswerText = mAnswer?.getOrNull(0)?.sample_answer ?: ""
                        val mTranslation = mAnswer?.getOrNull(0)?.translation ?: ""
                        val mResId = progress.res_id ?: ""
                        val mCategory = progress.category ?: ""
                        val mMaxRecordTime = progress.max_record_time ?: 0
                        val mTime = progress.time ?: 0
                        val mAudio = progress.audio_path
                        val audioCompletePath =
                            if (mAudio.isNullOrEmpty()) "" else "$saveBasePath/$mAudio"
                        val subProgressEntity = CommonQuickAnswerEntity.StepProgress(
                            progressIndex, mType, mEnglishText, mJapanText,
                            mSampleAnswerText, mTranslation,
                            mResId, mCategory,
                            mMaxRecordTime, audioCompletePath, mTime
                        )
                        subProgressList.add(subProgressEntity)
                    }
                    val logQABid = resourceItem.question_id
                    val extra_resource_description = resourceJsonEntity.question_description
                    val sen = resourceItem.screen_en_text
                    val sjp = resourceItem.screen_jp_text
                    val afi = quickAnsLogEntity.accuracy_score
                    val fluency_score = quickAnsLogEntity.fluency_score
                    val integrity_score = quickAnsLogEntity.integrity_score
                    val total_score = quickAnsLogEntity.total_score
                    val ali = quickAnsLogEntity.sound_file
                    //屏幕图片
                    val screenImagePath = "$saveBasePath/${resourceItem.screen_image}"
                    val reYes = false
                    val mWords = subProgressList
                    // Every item built here gets reYes as false and the boolean after the Japanese
                    // screen text as true.
                    val commonQuickAnswerEntity = CommonQuickAnswerEntity(
                        logQABid, afi, fluency_score, integrity_score, total_score, ali,
                        screenImagePath, reYes, extra_resource_description, sen, sjp, true, mWords
                    )
                    finalList.add(commonQuickAnswerEntity)
                }
                val checkedGUID = rawLogData.guid.checkGUID()
                // The log's current_index is shifted down by one. For example, 3 becomes index 2.
                val index = rawLogData.current_index - 1
                // This local shadows the view model's mResourceId, so the wrapper receives the
                // resource code in that slot.
                val mResourceId = mResourceCode
                // Only an is_completed of exactly 1 counts as finished. Any other value gives
                // false.
                val isFinish = rawLogData.is_completed == 1
                val enRes = CommonQuickAnswerEntityWrapper(
                    checkedGUID,
                    index, mResourceId, isFinish, finalList
                )
                scope.emit(QuickAnswerStatusData(enRes))
            }
        }
    } else if (logRaw is KResult.Error) {
        scope.emit(QuickAnswerStatusData(error = logRaw.errorMsg))
    }
}
