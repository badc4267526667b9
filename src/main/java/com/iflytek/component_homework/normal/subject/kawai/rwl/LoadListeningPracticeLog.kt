/*
 * Builds the listening practice screen data for one topic by pairing a server practice log with a
 * local JSON resource file, then emits either the assembled wrapper or an error message to the
 * LiveData scope. The log is fetched first and the resource file is parsed second. Each group's
 * questions are then walked in file order, and a running counter matches every question to the log
 * entry at the same flat position. Answers are rebuilt with image paths resolved against the
 * resource directory and may be shuffled. Each call emits at most once.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toIntOrZero
import java.io.File

/**
 * 加载听力练习记录，并根据记录计算当前的练习位置
 */
internal suspend fun EikenRwlViewModel.loadListeningPracticeLog(
    scope: LiveDataScope<EikenRwlViewModel.ListeningPracticeStatusData>,
    topicId: Int
) {
    // 1. 请求答案数据
    val logResult = repository.fetchPracticeLog(topicId, 2)
    // Any result other than Success ends the load, but only an Error emits a message, so other
    // result kinds return without notifying observers.
    if (logResult !is KResult.Success) {
        if (logResult is KResult.Error) {
            scope.emit(EikenRwlViewModel.ListeningPracticeStatusData(error = logResult.errorMsg))
        }
        return
    }

    // 2. 获取题目文件
    val listeningFilePath =
        "${HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("listening", mResourceCode)}"
    // 资源文件地址
    val path = "$listeningFilePath/$mResourceCode.json"
    // The JSON file is named after mResourceCode and sits in the same directory that image, audio
    // and tip paths are later resolved against.
    val file = File(path)

    val getLog = logResult.data
    val resourceParser = resourceParser
    val resultWrapper = resourceParser.resourceParse(
        file,
        EikenListeningFileJsonEntity::class.java
    )
    val resFile = resultWrapper.data
    // Both checks are needed because the parser can report an invalid result while data is still
    // set, or a valid one with null data.
    if (!resultWrapper.valid || resFile == null) {
        scope.emit(EikenRwlViewModel.ListeningPracticeStatusData(error = "Resource file not exists!"))
        return
    }

    // 处理数据
    val itemsList = arrayListOf<CommonListeningCardEntity>()
    // Counts questions across all groups, not per group; with groups of 3 and 2 questions, the
    // second group's first question reads log item 3.
    var globalSerialNum = 0 // 替补流水号
    var currentIndex = 1
    resFile.items.forEach { items ->
        // 小题
        val questionsList = arrayListOf<CommonListeningCardEntity.ListeningQuestionBean>()
        // 替补流水号
        var questionNumber = 0
        items.questions.forEach questionEach@{ questions ->
            questionNumber++
            if (getLog.items.size <= globalSerialNum) {
                // The return is non-local and leaves the whole function from inside both forEach
                // lambdas, so no wrapper is emitted when the log has fewer entries than the
                // resource has questions; extra log entries are ignored.
                scope.emit(EikenRwlViewModel.ListeningPracticeStatusData(error = "Resource list index is not equals to log data!"))
                return
            }
            // 找到当前练习的小题，记录其所在大题的 index
            if (questions.index == getLog.current_index) {
                // Holds the group index of the last question whose index equals current_index, and
                // stays 1 when none matches.
                currentIndex = items.index
            }
            val logItems = getLog.items[globalSerialNum]
            // 答案
            val answersList =
                arrayListOf<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
            var isCorrect = false
            // 已选答案索引
            val myAnswer = logItems.answer_result.toIntOrZero()
            questions.answers.forEach {
                // isCorrect is only ever set to true, so one correct option whose index equals the
                // selection marks the question right.
                if (it.correct && (myAnswer == it.index)) {
                    // 只有正确答案和选中答案才是正确答案
                    isCorrect = true
                }
                // Image answers get the resource directory prefixed to their content, while other
                // types keep their text as is.
                val list = CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                    it.index,
                    if (it.type == "image") "${listeningFilePath}/${it.content}" else it.content,
                    it.content_jp,
                    it.type,
                    it.correct
                )
                answersList.add(list)
            }
            // Only the first answer's type decides the layout: itemType is 1 for text choices and
            // 0 for image choices.
            val isSelectText = questions.answers[0].type != "image"
            // The shuffle runs after correctness is decided and each answer keeps its own index,
            // so reordering cannot change which option matches myAnswer.
            answersList.makeShuffle(resFile.option_random)
            questionsList.add(
                CommonListeningCardEntity.ListeningQuestionBean(
                    questionNumber,
                    questions.index,
                    questions.screen_text,
                    questions.screen_jp,
                    questions.type,
                    myAnswer,
                    if (isCorrect) 5 else 0,
                    questions.explanation,
                    isCorrect,
                    answers = answersList,
                    itemPic = listeningFilePath.splice(questions.screen_pic),
                    itemType = if (isSelectText) 1 else 0
                )
            )
            // The counter advances only after the question is added, which keeps it aligned with
            // the next log entry.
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
            option_random = resFile.option_random,
            questions = questionsList
        )
        itemsList.add(item)
    }

    // Rewrites the parsed tip in place to a path under the resource directory; blank content is
    // left unchanged.
    resFile.result_tip?.let {
        if (it.content.isNotBlank()) {
            it.content = "$listeningFilePath/${it.content}"
        }
    }
    // isPracticed is true only when is_completed is exactly 1.
    val topicData = CommonListeningCardEntityWrapper(
        guid = getLog.guid,
        entity = itemsList,
        result_tip = resFile.result_tip,
        currentIndex = currentIndex,
        isPracticed = getLog.is_completed == 1,
        audioFile = listeningFilePath.splice(resFile.audio_file),
        resourceId = mResourceId,
        resourceCode = mResourceCode,
        screenText = resFile.screen_text
    )

    scope.emit(EikenRwlViewModel.ListeningPracticeStatusData(topicData))
}
