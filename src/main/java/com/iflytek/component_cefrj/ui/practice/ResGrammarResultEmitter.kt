/*
 * Builds the result screen data for a grammar select practice. It follows the same steps as the
 * question loader: fetch the remote log for resId, read training.json from the grammar resource
 * folder, and pair questions with log items by position. In addition, it fills in each question's
 * translation text and totals the log scores into an average. It emits a CommonGrammarResultEntity
 * wrapped in GrammarSelectResultStatusData, or a status with null data and a message on failure.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.GsonUtils
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * Grammar select result data emitter
 */
internal class ResGrammarResultEmitter(private val model: CjMapViewModel, private val resId: Int) {

    /**
     * Emits at most one status per call. A KResult that is neither Success nor Error emits
     * nothing.
     */
    suspend fun emit(scope: LiveDataScope<GrammarSelectResultStatusData>) {
        val remoteTraining = model.repository.getMapCommonPracticeLog(resId)
        if (remoteTraining is KResult.Success) {
            val resPath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("grammar", model.mResourceCode)
            val fileName = "${resPath}/training.json"
            val file = File(fileName)
            val logData = remoteTraining.data
            if (file.ableToGet()) {
                val jsonStr = file.readText()
                val dataList = GsonUtils.parseJsonArrayWithGson(
                    jsonStr,
                    Array<CjMapGrammarSelectFileJsonEntity>::class.java
                )
                // Equal counts are required because logData.items is indexed by each question's
                // position. A mismatch emits "match index error".
                if (dataList.size == logData.items.size) {
                    val dataEntities = arrayListOf<CommonGrammarSelectEntity>()
                    // Running total of every log item's total_score, used to form the average
                    // below.
                    var score = 0.toDouble()
                    dataList.forEachIndexed { index, entity ->
                        val answerList = arrayListOf<CommonGrammarSelectEntity.AnswersBean>()
                        entity.answers.forEach {
                            answerList.add(
                                CommonGrammarSelectEntity.AnswersBean(
                                    it.index,
                                    it.content,
                                    it.type,
                                    it.correct
                                )
                            )
                        }
                        // Shuffled independently on every emit. Correctness travels with each
                        // AnswersBean, not with its position.
                        answerList.shuffle()
                        val explanation = entity.explanation ?: ""
                        val i = entity.index
                        val content = entity.screen_text
                        // The screen_jp text becomes the translation, or an empty string when it
                        // is null.
                        val translate = entity.screen_jp ?: ""
                        val title = entity.question_description
                        val isFinished = logData.items[index].practiced == 1
                        val pScore = logData.items[index].total_score
                        val isPass = logData.items[index].answer_result
                        // The image path is built with splice, rather than the inline
                        // null-or-empty check used by the question loader.
                        val image = resPath.splice(entity.screen_pic)
                        val o = CommonGrammarSelectEntity(
                            i,
                            content,
                            translate,
                            isFinished,
                            pScore,
                            isPass,
                            "",
                            title,
                            explanation,
                            null,
                            null,
                            answerList,
                            null,
                            image
                        )
                        // Adds the same per-item score already stored as pScore, so the average
                        // matches the scores shown per question.
                        score += logData.items[index].total_score
                        dataEntities.add(o)
                    }
                    // Divides the total by the item count. For example, scores 80, 90 and 100 give
                    // 270 / 3 = 90.0. With zero items, this Double division yields NaN.
                    score = score.div(logData.items.size)
                    // The average is passed through keep2Decimals before being placed in the
                    // result entity, which has no second value.
                    val data = CommonGrammarResultEntity(score.keep2Decimals(), null, dataEntities)
                    val resultData = GrammarSelectResultStatusData(data)
                    scope.emit(resultData)
                } else {
                    // Emitted when the question file and the remote log disagree in length.
                    val data = GrammarSelectResultStatusData(null, "match index error")
                    scope.emit(data)
                }
            } else {
                val data = GrammarSelectResultStatusData(null, "Resource file not exists!")
                scope.emit(data)
            }
        } else {
            // Only an Error result carries a message to report. Other unsuccessful results leave
            // the scope without an emit.
            if (remoteTraining is KResult.Error) {
                val data = GrammarSelectResultStatusData(null, remoteTraining.errorMsg)
                scope.emit(data)
            }
        }
    }
}
