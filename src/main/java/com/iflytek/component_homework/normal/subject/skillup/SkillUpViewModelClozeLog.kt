/*
 * Rebuilds a finished or in-progress cloze practice for display by pairing a saved practice log
 * with the local cloze resource file. The log is fetched first, then the JSON resource is parsed
 * and walked screen by screen, question by question. Each question takes the next log entry in one
 * flat sequence, which supplies the chosen answer and the score. The assembled screens are wrapped
 * with log metadata and sent as one ClozeStatusData; any failure sends a ClozeStatusData with a
 * null entity and a message instead.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.kawai.rwl.ClozeStatusData
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenClozeTestFileJsonEntity
import com.iflytek.library_business.card.cloze_test.CommonClozeTestCardEntity
import com.iflytek.library_business.card.cloze_test.CommonClozeTestEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * Every call emits exactly one value to scope: a log fetch error, a log shorter than the resource,
 * an unreadable resource, or the built wrapper.
 */
suspend fun SkillUpViewModel.loadClozeLog(
    scope: LiveDataScope<ClozeStatusData>,
    topicId: Int
) {
    when (val result = repository.fetchClozePracticeLog(topicId, 2)) {
        is KResult.Success -> {
            val practiceLogEntity = result.data
            // 获取题面数据
            val resPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("cloze", mResourceCode)
            // The resource JSON is named after mResourceCode inside its own folder; the same
            // resPath also prefixes image answers and the result tip.
            val resourceFilePath = "$resPath/$mResourceCode.json"
            val resFile = File(resourceFilePath)
            val resourceWrapper = resourceParser.resourceParse(resFile, EikenClozeTestFileJsonEntity::class.java)
            val resourceEntity = resourceWrapper.data
            if (resourceWrapper.valid && resourceEntity != null) {
                // 布局生成的数据
                val screenList = ArrayList<CommonClozeTestCardEntity>()
                // This counter runs across all screens, not per screen. With screens of 2 and 3
                // questions, the second screen's questions read log items 2, 3 and 4.
                var questionBeanIndex = 0
                resourceEntity.items.forEachIndexed { screenIndex, item ->
                    val questionBeanList = ArrayList<CommonClozeTestCardEntity.QuestionBean>()
                    item.questions.forEach { question ->
                        if (practiceLogEntity.items.size <= questionBeanIndex) {
                            // 如果log数据和资源数据不一致
                            scope.emit(ClozeStatusData(null, "Resource list index is not equals to log data!"))
                            // This is a non-local return out of the inline forEach lambdas, so the
                            // loader stops here and the partly built screenList is dropped.
                            return
                        }
                        val practiceLogItem = practiceLogEntity.items[questionBeanIndex]
                        val answerBeanList = ArrayList<CommonClozeTestCardEntity.QuestionBean.AnswersBean>()
                        var resultIndex = 0
                        try {
                            // An empty or non-numeric answer_result leaves resultIndex at 0, so
                            // only an answer whose index is 0 can then count as chosen.
                            resultIndex = practiceLogItem.answer_result.toInt()
                        } catch (e: Exception) {
                            // do nothing
                        }
                        var hasRight = false
                        question.answers.forEach {
                            // 有一个正确答案则正确
                            if (it.correct && (resultIndex == it.index)) hasRight = true
                            answerBeanList.add(
                                CommonClozeTestCardEntity.QuestionBean.AnswersBean(
                                    index = it.index,
                                    type = it.type,
                                    content = if (it.type == "image") "$resPath/${it.content}" else it.content,
                                    contentJp = it.content_jp,
                                    correct = it.correct
                                )
                            )
                        }
                        // 打乱顺序
                        answerBeanList.shuffle()

                        // The answers were shuffled on the line before, but selectIndex and
                        // checkAnswer use index values rather than positions, so the shuffle does
                        // not change them.
                        questionBeanList.add(
                            CommonClozeTestCardEntity.QuestionBean(
                                index = question.index.toString(),
                                type = question.type,
                                screenText = question.screen_text,
                                screenTextJp = question.screen_text_jp,
                                explanation = question.explanation,
                                selectIndex = resultIndex,
                                checkAnswer = hasRight,
                                totalScore = practiceLogItem.total_score.toInt(),
                                answers = answerBeanList
                            )
                        )

                        // 小题数目统计，与研报记录对应
                        questionBeanIndex++
                    }
                    val screenBean = CommonClozeTestCardEntity(
                        index = (screenIndex + 1),
                        screenTitle = item.screen_title,
                        screenTitleJp = item.screen_title_jp,
                        screenText = item.screen_text,
                        screenTextJp = item.screen_text_jp,
                        questions = questionBeanList
                    )
                    screenList.add(screenBean)
                }
                // This changes the parsed resource object in place, and the prefixed tip path then
                // reaches the wrapper through result_tip below.
                resourceEntity.result_tip?.let { resultTip ->
                    if (resultTip.content.isNotBlank()) {
                        resultTip.content = "$resPath/${resultTip.content}"
                    }
                }
                val entityWrapper = CommonClozeTestEntityWrapper(
                    guid = practiceLogEntity.guid.checkGUID(),
                    isPracticed = practiceLogEntity.is_completed == 1,
                    resourceCode = mResourceCode,
                    currentIndex = practiceLogEntity.current_index,
                    result_tip = resourceEntity.result_tip,
                    questionDescription = resourceEntity.question_description,
                    resourceId = topicId,
                    entity = screenList
                )
                // Screen indexes in the list are 1-based, from screenIndex + 1 above.
                scope.emit(ClozeStatusData(entityWrapper))
            } else {
                scope.emit(ClozeStatusData(null, "Resource file not exists!"))
            }

        }
        is KResult.Error -> {
            scope.emit(ClozeStatusData(null, result.errorMsg))
        }
    }
}
