/*
 * Builds the result summary for a finished word-filling practice. The saved log for resId is
 * fetched, the word_filling JSON resource is parsed, and each log item is paired with the resource
 * item at the same position. Each pair yields a display row with the correct answer, its
 * translation, the cefr level and the explanation. The log scores are summed into one overall
 * score. One FWPracticeResultData holding either the result entity or an error is emitted, and
 * nothing is emitted for a KResult that is neither Success nor Error.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.widget.result.CommonFillingWordItem
import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.percentageConverter
import java.io.File
import kotlin.ranges.coerceAtLeast

suspend fun SentenceViewModel.loadFwPracticeResultLog(
    scope: LiveDataScope<FWPracticeResultData>,
    resId: Int,
) {
    when (val practiceLogResp: KResult<CommonSelectPracticeLog> =
        repository.fetchFillingWordLog(resId)) {
        is KResult.Success -> {
            val practiceLogResult: CommonSelectPracticeLog = practiceLogResp.data
            val referenceFile = File(
                TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word_filling", mResourceCode) +
                        "/$mResourceCode.json"
            )
            val parserResult =
                resourceParser.resourceParse(referenceFile, CommonFillingWordFileEntity::class.java)
            val resourceResult: CommonFillingWordFileEntity? = parserResult.data
            if (parserResult.valid && resourceResult != null) {
                val practiceLogItems = practiceLogResult.items
                // Equal, non-empty sizes keep resourceResult.items[index] in range for every log
                // item in the loop below.
                if (resourceResult.items.isNotEmpty() && !practiceLogItems.isNullOrEmpty() && resourceResult.items.size == practiceLogItems.size) {
                    val resultList = mutableListOf<CommonFillingWordItem>()
                    var totalScore = 0.0
                    practiceLogResult.items?.forEachIndexed { index, item ->
                        val resourceItem = resourceResult.items[index]
                        // An item counts as right only when its score is exactly 5.0. In that case
                        // the reference answer is shown as the user's answer; otherwise the logged
                        // answer_result is shown, or an empty answer when none was logged.
                        resultList.add(
                            CommonFillingWordItem(
                                userAns = if (item.total_score == 5.0) resourceItem.answer else item.answer_result.orEmpty(),
                                isAnswerRight = item.total_score == 5.0,
                                rightAns = resourceItem.answer,
                                rightAnsTranslation = resourceItem.translation,
                                cerfj = resourceItem.cefr,
                                explanation = resourceItem.explanation,
                            )
                        )
                        // Scores are summed raw here, and the conversion is applied once to the
                        // total afterwards.
                        totalScore += item.total_score.orZero()
                    }
                    // The converted total is divided by the item count, so with four items it is
                    // split four ways; the count is floored at 1, so the divisor is never zero.
                    val finalScore = totalScore.percentageConverter() /
                            practiceLogResult.items?.size.orZero().coerceAtLeast(1)
                    scope.emit(
                        FWPracticeResultData(
                            success = CommonFillingWordResultEntity(
                                totalScore = finalScore.toDouble(),
                                answerList = resultList
                            )
                        )
                    )
                } else {
                    scope.emit(FWPracticeResultData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                scope.emit(FWPracticeResultData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // The repository's error message is forwarded unchanged as the emitted error.
            scope.emit(FWPracticeResultData(error = practiceLogResp.errorMsg))
        }
        else -> {}
    }
}
