/*
 * Builds the Kawai word filling result summary from the same practice log and resource JSON used
 * by the exercise emitter, with the same validity and size checks and the same failure messages.
 * It pairs each log entry with the resource item at the same position. From the log it takes the
 * user's answer and score, and from the resource it takes the correct answer, translation and
 * explanation. It then emits the list with the mean percent score.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonFillingWordItem
import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * Emit kawai word filling result log data.
 * @param vm subject view model.
 * @param resId resource id.
 */
suspend fun LiveDataScope<WordFillingResultData>.emitFillingWordResultLog(
    vm: SubjectViewModel,
    resId: Int
) {
    val result = vm.repository.fetchEikenPracticeLogByEikenType(resId, vm.mType)
    when (result) {
        is KResult.Success -> {
            val path = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_filling", vm.mResourceCode) +
                    "/${vm.mResourceCode}.json"
            val file = File(path)
            val entity = result.data
            val wrapper = vm.resourceParser.resourceParse(file, CommonFillingWordFileEntity::class.java)
            val resData = wrapper.data
            val logItems = entity.items
            if (wrapper.valid && resData != null && logItems != null) {
                // Resource items and log items must match one to one
                if (resData.items.isNotEmpty() && resData.items.size == logItems.size) {
                    val list: ArrayList<CommonFillingWordItem> = ArrayList()
                    var totalScore = 0.0
                    logItems.forEachIndexed { index, item ->
                        val resItem = resData.items[index]
                        val filling = CommonFillingWordItem(
                            userAns = item.answer_result,
                            isAnswerRight = item.percent_score == 100,
                            rightAns = resItem.answer,
                            rightAnsTranslation = resItem.translation,
                            explanation = resItem.explanation ?: ""
                        )
                        list.add(filling)
                        totalScore += logItems[index].percent_score.toDouble()
                    }
                    // This is the mean percent score; e.g. log scores 100, 50 and 0 give 150 / 3 =
                    // 50.0.
                    val score = totalScore / logItems.size
                    emit(
                        WordFillingResultData(
                            CommonFillingWordResultEntity(
                                totalScore = score,
                                answerList = list
                            )
                        )
                    )
                } else {
                    emit(WordFillingResultData(null, "Resource list index is not equals to log data!"))
                }
            } else {
                emit(WordFillingResultData(null, "Resource file not exists!"))
            }
        }
        is KResult.Error -> emit(WordFillingResultData(null, result.errorMsg))
        else -> {}
    }
}
