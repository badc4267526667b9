/*
 * Builds the question list for a grammar select practice. It fetches the remote practice log for
 * resId through model.repository, reads the local training.json in the grammar resource folder for
 * model.mResourceCode, and pairs each parsed question with the log item at the same position. The
 * result is a CommonGrammarSelectEntityWrapper that carries per-question progress and the resume
 * position. It is emitted into the LiveDataScope as a GrammarSelectStatusData, and each failure
 * emits a status with null data and a message instead.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.GsonUtils
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * Grammar select data emitter
 */
internal class ResGrammarEmitter(private val model: CjMapViewModel, private val resId: Int) {

    /**
     * Emits one status when the log result is Success or Error, and nothing for any other KResult.
     * The file is read only after the remote log succeeds.
     */
    suspend fun emit(scope: LiveDataScope<GrammarSelectStatusData>) {
        val remoteTraining = model.repository.getMapCommonPracticeLog(resId)
        if (remoteTraining is KResult.Success) {
            val resPath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("grammar", model.mResourceCode)
            val fileName = "${resPath}/training.json"
            val file = File(fileName)
            val logData = remoteTraining.data
            // When ableToGet rejects the file, an error status is emitted and no parsing is
            // attempted.
            if (file.ableToGet()) {
                val jsonStr = file.readText()
                val dataList = GsonUtils.parseJsonArrayWithGson(
                    jsonStr,
                    Array<CjMapGrammarSelectFileJsonEntity>::class.java
                )
                // Questions and log items are matched by list position, so their counts must
                // agree. For example, 10 questions with 9 log items emits "match index error"
                // rather than indexing logData.items past its end.
                if (dataList.size == logData.items.size) {
                    val dataEntities = arrayListOf<CommonGrammarSelectEntity>()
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
                        // Answer order is reshuffled on every emit. Each AnswersBean keeps its own
                        // index and correct flag, so correctness does not depend on display
                        // position.
                        answerList.shuffle()
                        val explanation = entity.explanation ?: ""
                        val i = entity.index
                        val content = entity.screen_text
                        val title = entity.question_description
                        // Only a practiced value of exactly 1 counts as finished. Every other
                        // value gives false.
                        val isFinished = logData.items[index].practiced == 1
                        val score = logData.items[index].total_score
                        val isPass = logData.items[index].answer_result
                        // A null or empty screen_pic gives an empty image. Otherwise, for example,
                        // "a.png" becomes resPath + "/a.png".
                        val image =
                            if (entity.screen_pic.isNullOrEmpty()) "" else "${resPath}/${entity.screen_pic}"
                        val o = CommonGrammarSelectEntity(
                            i,
                            content,
                            "",
                            isFinished,
                            score,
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
                        dataEntities.add(o)
                    }
                    // The wrapper receives current_index minus one, so a log value of 3 is passed
                    // as 2 and a value of 0 would pass -1. is_completed counts as done only when
                    // it equals 1.
                    val tempWrapper = CommonGrammarSelectEntityWrapper(
                        logData.guid.checkGUID(),
                        logData.current_index - 1,
                        model.mResourceCode,
                        logData.is_completed == 1,
                        null,
                        0,
                        dataEntities
                    )
                    val data = GrammarSelectStatusData(tempWrapper)
                    scope.emit(data)
                } else {
                    val data = GrammarSelectStatusData(null, "match index error")
                    scope.emit(data)
                }
            } else {
                val data = GrammarSelectStatusData(null, "Resource file not exists!")
                scope.emit(data)
            }
        } else {
            // Non-Error failures fall through here without emitting.
            if (remoteTraining is KResult.Error) {
                val data = GrammarSelectStatusData(null, remoteTraining.errorMsg)
                scope.emit(data)
            }
        }
    }

}
