/*
 * Loads one listening practice resource and pairs it with the learner's saved practice log,
 * reporting the outcome through the given LiveData scope. It first requests the log for resId from
 * the repository, then parses a local JSON file that lists groups of questions. Groups and
 * questions are walked in file order, and each question is matched to the log entry at the same
 * running position. Each question is rebuilt with shuffled answers, the last submitted answer and
 * whether that answer was correct. The groups go into a wrapper that also carries the log's guid,
 * a completion flag and the group to resume from.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.card.listening.ListeningEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.net.KResult
import java.io.File
import java.util.Collections

/**
 * 获取听力详情
 */
suspend fun CjMapViewModel.resListeningPractice(
    resId: Int,
    scope: LiveDataScope<ListeningStatusData>
) {
    //请求资源信息
    when (val response = repository.getMapCommonPracticeLog(resId)) {
        is KResult.Success -> {
            //解析本地文件json文档
            val resListeningList = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH(
                "listening",
                mResourceCode
            )
            // The JSON file is named after mResourceCode inside the directory returned for
            // "listening"; the same directory is prefixed to image answers, the group audio and
            // the group picture below.
            val resPath = resListeningList + "/" + mResourceCode + ".json"
            val jsonFile = File(resPath)
            val data = response.data
            //当前完成的听力组 准备进度
            var current = 0 //记录进度
            // Success needs both a valid flag and non-null data from the parser; otherwise the
            // else branch emits "Resource file not exists!".
            val wrapper =
                resourceParser.resourceParse(jsonFile, CjListeningFileJsonEntity::class.java)
            val listenings = wrapper.data
            if (wrapper.valid && listenings != null) {
                val list = mutableListOf<CommonListeningCardEntity>()
                //构建题目总集合
                var globalIndex = 0
                // Because globalIndex is never reset between groups, the log's items form one flat
                // list in resource order: groups of 3 and 2 questions read log entries 0–2 and
                // 3–4.
                listenings.items.forEach { listening ->
                    //问题集合
                    val items = mutableListOf<CommonListeningCardEntity.ListeningQuestionBean>()
                    // Restarts at 0 for every group, so qIndex numbers questions from 1 within
                    // each group.
                    var groupIndexX = 0
                    listening.questions.forEachIndexed { _, questionBean ->
                        //题目顺序
                        val questionIndex = groupIndexX + 1
                        //日志数据不足时返回错误
                        if (data.items.size <= globalIndex) {
                            // With fewer log entries than questions, the return ends the whole
                            // function and the groups built so far are dropped; log entries beyond
                            // the question count are never read.
                            val result =
                                ListeningStatusData(
                                    error = "Resource list index is not equals to log data!"
                                )
                            scope.emit(result)
                            return
                        }
                        val itemBean = data.items[globalIndex]
                        //答案
                        val answerList =
                            mutableListOf<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                        //记录是否正确
                        var isRight = false
                        //上次提交的答案
                        val submitAnswer: Int = try {
                            // The stored answer is text; empty or non-numeric text falls back to
                            // 0, which counts as right only if a correct answer has index 0.
                            itemBean.answer_result.toInt()
                        } catch (e: Exception) {
                            0
                        }
                        // A question is right when the submitted index equals the index of any
                        // answer flagged correct, so a question with several correct answers
                        // accepts each of them.
                        questionBean.answers.forEachIndexed { _, answerBean ->
                            if (answerBean.correct && submitAnswer == answerBean.index) {
                                isRight = true
                            }
                            //答案集合
                            val answer =
                                CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                    index = answerBean.index,
                                    content = if (answerBean.type == "image") "$resListeningList/${answerBean.content}" else answerBean.content,
                                    type = answerBean.type,
                                    correct = answerBean.correct,
                                    contentJp = answerBean.content_jp
                                )
                            answerList.add(answer)
                        }
                        // The item type is decided by the first answer only, read from the file
                        // order before the shuffle; a question with an empty answer list throws
                        // here.
                        val hasText =
                            questionBean.answers[0].type != "image"//第1个答案是否是文本
                        // Shuffling happens after correctness is set, and correctness compares
                        // answer indexes rather than positions, so the new order does not change
                        // it.
                        Collections.shuffle(answerList)//打乱顺序
                        //题目bean
                        val questionDataBean = CommonListeningCardEntity.ListeningQuestionBean(
                            qIndex = questionIndex,
                            index = questionBean.index,
                            screenText = questionBean.screen_text,
                            screenTextJp = questionBean.screen_jp ?: "",
                            type = questionBean.type,
                            selectIndex = submitAnswer,
                            totalScore = itemBean.total_score.toInt(),
                            answers = answerList,
                            correct = isRight,
                            itemType = if (hasText) ListeningEntity.QUESTION_TYPE_TEXT else ListeningEntity.QUESTION_TYPE_IMAGE
                        )
                        items.add(questionDataBean)
                        groupIndexX++ //记录当前组的题目下标
                        globalIndex++  //题目总集合
                        if (questionBean.index == data.current_index) {
                            // Stores the index of the group that holds the log's current question,
                            // not the question's own index.
                            current = listening.index
                        }
                    }
                    //构建整体列表信息
                    val resListeningDataBean = CommonListeningCardEntity(
                        screenText = listening.screen_text,
                        screenJp = listening.screen_jp ?: "",
                        contentAudioPath = "$resListeningList/${listening.audio_files}",
                        index = listening.index,
                        questionDescription = listening.question_description,
                        showCaption = true,
                        showTranslation = true,
                        picture = if (listening.screen_pic.isNullOrEmpty()) {
                            ""
                        } else {
                            "$resListeningList/${listening.screen_pic}"
                        },
                        questions = items
                    )
                    list.add(resListeningDataBean)
                }
                // Only the exact value 1 marks the resource as finished; any other value means not
                // finished.
                val isFinished: Boolean = (data.is_completed == 1)
                // The third and fourth arguments are positional, so their order must match the
                // wrapper's constructor.
                val wrapper = CommonListeningCardEntityWrapper(
                    guid = data.guid,
                    currentIndex = current,
                    mResourceCode,
                    isFinished,
                    resourceId = resId,
                    entity = list
                )
                val result = ListeningStatusData(success = wrapper)
                scope.emit(result)
            } else {
                val result =
                    ListeningStatusData(error = "Resource file not exists!")
                scope.emit(result)
            }
        }
        is KResult.Error -> {
            //Failure Message
            val result = ListeningStatusData(error = response.errorMsg)
            // The repository's error text is passed on unchanged.
            scope.emit(result)
        }
    }
}
