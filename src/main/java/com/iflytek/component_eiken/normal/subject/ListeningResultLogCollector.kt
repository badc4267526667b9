/*
 * Builds the listening result screen state from the same practice log and resource JSON that the
 * practice flow uses. Each question is paired with the log entry at the same flat position and
 * marked correct or not from the logged choice. Along the way it sums 5 points per correct
 * question, then divides by the total question count to get the score placed in the result entity.
 * Unlike the practice flow, answers keep their resource order and items carry past exam info. One
 * error or success value is emitted per outcome, except for KResult cases other than Success and
 * Error.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.entity.CommonListeningFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.toIntOrZero
import java.io.File

internal class ListeningResultLogCollector(
    private val viewModel: SubjectViewModel,
    private val resId: Int
) {

    suspend fun collect( scope: LiveDataScope<ListeningResultStatusData>){
        val kResult =
            viewModel.repository.fetchEikenPracticeLogByEikenType(resId, viewModel.mType)

        if (kResult is KResult.Success) {
            val resourceSubDir = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "listening",
                viewModel.mResourceCode
            )
            //Resource JSON文件
            val file = File("${resourceSubDir}/${viewModel.mResourceCode}.json")
            //履历文件
            val eikenRWLogApiEntity = kResult.data
            //解析Resource File
            val entityWrapper = viewModel.resourceParser
                .resourceParse(file, CommonListeningFileEntity::class.java)

            val itemsBean = entityWrapper.data
            val eikenLogItemsBeanList = eikenRWLogApiEntity.items

            // Invalid parsing, missing resource data or a null log item list all lead to the same
            // "Resource file not exists!" error.
            if (entityWrapper.valid && itemsBean != null && eikenLogItemsBeanList != null) {
                //总分计算
                var total = 0.0

                val itemList: MutableList<CommonListeningCardEntity> = ArrayList()
                //重要：Resource File To Log File Index
                var indexOfQuestion = 0
                //遍历每个Item bean
                itemsBean.items.forEach { item ->
                    val questionList: MutableList<CommonListeningCardEntity.ListeningQuestionBean> =
                        ArrayList()
                    //遍历每个Question bean
                    item.questions.withIndex().forEach { (index, questionBean) ->
                        val questionIndex = index + 1
                        // If the log has fewer entries than the resource has questions, the whole
                        // result is abandoned with an error. Since forEach is inline, the labeled
                        // return below exits collect, and the running total is never used.
                        if (eikenLogItemsBeanList.size <= indexOfQuestion) {
                            scope.emit(
                                ListeningResultStatusData(
                                    error = "Resource list index is not equals to log data!"
                                )
                            )
                            return@collect
                        }
                        //log file中的bean数量和resource file中一致
                        val eikenLogItemsBean = eikenLogItemsBeanList[indexOfQuestion]
                        val answerList: MutableList<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean> =
                            ArrayList()

                        //用户答案转Int
                        val answerResult = eikenLogItemsBean.answer_result.toIntOrZero()

                        var isCorrect = false

                        // Correctness needs both the correct flag and a match between the logged
                        // choice and that answer's index, so a logged choice matching no answer
                        // leaves the question wrong.
                        questionBean.answers.forEach { answer ->

                            if (answer.correct && answerResult == answer.index)
                                isCorrect = true

                            answerList.add(
                                CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                    index = answer.index,
                                    content = if (answer.type == "image") "$resourceSubDir/${answer.content}" else answer.content,
                                    contentJp = answer.content_jp,
                                    type = answer.type,
                                    correct = answer.correct
                                )
                            )
                        }
                        //答案是否是Image
                        val isFullTextA = questionBean.answers[0].type != "image"

                        // itemType is 1 for questions whose first answer is text and 0 for image
                        // answers, following the same rule as the practice flow.
                        questionList.add(
                            CommonListeningCardEntity.ListeningQuestionBean(
                                qIndex = questionIndex,
                                index = questionBean.index,
                                screenText = questionBean.screen_text,
                                screenTextJp = questionBean.screen_jp,
                                type = questionBean.type,
                                selectIndex = answerResult,
                                totalScore = if (isCorrect) 5 else 0,
                                explanation = questionBean.explanation,
                                correct = isCorrect,
                                answers = answerList,
                                itemPic = resourceSubDir.splice(
                                    questionBean.screen_pic
                                ),
                                itemType = if (isFullTextA) 1 else 0)
                        )
                        // Adds the same 5 or 0 that was stored as totalScore, keeping the sum
                        // consistent with the per-question scores.
                        total += if (isCorrect) 5 else 0
                        indexOfQuestion++
                    }

                    // Unlike the practice cards, both the audio and picture paths here go through
                    // splice, and a null past_exam_info becomes an empty string.
                    itemList.add(
                        CommonListeningCardEntity(
                            index = item.index,
                            screenText = item.screen_text,
                            screenJp = item.screen_jp,
                            questionDescription = item.question_description,
                            contentAudioPath = resourceSubDir.splice(item.audio_file),
                            picture = resourceSubDir.splice(
                                item.screen_pic
                            ),
                            pastExamInfo = item.past_exam_info ?: "",
                            questions = questionList
                        )
                    )
                }

                /*结果说明内容添加资源路径前缀*/
                itemsBean.result_tip?.let {
                    if (!it.content.isNullOrBlank())
                        // The prefix is written into the parsed result_tip itself before it is
                        // passed into the result entity.
                        it.content = "$resourceSubDir/${it.content}"
                }

                //计算正确率
                val list = itemsBean.items.flatMap { it.questions }
                // Divides summed points by the number of questions across all items, so the value
                // is average points per question from 0 to 5 rather than a percentage. For
                // example, 3 correct out of 8 gives 15.0 / 8 = 1.875 before keep2Decimals. With no
                // questions at all, 0.0 / 0 yields NaN.
                val accuracyRate = total / list.size

                val cardEntity = CommonListeningResultEntity(
                    totalScore = accuracyRate.keep2Decimals(),
                    result_tip = itemsBean.result_tip,
                    entity = itemList
                )

                //put data
                scope.emit(ListeningResultStatusData(success = cardEntity))
            } else {
                scope.emit(ListeningResultStatusData(error = "Resource file not exists!"))
            }
        } else if (kResult is KResult.Error) {
            // Forwards the repository's error message; any other KResult case emits nothing.
            scope.emit(ListeningResultStatusData(error = kResult.errorMsg))
        }
    }

}
