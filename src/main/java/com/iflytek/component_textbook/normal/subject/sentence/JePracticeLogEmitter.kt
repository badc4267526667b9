/*
 * Fetches the JE log for a resource id, parses the local JSON resource file at a path built from
 * the view model's resource code, and emits one JEPracticeStatusData into the LiveData scope. Each
 * failure emits a status with null data and a message, then stops, so at most one value is
 * emitted. The checks run in order: fetch, then parse, then item-count match. On success the
 * resource items become entities, and the log supplies the guid, position and completion flag.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.card.CommonFillingSentenceItemEntityWrapper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * Emit JE (fill) practice progress built from the fetched log and the local resource file.
 */
internal suspend fun LiveDataScope<JEPracticeStatusData>.emitJePracticeLog(
    viewModel: SentenceViewModel,
    resId: Int
) {
    val resultData = viewModel.repository.fetchJELog(resId)
    // A result that is neither Success nor Error returns without emitting anything, so observers
    // see no value in that case.
    if (resultData !is KResult.Success) {
        if (resultData is KResult.Error) {
            emit(JEPracticeStatusData(null, resultData.errorMsg))
        }
        return
    }

    val fileDir = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
        "jet",
        viewModel.mResourceCode
    ) + "/" + viewModel.mResourceCode + ".json"

    val resourceFile = File(fileDir)
    val logData = resultData.data

    val result = viewModel.resourceParser.resourceParse(resourceFile, FillingSentenceJsonFileEntity::class.java)
    val resourceData = result.data
    if (!result.valid || resourceData == null) {
        emit(JEPracticeStatusData(null, "Resource file not exists!"))
        return
    }

    val logItems = logData.items
    // Only the counts are compared here; this function never reads the log items' contents.
    if (resourceData.items.isEmpty() || logItems == null || resourceData.items.size != logItems.size) {
        emit(JEPracticeStatusData(null, "Resource list index is not equals to log data!"))
        return
    }

    val dataList = arrayListOf<CommonFillingSentenceItemEntity>()
    // Each entity gets its list position first and the resource's own index second; the two may
    // differ.
    resourceData.items.forEachIndexed { index, item ->
        dataList.add(
            CommonFillingSentenceItemEntity(
                index,
                item.index,
                topic = item.topic,
                question = item.question,
                explanation = item.explanation,
                answers = arrayListOf<String>().apply { addAll(item.answer) }
            )
        )
    }

    val wrapper = CommonFillingSentenceItemEntityWrapper(
        logData.guid.checkGUID(),
        logData.current_index.orZero() - 1,
        viewModel.mResourceCode,
        logData.is_completed.orFalse(),
        dataList
    )

    emit(JEPracticeStatusData(wrapper))
}
