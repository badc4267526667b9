/*
 * Builds the dictation practice state for one topic by loading the practice log from the view
 * model's repository, parsing the topic's local word_dictation JSON resource and emitting one
 * DictationPracticeStatusData. Each failure emits a single error state and returns, so a call
 * emits at most one value. On success each resource item becomes a CommonDictationItemEntity, and
 * the list is wrapped with the log's guid, current position and completion flag.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.DictationPracticeStatusData
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 *  听写练习日志
 *
 */
internal suspend fun LiveDataScope<DictationPracticeStatusData>.emitDictationPracticeLog(
    viewModel: EikenRwlViewModel,
    topicId: Int
) {
    val logResult = viewModel.repository.fetchPracticeLog(topicId, 2)

    // A result that is neither Success nor Error returns here with nothing emitted, so the
    // LiveData keeps its previous value.
    if (logResult !is KResult.Success) {
        //获取日志失败
        if (logResult is KResult.Error) {
            emit(
                DictationPracticeStatusData(
                    error = logResult.errorMsg
                )
            )
        }
        return
    }

    val resourceBasePath =
        HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_dictation", viewModel.mResourceCode)
    // The JSON file sits inside the resource folder and takes mResourceCode as its name, so code X
    // is read from resourceBasePath/X.json.
    val jsonPath = resourceBasePath + "/" + viewModel.mResourceCode + ".json"
    val resourceObj =
        viewModel.resourceParser.resourceParse(
            File(jsonPath),
            EikenDictationFileJsonEntity::class.java
        )
    val resource = resourceObj.data
    if (!resourceObj.valid || resource == null) {
        //资源获取失败
        emit(
            DictationPracticeStatusData(
                error = "Resource file not exists!"
            )
        )
        return
    }

    //复用资源解析，获取听写播放及解析内容，要求资源条目数量和日志条数一致
    val logEntity = logResult.data
    // An empty resource or a count mismatch with the log is rejected whole, and no partial list is
    // built.
    if (resource.items.isEmpty() || resource.items.size != logEntity.items.size) {
        emit(
            DictationPracticeStatusData(
                error = "Resource list index is not equals to log data!"
            )
        )
        return
    }
    val dictationItemList = ArrayList<CommonDictationItemEntity>()
    resource.items.forEach { itemResource ->
        dictationItemList.add(
            CommonDictationItemEntity(
                itemResource.index,
                resource.question_description,
                resourceBasePath.splice(itemResource.audio_file),
                itemResource.screen_text,
                if (itemResource.subtitle_original.isNullOrBlank()) {
                    // When subtitle_original is null or blank, the subtitle falls back to the
                    // answer text, or to an empty string if there is no answer.
                    itemResource.answers ?: ""
                } else {
                    itemResource.subtitle_original!!
                },
                picture = resourceBasePath.splice(itemResource.screen_pic),
                answer = itemResource.answers ?: "",
                explanation = itemResource.explanation,
                keyboardType = itemResource.keyboard ?: 0
            )
        )
    }

    // current_index is lowered by one, so a logged value of 3 is passed as 2; the item counts as
    // completed only when is_completed equals 1.
    emit(
        DictationPracticeStatusData(
            CommonDictationItemEntityWrapper(
                logEntity.guid.checkGUID(),
                logEntity.current_index - 1,
                viewModel.mResourceCode,
                logEntity.is_completed == 1,
                dictationItemList
            )
        )
    )
}
