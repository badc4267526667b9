/*
 * Builds the JE practice result from the same fetched log and local JSON resource, using the same
 * fetch, parse and item-count checks as the progress emitter. Each failure emits a result with
 * null data and a message. On success it pairs each resource item with the log item at the same
 * position into an answer row and sums the log scores. It emits one entity with the averaged score
 * and the rows.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_business.widget.result.CommonUserAnswerResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.percentageConverter
import java.io.File
import kotlin.collections.getOrNull

/**
 * Emit JE (fill) practice result built from the fetched log and the local resource file.
 */
internal suspend fun LiveDataScope<JEPracticeResultData>.emitJePracticeResultLog(
    viewModel: SentenceViewModel,
    resId: Int
) {
    val resultData = viewModel.repository.fetchJELog(resId)
    if (resultData !is KResult.Success) {
        if (resultData is KResult.Error) {
            emit(JEPracticeResultData(null, resultData.errorMsg))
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
        emit(JEPracticeResultData(null, "Resource file not exists!"))
        return
    }

    val logItems = logData.items
    if (resourceData.items.isEmpty() || logItems == null || resourceData.items.size != logItems.size) {
        emit(JEPracticeResultData(null, "Resource list index is not equals to log data!"))
        return
    }

    val resultList = arrayListOf<CommonUserAnswerItem>()
    var totalScore = 0.0
    resourceData.items.forEachIndexed { index, item ->
        val data = logData.items?.getOrNull(index)
        resultList.add(
            CommonUserAnswerItem(
                item.question,
                data?.total_score == 5.0,
                item.answer[0],
                data?.answer_result.orEmpty(),
                item.explanation
            )
        )

        // A missing score adds zero, so that item still counts in the divisor below.
        totalScore += data?.total_score.orZero()
    }

    // The average is taken over all resource items. For example, scores of 5, 5, 2.5 and 0 give
    // 12.5 / 4 = 3.125 before percentageConverter is applied.
    val score = (totalScore / resourceData.items.size).percentageConverter()
    emit(JEPracticeResultData(CommonUserAnswerResultEntity(score.toDouble(), resultList)))
}
