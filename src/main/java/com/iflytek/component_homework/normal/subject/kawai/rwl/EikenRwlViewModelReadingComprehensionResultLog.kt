/*
 * Builds the reading-comprehension result screen for one topic. It fetches the practice log from
 * the repository and parses the topic's local JSON resource file. Each resource question is then
 * paired with the log entry at the same running position, giving answer cards plus an average
 * score. The outcome goes to the LiveData scope as a success status or an error message, and the
 * limit data from the log is also posted to `_hwLimitNumberResult`.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.entity.CommonReadingComprehensionFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * This is an extension on the view model. It reads the view model's `repository`, `resourceParser`
 * and `mResourceCode`, and writes to `_hwLimitNumberResult`.
 */
suspend fun EikenRwlViewModel.readingComprehensionResultLog(
    scope: LiveDataScope<EikenRwlViewModel.ReadingComprehensionResultStatusData>,
    topicId: Int
) {
    //阅读理解结果页面
    val result: KResult<RWLPracticeLogApiEntity> = repository.fetchPracticeLog(
        topicId,
        1
    )
    // Only `Success` and `Error` are handled, so any other result kind emits nothing.
    if (result is KResult.Success) {
        val rootPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "reading_comprehension",
            mResourceCode
        )
        // The JSON file is named after the resource code inside the module's resource directory,
        // and `rootPath` also serves as the base for every relative image path below.
        val rootPathFile = File("${rootPath}/${mResourceCode}.json")
        val log = result.data
        val resourceFileParser = resourceParser
        val data: ResourceEntityWrapper<CommonReadingComprehensionFileEntity> =
            resourceFileParser.resourceParse(
                rootPathFile,
                CommonReadingComprehensionFileEntity::class.java
            )
        val bean = data.data //当前json文件的bean
        // A parse marked invalid and a parse with no bean both end in the same "Resource file not
        // exists!" error.
        if (data.valid && (bean != null)) {
            // The limit data is posted before the cards are built, so observers receive it even if
            // a log mismatch aborts the result later.
            _hwLimitNumberResult.postValue(HwLimitNumberEntity(log.has_limit, log.limit_number))

            val listItem = mutableListOf<CommonReadingComprehensionCardEntity>()
            var correct = 0.0
            // `indexBase` counts questions across all items, not within one item. After the loops
            // it equals the number of questions matched to log entries, and it becomes the divisor
            // of the average score.
            var indexBase = 0
            bean.items?.forEachIndexed { index, item ->
                val listQuestion = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean>()
                item.questions?.forEachIndexed { indexQuestion, question ->
                    val thisLog = log.items.getOrElse(indexBase++) {
                        scope.emit(
                            EikenRwlViewModel.ReadingComprehensionResultStatusData(
                                error = "Resource list index is not equals to log data!"
                            )
                        )
                        return
                    }
                    /**
                     * 选项列表
                     */
                    val listAnswer =
                        mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()
                    var has_answer = false
                    //提交的答案
                    var index_select = try {
                        thisLog.answer_result.toInt()
                    } catch (e: Exception) {
                        0
                    }
                    question.answers?.forEach { subAnswer ->
                        if (subAnswer.correct.orFalse()) {
                            // `has_answer` becomes true only when the selection matches an option
                            // flagged correct. A null `correct` flag counts as false.
                            if (index_select == subAnswer.index) {
                                has_answer = true
                            }
                        }
                        listAnswer.add(
                            CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                index = subAnswer.index.orZero(),
                                type = subAnswer.type.orEmpty(),
                                content = if (subAnswer.type == "image") {
                                    rootPath.splice(subAnswer.content)
                                } else {
                                    subAnswer.content.orEmpty()
                                },
                                contentJp = subAnswer.content_jp.orEmpty(),
                                correct = subAnswer.correct.orFalse()
                            )
                        )
                    }
                    val subQuestion = CommonReadingComprehensionCardEntity.QuestionBean(
                        qIndex = (indexQuestion + 1).toString(),
                        index = question.index.toString(),
                        type = question.type.orEmpty(),
                        screenText = question.screen_text.orEmpty(),
                        screenTextJp = question.screen_text_jp.orEmpty(),
                        screenPic = rootPath.splice(question.screen_pic),
                        screenPicJp = rootPath.splice(question.screen_pic_jp),
                        explanation = question.explanation,
                        selectIndex = index_select,
                        correct = has_answer,
                        totalScore = thisLog.percent_score.fivePointConverter(),
                        answers = listAnswer
                    )
                    // Each question's percent score is converted with `fivePointConverter` and
                    // added up, and the same converted value is shown on the question card.
                    correct += thisLog.percent_score.fivePointConverter()
                    listQuestion.add(subQuestion)
                }
                val entity = CommonReadingComprehensionCardEntity(
                    index + 1,
                    screenTitle = item.screen_title.orEmpty(),
                    screenTitleJp = item.screen_title_jp.orEmpty(),
                    screenText = item.screen_text.orEmpty(),
                    screenTextJp = item.screen_text_jp.orEmpty(),
                    screenPic = rootPath.splice(item.screen_pic),
                    screenPicJp = rootPath.splice(item.screen_pic_jp),
                    questions = listQuestion
                )

                listItem.add(entity)

            }
            //当前在第几个小题
            var current_index = log.current_index
            var itemCount = 0
            bean.items?.let { items ->
                for (index1 in 0 until items.size) {
                    val questionCount = items.getOrNull(index1)?.questions?.size.orZero()
                    itemCount++
                    if (questionCount >= current_index) {
                        break
                    }
                    current_index -= questionCount
                }
            }
            if (bean.result_tip != null) {
                val resultTip = bean.result_tip
                // A non-blank tip content is treated as a path relative to the resource directory.
                // It is rewritten in place on the parsed bean, which is then passed on as
                // `result_tip`.
                if (resultTip?.content?.isNotBlank() == true) {
                    resultTip.content = "$rootPath/${resultTip.content}"
                }
            }
            val resultData = CommonReadingComprehensionResultEntity(
                totalScore = (correct / indexBase).keep2Decimals(),
                result_tip = bean.result_tip,
                entity = listItem
            )

            scope.emit(
                EikenRwlViewModel.ReadingComprehensionResultStatusData(
                    success = resultData,
                )
            )
        } else {
            scope.emit(
                EikenRwlViewModel.ReadingComprehensionResultStatusData(
                    error = "Resource file not exists!"
                )
            )
        }
    } else if (result is KResult.Error) {
        // The repository's error message is forwarded to the screen unchanged.
        scope.emit(
            EikenRwlViewModel.ReadingComprehensionResultStatusData(
                error = result.errorMsg
            )
        )
    }
}
