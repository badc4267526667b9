/*
 * Builds the score summary for a listening resource by pairing its local JSON content with the
 * learner's saved practice log. The log for resId comes from the repository. The JSON file lists
 * groups of questions, which are walked in file order, and each question is matched by running
 * position to a log entry. Every question is rebuilt with shuffled answers, the submitted answer
 * and its correctness. Each question's score is also added to a running sum, which yields a
 * two-decimal average over all questions. A single ListeningResultStatusData carries either that
 * summary or an error text.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.ListeningEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File
import java.util.Collections

suspend fun CjMapViewModel.resListeningResult(
    resId: Int,
    scope: LiveDataScope<ListeningResultStatusData>
) {
    when (val resp = repository.getMapCommonPracticeLog(resId)) {
        is KResult.Success -> {
            //解析本地文件json文档
            val resListeningList = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH(
                "listening",
                mResourceCode
            )
            // The JSON sits inside the listening directory for mResourceCode and shares its name;
            // image answers, audio and pictures are resolved against the same directory.
            val resPath = resListeningList + "/" + mResourceCode + ".json"
            val resFile = File(resPath)
            val data = resp.data
            //当前完成的听力组下标
            var current = 0 //记录进度
            val wrapper =
                resourceParser.resourceParse(resFile, CjListeningFileJsonEntity::class.java)
            val resListeningDataBean = wrapper.data
            // Both a valid flag and non-null parsed data are needed; otherwise "Resource file not
            // exists!" is emitted.
            if (wrapper.valid && resListeningDataBean != null) {
                val list = mutableListOf<CommonListeningCardEntity>()
                //构建题目总集合
                var globalIndex = 0
                // Sum of every question's log score, kept as a Double so the division at the end
                // is not an integer division.
                var totalScore = 0.0
                // globalIndex keeps counting across groups, so log entries are consumed as one
                // flat list: groups of 2 and 3 questions read entries 0–1 and 2–4.
                resListeningDataBean.items.forEach { questionGroup ->
                    //问题集合
                    val items = mutableListOf<CommonListeningCardEntity.ListeningQuestionBean>()
                    // Reset per group, giving 1-based question numbers inside each group.
                    var groupIndex = 0
                    questionGroup.questions.forEach { question ->
                        val questionNum = groupIndex + 1//题目顺序
                        //日志数据不足时返回错误
                        if (data.items.size <= globalIndex) {
                            // A log shorter than the question list aborts the whole function
                            // through the return, and nothing built so far is emitted.
                            val result =
                                ListeningResultStatusData(error = "Resource list index is not equals to log data!")
                            scope.emit(result)
                            return
                        }
                        val stringBean = data.items[globalIndex]
                        //答案
                        val answerList =
                            mutableListOf<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                        //记录是否正确
                        var isRight = false
                        //上次提交的答案
                        val submitAnswer: Int = try {
                            // Empty or non-numeric answer text becomes 0, which counts as right
                            // only if a correct answer has index 0.
                            stringBean.answer_result.toInt()
                        } catch (e: Exception) {
                            0
                        }

                        // The answer counts as right when it equals the index of any answer
                        // flagged correct.
                        question.answers.forEach { answer ->
                            if (answer.correct && submitAnswer == answer.index) {
                                isRight = true
                            }
                            //答案集合
                            val answerBean =
                                CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                    index = answer.index,
                                    content = if (answer.type == "image") "$resListeningList/${answer.content}" else answer.content,
                                    type = answer.type,
                                    correct = answer.correct,
                                    contentJp = answer.content_jp
                                )
                            answerList.add(answerBean)
                        }
                        // The first answer, taken before shuffling, alone decides text or image
                        // layout; an empty answer list throws here.
                        val hasText =
                            question.answers[0].type != "image"//第1个答案是否是文本
                        // The shuffle comes after the correctness check, which compares indexes,
                        // so the order change does not affect it.
                        Collections.shuffle(answerList)//打乱顺序
                        //题目bean
                        val questionDataBean = CommonListeningCardEntity.ListeningQuestionBean(
                            qIndex = questionNum,
                            index = question.index,
                            screenText = question.screen_text,
                            screenTextJp = question.screen_jp ?: "",
                            type = question.type,
                            selectIndex = submitAnswer,
                            totalScore = stringBean.total_score.toInt(),
                            answers = answerList,
                            correct = isRight,
                            itemType = if (hasText) ListeningEntity.QUESTION_TYPE_TEXT else ListeningEntity.QUESTION_TYPE_IMAGE
                        )
                        // Every question adds its log score, whether answered right or not.
                        totalScore += stringBean.total_score //总分
                        items.add(questionDataBean)
                        groupIndex++ //记录当前组的题目下标
                        globalIndex++  //题目总集合
                        if (question.index == data.current_index) {
                            current = questionGroup.index
                        }
                    }
                    //构建整体列表信息
                    val resListeningDataBean = CommonListeningCardEntity(
                        screenText = questionGroup.screen_text,
                        screenJp = questionGroup.screen_jp ?: "",
                        contentAudioPath = "$resListeningList/${questionGroup.audio_files}",
                        index = questionGroup.index,
                        questionDescription = questionGroup.question_description,
                        showCaption = true,
                        showTranslation = true,
                        picture = if (questionGroup.screen_pic.isNullOrEmpty()) {
                            ""
                        } else {
                            "$resListeningList/${questionGroup.screen_pic}"
                        },
                        questions = items
                    )
                    list.add(resListeningDataBean)
                }
                // Here resListeningDataBean is the parsed file data, because the same name inside
                // the group loop is local to it. The average divides the sum by the count of
                // questions in all groups, then keeps two decimals: scores 80, 90 and 100 give 270
                // / 3 = 90.0.
                val dataBean = CommonListeningResultEntity(
                    totalScore = (totalScore / resListeningDataBean.items.flatMap { it.questions }.size).keep2Decimals(),
                    entity = list
                )
                val result = ListeningResultStatusData(success = dataBean)
                scope.emit(result)
            } else {
                val result =
                    ListeningResultStatusData(error = "Resource file not exists!")
                scope.emit(result)
            }
        }
        is KResult.Error -> {
            //Failure Message
            val result =
                ListeningResultStatusData(error = resp.errorMsg)
            // The repository's error message is forwarded as is.
            scope.emit(result)
        }
    }
}
