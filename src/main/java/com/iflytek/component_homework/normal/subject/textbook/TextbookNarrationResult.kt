/*
 * Builds the narration result view for one topic. It follows the same log-fetch, resource-parse
 * and count-check sequence as the processing screen, but parses the resource into
 * SuNarrationFileJsonEntity and requests the log with 1 instead of 2 as the last argument. Each
 * failure emits one error and returns. On success it posts the attempt-limit fields first, then
 * emits a result entity that pairs the first item's card with its total score.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.NarrationResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.SuNarrationFileJsonEntity
import com.iflytek.library_business.card.CommonNarrationCardEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonNarrationResultEntity
import com.iflytek.library_common.net.KResult

import java.io.File

internal suspend fun TextbookViewModel.emitNarrationResult(scope: LiveDataScope<NarrationResultStatusData>, topicIndex: Int) {
    val logResult =
        repository.fetchTBNarrationLog(mResourceId, mHomeworkId, topicIndex, 1)
    // Only an Error produces an emitted message; any other non-Success result returns silently.
    if (logResult !is KResult.Success) {
        if (logResult is KResult.Error) NarrationResultStatusData(error = logResult.errorMsg).apply { scope.emit(this) }
        return
    }

    val topicRootPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("narration", mResourceCode)
    val fileJsonPath = "$topicRootPath/$mResourceCode.json"
    val fileJsonWrapper =
        resourceParser.resourceParse(File(fileJsonPath), SuNarrationFileJsonEntity::class.java)
    val fileJsonContent = fileJsonWrapper.data
    val topicLogEntity = logResult.data as TbNarrationPracticeLogEntity
    if (!fileJsonWrapper.valid || fileJsonContent == null) {
        NarrationResultStatusData(error = "Resource file not exists!").apply { scope.emit(this) }
        return
    }

    // Index 0 of both lists is read below, so the non-empty check must come first. Beyond that,
    // items are matched only by count.
    if (fileJsonContent.items.isEmpty() || fileJsonContent.items.size != topicLogEntity.items.size) {
        NarrationResultStatusData(error = "Resource list index is not equals to log data!").apply { scope.emit(this) }
        return
    }

    _hwLimitNumberResult.postValue(HwLimitNumberEntity(topicLogEntity.has_limit, topicLogEntity.limit_number))
    // Unlike the processing card, the title comes from the resource. The later fields are passed
    // by name, so the question description and screen picture take the constructor's defaults.
    val narrationCardEntity = CommonNarrationCardEntity(
        fileJsonContent.items[0].title,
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
        answerOriginContent = fileJsonContent.items[0].before_text,
        answerOriginContentTranslation = fileJsonContent.items[0].text_jp,
        answerContent = fileJsonContent.items[0].content,
        answerContentTranslation = fileJsonContent.items[0].content_jp
    )

    // The score is read from the first log item, falling back to 0.0 if there is none.
    NarrationResultStatusData(
        success = CommonNarrationResultEntity(
            totalScore = topicLogEntity.items.getOrNull(0)?.total_score ?: 0.0,
            entity = narrationCardEntity
        )
    ).apply {
        scope.emit(this)
    }
}
