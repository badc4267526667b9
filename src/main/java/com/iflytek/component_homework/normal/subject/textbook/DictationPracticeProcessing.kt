/*
 * Builds the dictation practice state for one topic by joining the server practice log with a
 * local JSON resource file, then emits either an error or a wrapper of items into the given
 * LiveData scope. The log is fetched first, and only on success is the resource parsed from the
 * module's dictation path. Both item lists must have the same non-zero length before each resource
 * item becomes a CommonDictationItemEntity.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/** Processing The Data Of Dictation Question Practice. */
internal suspend fun TextbookViewModel.processDictationPractice(
    scope: LiveDataScope<DictationPracticeStatusData>, topicId: Int
) {
    val logResult = repository.fetchDictationPracticeLog(mResourceId, mHomeworkId, topicId, 2)
    // A result that is neither Success nor Error returns without emitting anything, so observers
    // get no value at all.
    if (logResult !is KResult.Success) {
        if (logResult is KResult.Error) {
            val resultData = DictationPracticeStatusData(error = logResult.errorMsg)
            scope.emit(resultData)
        }
        return
    }

    val resourceRootPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("dictation", mResourceCode)
    val resourceFile = File("$resourceRootPath/$mResourceCode.json")
    val logEntity = logResult.data
    val resourceEntityWrapper = resourceParser.resourceParse(
        resourceFile, TbDictationFileJsonEntity::class.java
    )

    val resourceData = resourceEntityWrapper.data
    if (!resourceEntityWrapper.valid || resourceData == null) {
        scope.emit(DictationPracticeStatusData(error = "Resource file not exists!"))
        return
    }
    // Lists are matched only by count, because the log's items are not read beyond their size
    // here.
    if (resourceData.items.isEmpty() || resourceData.items.size != logEntity.items.size) {
        scope.emit(
            DictationPracticeStatusData(
                error = "Resource list index is not equals to log data!"
            )
        )
        return
    }

    val items = arrayListOf<CommonDictationItemEntity>()
    for (resourceItem in resourceData.items) {
        items.add(
            CommonDictationItemEntity(
                resourceItem.index,
                resourceData.question_description,
                resourceRootPath.splice(resourceItem.audio_file),
                resourceItem.screen_text,
                resourceItem.subtitle_original.let {
                    // The subtitle falls back to the answers text when the original is null or
                    // blank, and to an empty string if answers is null too.
                    if (it.isNullOrBlank()) resourceItem.answers ?: "" else it
                },
                arrayListOf(),
                resourceRootPath.splice(resourceItem.screen_pic),
                false,
                resourceItem.answers ?: "",
                resourceItem.explanation,
                resourceItem.keyboard ?: 0
            )
        )
    }

    // The log index is shifted down by one, so a current_index of 3 becomes 2; completion holds
    // only when is_completed equals 1.
    val practiceEntity = CommonDictationItemEntityWrapper(
        guid = logEntity.guid.checkGUID(),
        currentIndex = logEntity.current_index - 1,
        mResourceCode,
        logEntity.is_completed == 1,
        items
    )
    val resultData = DictationPracticeStatusData(success = practiceEntity)
    scope.emit(resultData)
}
