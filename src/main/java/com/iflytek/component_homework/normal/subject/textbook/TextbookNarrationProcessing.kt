/*
 * Builds the narration practice card for one topic by combining the server's practice log with the
 * locally stored narration resource JSON, then emits either that card or an error message into a
 * LiveData scope. Control runs from the log fetch through the resource parse and an item-count
 * check, and stops at the first failure after a single error emission. On success it posts the
 * log's attempt-limit fields to the view model's limit LiveData before emitting, so that value is
 * set before the card arrives. Only the first item of the resource and log lists feeds the card.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.NarrationStatusData
import com.iflytek.component_homework.normal.subject.skillup.TBNarrationFileJsonEntity
import com.iflytek.library_business.card.CommonNarrationCardEntity
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult

import java.io.File

internal suspend fun TextbookViewModel.emitNarrationProcessing(scope: LiveDataScope<NarrationStatusData>, topicIndex: Int) {
    val logResult =
        repository.fetchTBNarrationLog(mResourceId, mHomeworkId, topicIndex, 2)
    // A result that is neither Success nor Error returns without emitting anything, so the
    // observer receives no value for this call.
    if (logResult !is KResult.Success) {
        if (logResult is KResult.Error) NarrationStatusData(error = logResult.errorMsg).apply { scope.emit(this) }
        return
    }

    val topicRootPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("narration", mResourceCode)
    // The JSON sits in the topic's asset folder and is named after the resource code; for example,
    // code R1 gives <topicRootPath>/R1.json. The relative audio and picture names below are joined
    // to the same root.
    val fileJsonPath = "$topicRootPath/$mResourceCode.json"
    val fileJsonWrapper =
        resourceParser.resourceParse(File(fileJsonPath), TBNarrationFileJsonEntity::class.java)
    val fileJsonContent = fileJsonWrapper.data
    val topicLogEntity = logResult.data as TbNarrationPracticeLogEntity
    if (!fileJsonWrapper.valid || fileJsonContent == null) {
        NarrationStatusData(error = "Resource file not exists!").apply { scope.emit(this) }
        return
    }

    // Resource and log items are matched only by count. An empty list is rejected because index 0
    // of both lists is read below.
    if (fileJsonContent.items.isEmpty() || fileJsonContent.items.size != topicLogEntity.items.size) {
        NarrationStatusData(error = "Resource list index is not equals to log data!").apply { scope.emit(this) }
        return
    }

    _hwLimitNumberResult.postValue(HwLimitNumberEntity(topicLogEntity.has_limit, topicLogEntity.limit_number))
    // A null or empty screen picture becomes an empty string rather than a path ending in a slash.
    val narrationCardEntity = CommonNarrationCardEntity(
        "",
        fileJsonContent.items[0].screen_text,
        fileJsonContent.items[0].screen_jp,
        fileJsonContent.items[0].instruction,
        fileJsonContent.items[0].instruction_jp,
        "$topicRootPath/${fileJsonContent.items[0].audio_file}",
        topicLogEntity.items[0].sound_file,
        "topic",
        topicLogEntity.items[0].total_score,
        60,
        fileJsonContent.items[0].evaluate_ppr,
        topicIndex,
        fileJsonContent.items[0].question_description ?: "",
        fileJsonContent.items[0].before_text,
        fileJsonContent.items[0].text_jp,
        fileJsonContent.items[0].content,
        fileJsonContent.items[0].content_jp,
        if (!fileJsonContent.items[0].screen_pic.isNullOrEmpty()) "$topicRootPath/${fileJsonContent.items[0].screen_pic}" else ""
    )

    // showLastGrade is true only when is_completed equals exactly 1.
    NarrationStatusData(
        success = CommonNarrationCardEntityWrapper(
            resourceCode = mResourceCode,
            resourceId = topicIndex,
            showLastGrade = topicLogEntity.is_completed == 1,
            entity = narrationCardEntity
        )
    ).apply {
        scope.emit(this)
    }
}
