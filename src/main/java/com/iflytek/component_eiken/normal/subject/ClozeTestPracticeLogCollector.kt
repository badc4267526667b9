/*
 * Builds the cloze-test practice screen data by merging a fetched practice log with the local
 * cloze resource JSON. It emits either a filled wrapper or an error message into the LiveData
 * scope. Log items are consumed in order, one per question across all cards, so the resource's
 * question order must match the log's. Each chosen option is checked against the options flagged
 * correct, and the option order is shuffled according to the resource's option_random setting. The
 * result tip path is made absolute before the wrapper is emitted.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.cloze_test.CommonClozeTestCardEntity
import com.iflytek.library_business.card.cloze_test.CommonClozeTestEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.GsonParser
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.toIntOrZero
import java.io.File

/**
 * 完形填空的练习log收集，结果通过[LiveDataScope]的emit发出
 */
class ClozeTestPracticeLogCollector(
    private val viewModel: SubjectViewModel,
    private val resId: Int
) {

    /**
     * Runs as an extension on the LiveData builder scope so each outcome goes out through emit.
     * Every emitting branch returns right after, so one call yields one value. A KResult that is
     * neither Success nor Error emits nothing.
     */
    suspend fun LiveDataScope<ClozeTestPracticeStatusData>.collect() {
        val result = viewModel.repository.fetchEikenPracticeLogByEikenType(resId, viewModel.mType)
        when (result) {
            is KResult.Success -> {
                val resPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                    "cloze",
                    viewModel.mResourceCode
                )
                // The resource JSON sits in the cloze resource folder and is named after the
                // resource code: for code ABC the file is resPath/ABC.json.
                val jsonFile = File(resPath + "/" + viewModel.mResourceCode + ".json")

                val logEntity = result.data
                val logItems = logEntity.items

                // A file that fails ableToGet and a null log item list both fall through to the
                // same "Resource file not exists!" message below.
                if (jsonFile.ableToGet() && logItems != null) {
                    var jsonString = jsonFile.readText()
                    // A Gson exception is turned into null so it reaches the Crashlytics report
                    // and the "Parse json error" branch instead of escaping the coroutine.
                    val resourceEntity = try {
                        GsonParser.gson.fromJson(
                            jsonString,
                            EikenClozeTestFileJsonEntity::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (resourceEntity != null) {
                        val cardEntityList = mutableListOf<CommonClozeTestCardEntity>()
                        // 组装数据
                        val dataItemList = resourceEntity.items
                        // cardIndex is incremented before it is used, so card numbers start at 1.
                        // logItemIndex runs across all cards rather than restarting per card.
                        var cardIndex = 0
                        var logItemIndex = 0
                        for (card in dataItemList) {
                            ++cardIndex

                            val questionEntityList =
                                mutableListOf<CommonClozeTestCardEntity.QuestionBean>()
                            for (question in card.questions) {
                                // Only a shortage of log items is caught here. Log items left over
                                // after the last question are not checked.
                                if (logItemIndex >= logItems.size) {
                                    emit(
                                        ClozeTestPracticeStatusData(
                                            error = "Resource list index is not equals to log data!"
                                        )
                                    )
                                    return
                                }
                                // 数据合并 日志添加
                                val logEntity = logItems[logItemIndex++]
                                val answerEntityList =
                                    mutableListOf<CommonClozeTestCardEntity.QuestionBean.AnswersBean>()
                                // The log's answer_result is compared with each option's index.
                                // The question's totalScore is the log's percent_score passed
                                // through fivePointConverter.
                                val userAnswer = logEntity.answer_result.toIntOrZero()
                                var correctAnswer = false
                                // A question is correct only when the user's index matches an
                                // answer flagged correct. Shuffling afterwards does not change
                                // this, since each entry keeps its own index.
                                for (answer in question.answers) {
                                    // 答题是否正确
                                    if (answer.correct && userAnswer == answer.index) {
                                        correctAnswer = true
                                    }
                                    // Image options get their content joined to resPath via
                                    // splice, while other types keep their content unchanged.
                                    answerEntityList.add(
                                        CommonClozeTestCardEntity.QuestionBean.AnswersBean(
                                            index = answer.index,
                                            type = answer.type,
                                            content = if (answer.type == "image")
                                                resPath.splice(answer.content)
                                            else
                                                answer.content,
                                            contentJp = answer.content_jp,
                                            correct = answer.correct
                                        )
                                    )
                                }
                                // 按配置打乱选项顺序
                                answerEntityList.makeShuffle(resourceEntity.option_random)
                                // 组装Question实体
                                questionEntityList.add(
                                    CommonClozeTestCardEntity.QuestionBean(
                                        question.index.toString(), question.type,
                                        question.screen_text, question.screen_text_jp,
                                        question.explanation, userAnswer,
                                        correct = correctAnswer,
                                        totalScore = logEntity.percent_score.fivePointConverter().toInt(),
                                        answers = answerEntityList
                                    )
                                )
                            }
                            // 组装CardEntity
                            cardEntityList.add(
                                CommonClozeTestCardEntity(
                                    cardIndex, card.screen_title,
                                    card.screen_title_jp, card.screen_text,
                                    card.screen_text_jp,
                                    questionEntityList, resourceEntity.option_random
                                )
                            )
                        }
                        // The tip is rewritten in place on the parsed resource, so content
                        // "tip.png" becomes resPath/tip.png. Blank content stays blank, and a null
                        // tip is passed on as null.
                        resourceEntity.result_tip?.let {
                            if (it.content.isNotBlank()) {
                                it.content = "$resPath/${it.content}"
                            }
                        }
                        // Completion is true only when is_completed equals 1. The option_random
                        // flag was also handed to each card entity.
                        emit(

                            ClozeTestPracticeStatusData(
                                success = CommonClozeTestEntityWrapper(
                                    logEntity.guid,
                                    logEntity.is_completed == 1,
                                    logEntity.current_index,
                                    viewModel.mResourceCode,
                                    resourceEntity.result_tip,
                                    resourceEntity.question_description,
                                    resId,
                                    cardEntityList
                                )
                            )
                        )
                        return
                    }
                    // Reached when parsing threw or returned null. The resource code is reported
                    // before the error is emitted.
                    CrashlyticsHelper.recordResourceErrorException(
                        viewModel.mResourceCode,
                        "Parse json:" + viewModel.mResourceCode +
                                ".json to class:EikenClozeTestFileJsonEntity error"
                    )
                    emit(ClozeTestPracticeStatusData(error = "Parse json error"))
                    return
                }
                emit(ClozeTestPracticeStatusData(error = "Resource file not exists!"))
            }
            is KResult.Error -> emit(ClozeTestPracticeStatusData(error = result.errorMsg))
            else -> {
            }
        }
    }
}
