/*
 * Builds reading-comprehension cards for a practice session by merging a fetched practice log with
 * the local resource JSON, then reports the outcome through a LiveDataScope. The log is fetched
 * first, and the resource file is parsed only after a successful fetch. Items and questions are
 * walked in resource order, and each question consumes the next log entry from one running
 * counter, so log entries must line up one-to-one with questions. After the cards are built, the
 * log's current index is mapped to an item position and a success wrapper is emitted. Each failure
 * emits an error instead.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper
import com.iflytek.library_business.entity.CommonReadingComprehensionFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toIntOrZero

import java.io.File

/**
 * Emits at most one status per call. A KResult that is neither Success nor Error emits nothing.
 */
internal suspend fun EikenRwlViewModel.readingComprehensionPracticeLog(
    scope: LiveDataScope<EikenRwlViewModel.ReadingComprehensionPracticeStatusData>,
    topicId: Int
) {
    val resultPractice = repository.fetchPracticeLog(
        topicId = topicId,
        listType = 2
    )
    if (resultPractice is KResult.Success) {
        val resourceDir = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            type = "reading_comprehension",
            resCode = mResourceCode
        )
        // The resource JSON is expected at <resourceDir>/<mResourceCode>.json.
        val resourceFile = File(resourceDir + "/" + mResourceCode + ".json")
        // A successful fetch must carry an RWLPracticeLogApiEntity; any other type throws
        // ClassCastException here.
        val practiceLog = resultPractice.data as RWLPracticeLogApiEntity

        val parser = resourceParser
        val resourceWrapper = parser.resourceParse(
            res = resourceFile,
            type = CommonReadingComprehensionFileEntity::class.java
        )
        val resourceEntity = resourceWrapper.data
        // Both the parser's valid flag and non-null data are required; otherwise the
        // missing-resource error is emitted.
        if (resourceWrapper.valid && resourceEntity != null) {
            val itemList = mutableListOf<CommonReadingComprehensionCardEntity>()
            // Flat index into practiceLog.items, shared across all items, so the second item's
            // first question reads the entry after the first item's last question.
            var logQuesIndex = 0
            resourceEntity.items?.forEachIndexed { itemIndex, item ->
                val quesList = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean>()
                item.questions?.forEachIndexed { quesIndex, ques ->
                    if (practiceLog.items.size <= logQuesIndex) {
                        scope.emit(
                            EikenRwlViewModel.ReadingComprehensionPracticeStatusData(
                                error = "Resource list index is not equals to log data!"
                            )
                        )
                        return
                    }
                    val logQues = practiceLog.items[logQuesIndex]
                    val answerList =
                        mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()
                    // The logged selection is compared with option indexes; text that is not
                    // numeric becomes 0.
                    val logOptions = logQues.answer_result.toIntOrZero()
                    var hasRight = false
                    ques.answers?.forEachIndexed { optIndex, opt ->
                        if (opt.correct.orFalse() && opt.index != null) {
                            if (logOptions == opt.index) {
                                hasRight = true
                            }
                        }
                        answerList.add(
                            element = CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                index = opt.index.orZero(),
                                content = if (opt.type == "image") {
                                    // Image options store a path relative to the resource
                                    // directory, so it is resolved here.
                                    resourceDir.splice(opt.content)
                                } else {
                                    opt.content.orEmpty()
                                },
                                contentJp = opt.content_jp.orEmpty(),
                                type = opt.type.orEmpty(),
                                correct = opt.correct.orFalse()
                            )
                        )
                    }

                    // Resource list answer list random operation
                    answerList.makeShuffle(resourceEntity.option_random)

                    // qIndex restarts at 1 in each item, while index keeps the resource's own
                    // value.
                    quesList.add(
                        CommonReadingComprehensionCardEntity.QuestionBean(
                            qIndex = "${quesIndex + 1}",
                            index = ques.index.toString(),
                            type = ques.type.orEmpty(),
                            screenText = ques.screen_text.orEmpty(),
                            screenTextJp = ques.screen_text_jp.orEmpty(),
                            screenPic = resourceDir.splice(ques.screen_pic),
                            screenPicJp = resourceDir.splice(ques.screen_pic_jp),
                            explanation = ques.explanation,
                            selectIndex = logOptions,
                            correct = hasRight,
                            totalScore = logQues.percent_score.fivePointConverter(),
                            answers = answerList
                        )
                    )

                    // Advanced only after the question is fully built, so the next question reads
                    // the next log entry.
                    logQuesIndex++
                }

                itemList.add(
                    element = CommonReadingComprehensionCardEntity(
                        index = itemIndex + 1,
                        screenTitle = item.screen_title.orEmpty(),
                        screenTitleJp = item.screen_title_jp.orEmpty(),
                        screenText = item.screen_text.orEmpty(),
                        screenTextJp = item.screen_text_jp.orEmpty(),
                        option_random = resourceEntity.option_random,
                        questions = quesList,
                        screenPic = resourceDir.splice(item.screen_pic),
                        screenPicJp = resourceDir.splice(item.screen_pic_jp)
                    )
                )
            }

            // Calculate the position of the item that holds the current question.
            var viewPosition = 0
            // With question counts 3, 2, 4 and current_index 4: 3 >= 4 fails, leaving 1; then 2 >=
            // 1 stops at viewPosition 2. A current_index of 0 gives 1, and a value beyond the
            // total gives items.size.
            var indexSize = practiceLog.current_index
            resourceEntity.items?.let { items ->
                for (index in 0 until items.size) {
                    val tit = items.getOrNull(index)
                    // Items whose questions are null count as zero questions.
                    val quesSize = tit?.questions?.size.orZero()
                    // Incremented before the check, so the resulting position is 1-based.
                    viewPosition += 1
                    if (quesSize >= indexSize) {
                        break
                    } else {
                        indexSize -= quesSize
                    }
                }
            }

            // Resolve the result tip content against the resource directory
            resourceEntity.result_tip.let { tip ->
                if (tip != null && tip.content.isNotBlank()) {
                    // Blank tip content is left unchanged. The parsed entity is modified in place
                    // before it is emitted.
                    tip.content = resourceDir.splice(tip.content)
                }
            }

            // isPracticed is true only when is_completed equals 1.
            scope.emit(
                EikenRwlViewModel.ReadingComprehensionPracticeStatusData(
                    success = CommonReadingComprehensionEntityWrapper(
                        guid = practiceLog.guid,
                        isPracticed = practiceLog.is_completed == 1,
                        currentIndex = viewPosition,
                        resourceCode = mResourceCode,
                        resourceId = mResourceId,
                        result_tip = resourceEntity.result_tip,
                        questionDescription = resourceEntity.question_description.orEmpty(),
                        entity = itemList
                    )
                )
            )
        } else {
            // Also reached when the file parses but the parser reports it invalid.
            scope.emit(EikenRwlViewModel.ReadingComprehensionPracticeStatusData(
                error = "Resource file not exists!"
            ))
        }

    } else if (resultPractice is KResult.Error) {
        // The repository's error message is passed through unchanged.
        scope.emit(
            EikenRwlViewModel.ReadingComprehensionPracticeStatusData(
                error = resultPractice.errorMsg
            )
        )
    }
}
