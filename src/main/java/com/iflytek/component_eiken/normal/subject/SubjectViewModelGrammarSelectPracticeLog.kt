/*
 * Builds the grammar four-choice practice screen by pairing each question in the local resource
 * JSON with the practice log entry at the same position. The log is fetched first, then
 * mResourceCode.json in the grammar folder is parsed. An invalid file, missing data, missing log
 * items or a log shorter than the question list ends the call with an error status. Each call
 * emits exactly one status, either that error or a wrapper holding every mapped question.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * 固定4选1练习记录逻辑
 */
internal suspend fun SubjectViewModel.grammarSelectPracticeLogBlock(emitter: LiveDataScope<GrammarSelectPracticeStatusData>,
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
            // All three must be present before pairing, and any missing one is reported with the
            // same message.
            if (!resourceEntity.valid || resourceData == null || itemsLog == null) {
                emitter.emit(GrammarSelectPracticeStatusData(error = "Resource file not exists!"))
                return
            }
            val list = ArrayList<CommonGrammarSelectEntity>()
            // Items are matched by position only, so log entry i belongs to question i, and log
            // entries beyond the question count are ignored.
            resourceData.items.forEachIndexed { index, item ->
                //资源表 与 练习记录表 size需相同
                if (index >= itemsLog.size) {
                    emitter.emit(GrammarSelectPracticeStatusData(error = "Resource list index is not equals to log data!"))
                    // This return leaves the whole function, not just the lambda, so the partly
                    // built list is dropped and no success status follows.
                    return
                }
                //练习记录
                val logItem = itemsLog[index]
                // Answers are copied into the card's own type, then makeShuffle handles their
                // order according to the resource's option_random switch.
                val answers = ArrayList<CommonGrammarSelectEntity.AnswersBean>()
                item.answers.forEach { a ->
                    answers.add(CommonGrammarSelectEntity.AnswersBean(a.index, a.content, a.type, a.correct))
                }
                //全局开关控制
                answers.makeShuffle(resourceData.option_random)
                // percent_score is divided by 20 and kept to two decimals, so 100 becomes 5.0 and
                // 85 becomes 4.25.
                list.add(
                    CommonGrammarSelectEntity(
                        questionIndex = item.index,
                        screenText = item.screen_text,
                        screenJp = item.screen_jp,
                        practiced = logItem.practiced == 1,
                        totalScore = (logItem.percent_score.toDouble() / 20).keep2Decimals(),
                        answerResult = logItem.answer_result,
                        questionDescription = item.question_description,
                        explanation = item.explanation,
                        answers = answers,
                        itemPic = resourceDir.splice(item.screen_pic),
                    )
                )
            }
            // The tip content is rewritten in place to a path inside the resource folder, so
            // tip.png becomes resourceDir/tip.png. Blank or absent content is left as it is.
            if (resourceData.result_tip != null && !resourceData.result_tip.content.isNullOrBlank()) {
                resourceData.result_tip.content = "$resourceDir/${resourceData.result_tip.content}"
            }
            val endPageEnabled =
                    !(mType == 1 || mType == 9 || mType == 12 || mType == 3 || mType == 4 || mType == 5)
            // current_index from the log is lowered by one before it is passed on, so a logged 3
            // becomes 2.
            emitter.emit(
                GrammarSelectPracticeStatusData(
                    success = CommonGrammarSelectEntityWrapper(
                        guid = practiceEntity.guid,
                        currentIndex = practiceEntity.current_index - 1,
                        resourceCode = mResourceCode,
                        isPracticed = practiceEntity.is_completed == 1,
                        result_tip = resourceData.result_tip,
                        resourceId = resultId,
                        entity = list,
                    )
                )
            )
        }
        is KResult.Error -> emitter.emit(GrammarSelectPracticeStatusData(error = logResult.errorMsg))
    }
}
