/*
 * Builds the grammar-select practice screen state for a topic by joining a fetched practice log
 * with the local resource JSON for the current resource code. The log fetch comes first, and the
 * JSON is read and parsed only when the fetch succeeds. Resource items are then paired with log
 * items by position, and each pair becomes one CommonGrammarSelectEntity. The full list is emitted
 * once into the LiveDataScope, wrapped with the log's progress fields, and every failure path
 * emits a single error instead.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel.GrammarSelectPracticeStatusData
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

/**
 * On the Success and Error branches each call emits exactly one value; any other KResult emits
 * nothing, so the observer gets no update.
 */
suspend fun EikenRwlViewModel.grammarSelectPracticeLog(scope: LiveDataScope<GrammarSelectPracticeStatusData>,topicId:Int){
    when(val result = repository.fetchPracticeLog(topicId,2)){
        is KResult.Success->{
            // The JSON, the item pictures and the result tip content are all resolved under this
            // one directory, so every path below is built from answerPath.
            val answerPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("grammar", mResourceCode)
            val jsonPath = "${answerPath}/${mResourceCode}.json"
            val logEntity = result.data
            val jsonFile = File(jsonPath)
            val resourceWrapper = resourceParser.resourceParse(jsonFile, EikenGrammarSelectFileJsonEntity::class.java)
            val resourceFileEntity = resourceWrapper.data

            // A missing or unparsable file (an invalid wrapper or null data) falls to the error
            // emit below, and the fetched log is then left unused.
            if(resourceWrapper.valid && resourceFileEntity !=null) {
                val items = arrayListOf<CommonGrammarSelectEntity>()
                resourceFileEntity.items.forEachIndexed { index, itemsBean ->
                    if (index >= logEntity.items.size) {
                        scope.emit(
                            GrammarSelectPracticeStatusData(
                                error = "Resource list index is not equals to log data!"
                            )
                        )
                        // Because forEachIndexed is inline, this return leaves the whole function,
                        // so the items built so far are dropped and no success value is emitted.
                        return
                    }

                    val itemBeanLog = logEntity.items[index]

                    val answers = arrayListOf<CommonGrammarSelectEntity.AnswersBean>()
                    itemsBean.answers.forEach {
                        answers.add(
                            CommonGrammarSelectEntity.AnswersBean(
                                it.index,
                                it.content,
                                it.type,
                                it.correct
                            )
                        )
                    }

                    // answers is a fresh list, so this reordering acts on the copy and not on
                    // itemsBean.answers.
                    answers.makeShuffle(resourceFileEntity.option_random)

                    // The score is put on a five-point scale, so a logged percent_score of 85
                    // gives 85 / 20.0 = 4.25; practiced is true only when the log flag is exactly
                    // 1.
                    items.add(
                        CommonGrammarSelectEntity(
                            itemsBean.index,
                            itemsBean.screen_text,
                            itemsBean.screen_jp,
                            itemBeanLog.practiced == 1,
                            (itemBeanLog.percent_score / 20.0).keep2Decimals(),
                            itemBeanLog.answer_result,
                            questionDescription = itemsBean.question_description,
                            explanation = itemsBean.explanation,
                            answers = answers,
                            option_random = resourceFileEntity.option_random,
                            itemPic = answerPath.splice(itemsBean.screen_pic)
                        )
                    )
                }

                // Prefix a non-blank result tip with the resource directory
                val resultTip = resourceFileEntity.result_tip
                // The tip object is changed in place, and that same object goes into the emitted
                // wrapper, so this step must run before the emit.
                if (resultTip != null && resultTip.content.isNotBlank()) {
                    resultTip.content = "${answerPath}/${resultTip.content}"
                }

                // current_index is shifted down by one, so a logged 3 becomes 2; is_completed
                // counts only when it equals 1.
                scope.emit(
                    GrammarSelectPracticeStatusData(
                        success = CommonGrammarSelectEntityWrapper(
                            logEntity.guid,
                            logEntity.current_index - 1,
                            mResourceCode,
                            logEntity.is_completed == 1,
                            resourceFileEntity.result_tip,
                            mResourceId,
                            items,
                            false
                        )
                    )
                )
            }
            else{
                scope.emit(GrammarSelectPracticeStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error->{
            scope.emit(GrammarSelectPracticeStatusData(error = result.errorMsg))
        }
        else -> {}
    }
}
