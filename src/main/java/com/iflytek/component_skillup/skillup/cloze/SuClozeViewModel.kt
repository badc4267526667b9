/*
 * Builds the screen data for a cloze practice session and its result page from two sources: a
 * practice log fetched from the repository and a local JSON resource file. setResourceParams
 * supplies a resource id and a resource code. The id feeds two switchMap pipelines that each fetch
 * the log, parse the JSON found by the code, and pair each question, in resource order, with the
 * log entry at the same flat position. practiceLog wraps the cards with the log's progress fields,
 * while resultLog averages the per-question scores. Both emit a status object holding either the
 * data or an error message.
 */
package com.iflytek.component_skillup.skillup.cloze

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.cloze_test.CommonClozeTestCardEntity
import com.iflytek.library_business.card.cloze_test.CommonClozeTestEntityWrapper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.widget.result.CommonClozeResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * Both public LiveData stay idle until observed, because switchMap and the liveData builder only
 * run with an active observer; each observed one runs its own log fetch and file parse.
 */
class SuClozeViewModel : ViewModel() {
    /**
     * Shared repository instance that performs the log fetch for both pipelines.
     */
    private val repository = SuResRepository.getInstance()
    /**
     * Created on first use, which is the first file parse inside either builder.
     */
    private val resourceParser by lazy {
        ResourceFileParser()
    }
    /**
     * Each new value replaces the source that switchMap feeds from, so observers only get results
     * for the latest id.
     */
    private val inputResourceId = MutableLiveData<Int>()
    /**
     * Read inside the builders only after fetchClozeLog returns, to locate the resource folder and
     * the JSON file named after the code.
     */
    private var mResourceCode = ""
    val rightTitleStatus = MutableLiveData(false)

    //完形填空练习日志数据
    val practiceLog: LiveData<ClozeStatusData> = inputResourceId.switchMap { input ->
        liveData {
            // Success continues to the file parse, Error emits its message, and any other result
            // emits nothing, so observers receive no value for that id.
            when (val logResult =
                repository.fetchClozeLog(input)) {
                is KResult.Success -> {
                    //json文件路径
                    val resRootPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "cloze",
                        mResourceCode
                    )
                    // For a code such as "c1" this resolves to "<root>/c1.json" inside that code's
                    // resource folder.
                    val jsonPath = "$resRootPath/$mResourceCode.json"
                    val file = File(jsonPath)
                    val pLog = logResult.data
                    val resourceResult = resourceParser.resourceParse(
                        file,
                        SuClozeTestFileJsonEntity::class.java
                    )
                    val resourceData = resourceResult.data
                    // An invalid parse or null data yields the "Resource file not exists!" message
                    // instead of cards.
                    if (resourceResult.valid && resourceData != null) {
                        val specialCard = mutableListOf<CommonClozeTestCardEntity>()
                        // A single running index across all cards: cards with 3 and 2 questions
                        // consume log items 0 to 4 in that order, and any log items beyond the
                        // question count are ignored.
                        var num = 0
                        resourceData.items.forEachIndexed { cardIndex, qCard ->
                            val qcard = mutableListOf<CommonClozeTestCardEntity.QuestionBean>()

                            qCard.questions.forEach { q ->
                                if (pLog.items.size <= num) {
                                    emit(ClozeStatusData(null, "Resource list index is not equals to log data!"))
                                    return@liveData
                                }
                                val pLogItem = pLog.items[num]
                                num++

                                val answerResult = try {
                                    pLogItem.answer_result.toInt()
                                } catch (e: Exception) {
                                    0
                                }

                                val answerList =
                                    mutableListOf<CommonClozeTestCardEntity.QuestionBean.AnswersBean>()
                                var correct = false
                                q.answers.forEach { answer ->
                                    if (answer.correct && answerResult == answer.index) {
                                        correct = true
                                    }
                                    answerList.add(
                                        CommonClozeTestCardEntity.QuestionBean.AnswersBean(
                                            answer.index,
                                            answer.type,
                                            if (answer.type == "image") resRootPath + "/" + answer.content else answer.content,
                                            answer.content_jp,
                                            answer.correct
                                        )
                                    )
                                }
                                // The shuffle runs after the beans are built, so each answer keeps
                                // its own index and correct flag while the display order changes
                                // on every emission.
                                answerList.shuffle()
                                // The recorded choice goes in as answerResult, and the score comes
                                // from the matching log entry rather than from the resource file.
                                qcard.add(
                                    CommonClozeTestCardEntity.QuestionBean(
                                        q.index.toString(),
                                        q.type,
                                        q.screen_text,
                                        q.screen_text_jp,
                                        q.explanation,
                                        answerResult,
                                        false,
                                        false,
                                        correct,
                                        pLogItem.total_score.toInt(),
                                        answerList
                                    )
                                )
                            }
                            // Card indexes are 1-based: the first card from the resource gets
                            // index 1.
                            specialCard.add(
                                CommonClozeTestCardEntity(
                                    index = cardIndex + 1,
                                    screenTitle = qCard.screen_title,
                                    screenTitleJp = qCard.screen_title_jp,
                                    screenText = qCard.screen_text,
                                    screenTextJp = qCard.screen_text_jp,
                                    questions = qcard
                                )
                            )
                        }

                        // The parsed tip object is changed in place, so the wrapper below carries
                        // the full path; a missing or blank tip is left as it is.
                        val resultTip = resourceData.result_tip
                        if (resultTip != null && resultTip.content.isNotBlank()) {
                            resultTip.content = resRootPath + "/" + resultTip.content
                        }

                        // The guid, completion flag (is_completed equal to 1 becomes true) and
                        // current_index come from the log, so the practice screen can resume where
                        // the log left off.
                        val resultEntity = CommonClozeTestEntityWrapper(
                            pLog.guid.checkGUID(),
                            pLog.is_completed == 1,
                            pLog.current_index,
                            mResourceCode,
                            resourceData.result_tip,
                            resourceData.question_description,
                            input,
                            specialCard
                        )
                        emit(ClozeStatusData(resultEntity))
                    } else {
                        emit(ClozeStatusData(null, "Resource file not exists!"))
                    }
                }
                is KResult.Error -> {
                    // The repository's error message is passed through unchanged as the status
                    // message.
                    emit(ClozeStatusData(null, logResult.errorMsg))
                }
                else -> {
                }
            }

        }
    }


    //完形填空结果页面
    val resultLog: LiveData<ClozeResultStatusData> = inputResourceId.switchMap { input ->
        liveData {
            // This is the same pipeline as practiceLog up to the card building; it differs only in
            // what it computes and emits afterwards.
            when (val logResult =
                repository.fetchClozeLog(input)) {
                is KResult.Success -> {
                    //json文件路径
                    val resRootPath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "cloze",
                        mResourceCode
                    )
                    val jsonPath = "$resRootPath/$mResourceCode.json"
                    val file = File(jsonPath)
                    val pLog = logResult.data
                    val resourceResult = resourceParser.resourceParse(
                        file,
                        SuClozeTestFileJsonEntity::class.java
                    )
                    val resourceData = resourceResult.data
                    if (resourceResult.valid && resourceData != null) {
                        val specialCard = mutableListOf<CommonClozeTestCardEntity>()
                        var num = 0
                        resourceData.items.forEachIndexed { cardIndex, qCard ->
                            val qcard = mutableListOf<CommonClozeTestCardEntity.QuestionBean>()

                            qCard.questions.forEach { q ->
                                if (pLog.items.size <= num) {
                                    // The same length check as practiceLog, emitted as a
                                    // result-page status instead.
                                    emit(ClozeResultStatusData(null, "Resource list index is not equals to log data!"))
                                    return@liveData
                                }
                                val pLogItem = pLog.items[num]
                                num++

                                val answerResult = try {
                                    pLogItem.answer_result.toInt()
                                } catch (e: Exception) {
                                    0
                                }

                                val answerList =
                                    mutableListOf<CommonClozeTestCardEntity.QuestionBean.AnswersBean>()
                                var correct = false
                                q.answers.forEach { answer ->
                                    if (answer.correct && answerResult == answer.index) {
                                        correct = true
                                    }
                                    answerList.add(
                                        CommonClozeTestCardEntity.QuestionBean.AnswersBean(
                                            answer.index,
                                            answer.type,
                                            if (answer.type == "image") resRootPath + "/" + answer.content else answer.content,
                                            answer.content_jp,
                                            answer.correct
                                        )
                                    )
                                }
                                answerList.shuffle()
                                qcard.add(
                                    CommonClozeTestCardEntity.QuestionBean(
                                        q.index.toString(),
                                        q.type,
                                        q.screen_text,
                                        q.screen_text_jp,
                                        q.explanation,
                                        answerResult,
                                        false,
                                        false,
                                        correct,
                                        pLogItem.total_score.toInt(),
                                        answerList
                                    )
                                )
                            }
                            specialCard.add(
                                CommonClozeTestCardEntity(
                                    index = cardIndex + 1,
                                    screenTitle = qCard.screen_title,
                                    screenTitleJp = qCard.screen_title_jp,
                                    screenText = qCard.screen_text,
                                    screenTextJp = qCard.screen_text_jp,
                                    questions = qcard
                                )
                            )
                        }

                        val resultTip = resourceData.result_tip
                        if (resultTip != null && resultTip.content.isNotBlank()) {
                            resultTip.content = resRootPath + "/" + resultTip.content
                        }

                        // Adds every question's totalScore across all cards, starting from 0.0 so
                        // the sum is a Double.
                        val totalScore = specialCard.fold(0.0, { res, item->
                            item.questions.fold(res) { result, q->
                                result + q.totalScore
                            }
                        })
                        // Divides by the total question count. For example, scores 80, 100 and 60
                        // give 240 / 3 = 80.0, which is then kept to two decimals.
                        val score = totalScore/ specialCard.fold(0, { res, item->
                            res + item.questions.size
                        })
                        val resultEntity = CommonClozeResultEntity(
                            totalScore = score.keep2Decimals(),
                            entity = specialCard
                        )
                        // The result entity carries the average and the same cards, with their
                        // shuffled answers, for the result page.
                        emit(ClozeResultStatusData(resultEntity))
                    } else {
                        emit(ClozeResultStatusData(null, "Resource file not exists!"))
                    }
                }
                is KResult.Error -> {
                    emit(ClozeResultStatusData(null, logResult.errorMsg))
                }
                else -> {
                }
            }

        }
    }

    /**
     * Must be called before the results matter. Setting the id restarts any observed pipeline, and
     * the code it stores is read later inside that pipeline.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        // LiveData.value must be set on the main thread, so this method has to be called from it.
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }
}
