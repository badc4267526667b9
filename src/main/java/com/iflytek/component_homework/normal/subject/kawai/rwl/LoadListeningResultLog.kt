/*
 * Builds the listening result screen for one topic from the server log and the local resource
 * file, then emits the rebuilt cards with an averaged score or an error. The log is fetched first,
 * and its limit settings are posted before any question is processed. Groups and questions are
 * then rebuilt in file order, with a flat counter pairing each question to its log entry. Every
 * correct question adds 5 points to a running sum, which is finally divided by the total question
 * count.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.entity.CommonListeningFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.toIntOrZero
import java.io.File

/**
 * Unlike the practice loader, this one parses the file as CommonListeningFileEntity, never
 * shuffles answers and does not track a current position.
 */
internal suspend fun EikenRwlViewModel.loadListeningResultLog(
    scope: LiveDataScope<EikenRwlViewModel.ListeningResultStatusData>,
    topicId: Int
) {
    // 1. 请求答案数据
    val result = repository.fetchPracticeLog(topicId, 1)
    if (result !is KResult.Success) {
        if (result is KResult.Error) {
            scope.emit(EikenRwlViewModel.ListeningResultStatusData(error = result.errorMsg))
        }
        return
    }

    // 2. 获取题目文件
    val listeningFilePath =
        "${HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("listening", mResourceCode)}"
    // 资源文件地址
    val path = "$listeningFilePath/$mResourceCode.json"
    val file = File(path)

    val getLog = result.data
    val resourceParser = resourceParser
    val resultWrapper = resourceParser.resourceParse(file, CommonListeningFileEntity::class.java)
    val resFile = resultWrapper.data
    if (!resultWrapper.valid || resFile == null) {
        scope.emit(EikenRwlViewModel.ListeningResultStatusData(error = "Resource file not exists!"))
        return
    }

    // 限制模式
    val hwLimitNumberEntity =
        HwLimitNumberEntity(getLog.has_limit, getLog.limit_number)
    // The limit is posted before the questions are walked, so observers receive it even when a
    // later mismatch aborts the load with an error.
    _hwLimitNumberResult.postValue(hwLimitNumberEntity)

    // 处理数据
    val itemsList = arrayListOf<CommonListeningCardEntity>()
    var globalSerialNum = 0 // 替补流水号
    // Running sum of 5 points per correct question, used for the average at the end.
    var score = 0.0
    resFile.items.forEach { items ->
        // 小题
        val questionsList = arrayListOf<CommonListeningCardEntity.ListeningQuestionBean>()
        var questionNumber = 0
        items.questions.forEach questionEach@{ questions ->
            questionNumber++
            if (getLog.items.size <= globalSerialNum) {
                scope.emit(
                    EikenRwlViewModel.ListeningResultStatusData(
                        error = "Resource list index is not equals to log data!"
                    )
                )
                // This is a non-local return: no result entity is emitted, but the limit value
                // posted earlier remains.
                return
            }
            val logItems = getLog.items[globalSerialNum]
            // 答案
            val answersList =
                arrayListOf<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
            var isCorrect = false

            // 已选答案索引
            val myAnswer = logItems.answer_result.toIntOrZero()
            questions.answers.forEach {
                // A question counts as correct only when the selected index equals the index of an
                // option flagged correct.
                if (it.correct && (myAnswer == it.index)) {
                    // 只有正确答案和选中答案才是正确答案
                    isCorrect = true
                }
                val list = CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                    it.index,
                    if (it.type == "image") "${listeningFilePath}/${it.content}" else it.content,
                    it.content_jp,
                    it.type,
                    it.correct
                )
                answersList.add(list)
            }
            // The first answer's type sets itemType: 1 for text choices, 0 for image choices.
            val isSelectText = questions.answers[0].type != "image"
            val q = CommonListeningCardEntity.ListeningQuestionBean(
                qIndex = questionNumber,
                index = questions.index,
                screenText = questions.screen_text,
                screenTextJp = questions.screen_jp,
                type = questions.type,
                selectIndex = myAnswer,
                totalScore = if (isCorrect) 5 else 0,
                explanation = questions.explanation,
                correct = isCorrect,
                answers = answersList,
                itemPic = listeningFilePath.splice(questions.screen_pic),
                itemType = if (isSelectText) 1 else 0
            )
            // The per-question score matches totalScore on the bean, 5 or 0, so the sum always
            // equals 5 times the number of correct answers.
            score += if (isCorrect) 5 else 0
            questionsList.add(q)
            globalSerialNum++
        }
        // 大题
        val item = CommonListeningCardEntity(
            screenText = items.screen_text,
            screenJp = items.screen_jp,
            contentAudioPath = listeningFilePath.splice(items.audio_file),
            index = items.index,
            questionDescription = items.question_description,
            picture = listeningFilePath.splice(items.screen_pic),
            pastExamInfo = items.past_exam_info ?: "",
            questions = questionsList
        )
        // Groups are added in resource order, matching the flat order in which log entries were
        // consumed.
        itemsList.add(item)
    }

    resFile.result_tip?.let {
        if (it.content.isNotBlank()) {
            it.content = "$listeningFilePath/${it.content}"
        }
    }
    // The divisor counts every question in the file; 7 correct out of 10 gives 35.0 / 10 = 3.5, an
    // average on a 0–5 scale. With no questions, 0.0 / 0 is NaN rather than an exception.
    val resultList = resFile.items.flatMap { it.questions }
    val resultEntity = CommonListeningResultEntity(
        totalScore = (score / resultList.size).keep2Decimals(),
        entity = itemsList,
        result_tip = resFile.result_tip
    )

    scope.emit(EikenRwlViewModel.ListeningResultStatusData(resultEntity))
}
