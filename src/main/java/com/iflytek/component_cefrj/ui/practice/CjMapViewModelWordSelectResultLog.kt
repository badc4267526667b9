/*
 * Builds the result screen of a word-choice practice by joining a saved practice log with the
 * local word_choose resource file, matching the two item by item through their list position. The
 * log comes from the repository for the given resId, and the resource is parsed from the
 * mResourceCode JSON file. Exactly one status is emitted to the LiveData scope, either an error or
 * a result with a percentage score and one answer row per item. A log that is neither Success nor
 * Error emits nothing.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

internal suspend fun CjMapViewModel.wordSelectResultLog(
    scope: LiveDataScope<WordSelectResultStatusData>,
    resId: Int
) {
    val practiceLog: KResult<CjMapCommonPracticeEntity> =
        repository.getMapCommonPracticeLog(resId)
    if (practiceLog is KResult.Success) {
        val path =
            CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH(
                "word_choose",
                mResourceCode
            )
        val file_path = File("$path/$mResourceCode.json")
        val wrapper: ResourceEntityWrapper<CommonWordFileEntity> =
            resourceParser.resourceParse(file_path, CommonWordFileEntity::class.java)
        val local_data = wrapper.data
        if (!wrapper.valid || local_data == null)
            return scope.emit(WordSelectResultStatusData(error = "Resource file not exists!"))

        // Requiring equal sizes lets the loop below read local_data.items[index] for every log
        // item by position; an empty resource list is rejected too.
        if (local_data.items.isEmpty() || local_data.items.size != practiceLog.data.items.size)
            return scope.emit(WordSelectResultStatusData(error = "Resource list index is not equals to log data!"))

        val answerDatas = mutableListOf<CommonUserAnswerItem>()
        practiceLog.data.items.forEachIndexed { index, item ->
            val commentItem = local_data.items[index]
            // answer_result holds a 1-based option number, so "3" selects answers[2]; text that
            // does not parse leaves the default 1, and a number outside the options leaves
            // selectAnswer empty.
            var selectIndex = 1
            var selectAnswer = ""
            try {
                selectIndex = item.answer_result.toInt()
            } catch (_: Exception) {
            }
            commentItem.answers.forEachIndexed { idx, ans ->
                if (selectIndex - 1 == idx) selectAnswer = ans.content
            }
            // An answer counts as correct only when total_score truncates to 5, and the expected
            // text is the first option flagged correct.
            answerDatas.add(
                CommonUserAnswerItem(
                    commentItem.screen_text,
                    item.total_score.toInt() == 5,
                    commentItem.answers.filter { it.correct }[0].content,
                    selectAnswer
                )
            )
        }
        // The share of items scoring exactly 5.0 becomes a whole percentage by truncation, so 3 of
        // 4 gives 75.0 and 2 of 3 gives 66.0.
        val correct =
            practiceLog.data.items.filter { it.total_score == 5.0 }.size / practiceLog.data.items.size.toDouble()
        val result = CommonWordSelectResultEntity(
            totalScore = (correct * 100).toInt().toDouble(),
            answerList = answerDatas
        )
        scope.emit(WordSelectResultStatusData(success = result))
    } else if (practiceLog is KResult.Error) {
        scope.emit(WordSelectResultStatusData(error = practiceLog.errorMsg))
    }
}
