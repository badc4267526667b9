/*
 * Computes the result summary for a finished grammar four-choice practice from the practice log
 * and the local resource JSON, paired item by item. After both sources are validated, each
 * question is mapped and each item's percent_score is summed through fivePointConverter. The
 * average is then emitted with the result tip and the question list. Any mismatch or fetch failure
 * emits a single error status instead.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * 文法四选一练习结果数据处理
 */
internal suspend fun SubjectViewModel.grammarSelectResultLogBlock(emitter: LiveDataScope<GrammarSelectResultStatusData>,
                                                                  resultId: Int) {
    when (val logResult = repository.fetchEikenPracticeLogByEikenType(resourceId = resultId, mType)) {
        is KResult.Success -> {
            val resourceDir = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("grammar", mResourceCode)
            val file = File("$resourceDir/$mResourceCode.json")
            val practiceEntity = logResult.data
            val resourceEntity =
                    resourceParser.resourceParse(file, EikenGrammarSelectFileJsonEntity::class.java)
            val itemsLog = practiceEntity.items
            val resourceData = resourceEntity.data
            // Missing or invalid resource data, or a log without items, stops here with one error
            // status.
            if (!resourceEntity.valid || resourceData == null || itemsLog == null) {
                emitter.emit(GrammarSelectResultStatusData(error = "Resource file not exists!"))
                return
            }
            // Running sum of converted scores, divided by the log size at the end.
            var total = 0.0
            val list = ArrayList<CommonGrammarSelectEntity>()
            resourceData.items.forEachIndexed { index, item ->
                //资源表 与 练习记录表 size需相同
                if (index >= itemsLog.size) {
                    emitter.emit(GrammarSelectResultStatusData(error = "Resource list index is not equals to log data!"))
                    // This is a non-local return from inside forEachIndexed, so neither the size
                    // check below nor the success emit runs.
                    return
                }
                //练习记录
                val logItem = itemsLog[index]
                val answers = ArrayList<CommonGrammarSelectEntity.AnswersBean>()
                item.answers.forEach { a ->
                    answers.add(CommonGrammarSelectEntity.AnswersBean(a.index, a.content, a.type, a.correct))
                }
                // The picture path is joined inline here, and an empty or null screen_pic yields
                // an empty string.
                list.add(
                    CommonGrammarSelectEntity(
                        questionIndex = item.index,
                        screenText = item.screen_text,
                        screenJp = item.screen_jp,
                        practiced = logItem.practiced == 1,
                        totalScore = logItem.percent_score.fivePointConverter(),
                        answerResult = logItem.answer_result,
                        questionDescription = item.question_description,
                        explanation = item.explanation,
                        answers = answers,
                        itemPic = if (item.screen_pic.isNullOrEmpty()) "" else "$resourceDir/${item.screen_pic}",
                    )
                )
                total += logItem.percent_score.fivePointConverter()
            }
            // The loop only catches a log shorter than the question list. This check catches one
            // that is longer, such as 5 log entries against 4 questions.
            if (itemsLog.size != resourceData.items.size) {
                emitter.emit(GrammarSelectResultStatusData(error = "Resource list index is not equals to log data!"))
                return
            }
            if (resourceData.result_tip != null && !resourceData.result_tip.content.isNullOrBlank()) {
                resourceData.result_tip.content = "$resourceDir/${resourceData.result_tip.content}"
            }
            // Because the sizes match, the first value is the mean converted score per question,
            // kept to two decimals, so converted scores of 5, 4 and 3 give 4.0.
            emitter.emit(
                GrammarSelectResultStatusData(
                    success = CommonGrammarResultEntity(
                        (total / itemsLog.size).keep2Decimals(),
                        resourceData.result_tip,
                        entity = list
                    )
                )
            )
        }
        is KResult.Error -> emitter.emit(GrammarSelectResultStatusData(error = logResult.errorMsg))
    }
}
