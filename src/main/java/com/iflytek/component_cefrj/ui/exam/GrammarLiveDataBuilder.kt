/*
 * Loads a grammar selection exercise for a resource code from its local grammar resource directory
 * and delivers it as LiveData. The liveData block reads training.json and turns each parsed
 * question into a CommonGrammarSelectEntity with fresh practice state. It then emits one
 * GrammarSelectStatusData holding either the wrapped question list or an error message.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_cefrj.ui.practice.CjMapGrammarSelectFileJsonEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * 语法资源加载
 */
class GrammarLiveDataBuilder {
    companion object {
        // 在IO线程以LiveData.liveData的方式请求语法资源
        fun build(resCode: String): LiveData<GrammarSelectStatusData> {
            // Dispatchers.IO keeps the file read and JSON parse off the main thread; the block
            // starts once the LiveData has an active observer.
            return liveData(Dispatchers.IO) {
                val resDir = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("grammar", resCode)
                val jsonPath = "$resDir/training.json"
                val jsonFile = File(jsonPath)
                // Parsing happens only when this file check passes; otherwise a single error value
                // is emitted and no list is built.
                if (jsonFile.ableToGet()) {
                    // 加载资源
                    val jsonArray = GsonUtils.parseJsonArrayWithGson(jsonFile.readText(), Array<CjMapGrammarSelectFileJsonEntity>::class.java)
                    val resultData = mutableListOf<CommonGrammarSelectEntity>()
                    jsonArray!!.forEach {
                        val questionAnswers = mutableListOf<CommonGrammarSelectEntity.AnswersBean>()
                        it.answers.forEach { answer -> questionAnswers.add(
                            CommonGrammarSelectEntity.AnswersBean(
                                answer.index,
                                answer.content,
                                answer.type,
                                answer.correct
                            )
                        ) }
                        // Shuffling changes the option order on every load; each AnswersBean keeps
                        // its own index and correct flag, so the right answer is not tied to its
                        // position.
                        questionAnswers.shuffle()
                        // Every question starts unpracticed, with score 0.0 and an empty answer
                        // result; a null explanation becomes an empty string.
                        resultData.add(
                            CommonGrammarSelectEntity(
                               questionIndex = it.index,
                               screenText = it.screen_text,
                               practiced = false,
                               totalScore = 0.0,
                               answerResult = "",
                               questionDescription = it.question_description,
                               explanation = it.explanation ?: "",
                               answers = questionAnswers 
                            )
                        )
                    }
                    // The wrapper carries resCode and resourceId 0 with the questions in file
                    // order.
                    emit(GrammarSelectStatusData(success = CommonGrammarSelectEntityWrapper(
                        "",
                        0,
                        resCode,
                        false,
                        resourceId = 0,
                        entity = resultData
                    )))
                } else {
                    emit(GrammarSelectStatusData(error = "Resource file not exists!"))
                }
            }
        }
    }
}
