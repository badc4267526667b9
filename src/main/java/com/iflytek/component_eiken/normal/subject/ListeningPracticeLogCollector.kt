/*
 * Builds the listening practice screen state for one resource. It fetches the user's practice log
 * for resId and the view model's type, then parses the listening resource JSON found under the
 * module resource path. It walks the resource items and their questions in order, pairing each
 * question with the log entry at the same running position. Each question becomes a card question
 * carrying the logged choice, its correctness and a score of 5 or 0, with image and audio paths
 * prefixed by the resource directory. At most one value, either the wrapper or an error message,
 * is emitted into the given LiveDataScope.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.entity.CommonListeningFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toIntOrZero
import java.io.File

internal class ListeningPracticeLogCollector(
    private val viewModel: SubjectViewModel,
    private val resId: Int
) {

    /**
     * Each failure path emits a ListeningPracticeStatusData with only error set, and success emits
     * one with only success set, so observers receive one outcome per call.
     */
    suspend fun collect( scope: LiveDataScope<ListeningPracticeStatusData>){
        val kResult =
            viewModel.repository.fetchEikenPracticeLogByEikenType(resId, viewModel.mType)

        if (kResult is KResult.Success) {
            val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "listening",
                viewModel.mResourceCode
            )
            //Resource JSON文件
            val file = File("${resourcePath}/${viewModel.mResourceCode}.json")
            //履历文件
            val eikenRWLPracticeLogApiEntity = kResult.data
            //解析Resource File
            val entityWrapper = viewModel.resourceParser
                .resourceParse(file, CommonListeningFileEntity::class.java)

            val itemsBean = entityWrapper.data
            val eikenLogItemsBeanList = eikenRWLPracticeLogApiEntity.items

            // The "Resource file not exists!" branch is also taken when parsing is not valid or
            // when the log's item list is null, not only when the JSON file is absent.
            if (entityWrapper.valid && itemsBean != null && eikenLogItemsBeanList != null) {
                val itemList: MutableList<CommonListeningCardEntity> = ArrayList()
                //当前做到了第几个Question Bean编号(1，2，3)
                var currentQuestionIndex = 1
                //重要：Resource File To Log File Index
                var indexOfQuestion = 0
                //遍历每个Item bean
                itemsBean.items.forEach { item ->
                    val questionList: MutableList<CommonListeningCardEntity.ListeningQuestionBean> =
                        ArrayList()
                    //遍历每个Question bean
                    item.questions.withIndex().forEach { (index, questionBean) ->
                        val questionIndex = index + 1
                        // Log entries are matched to questions purely by a flat running position
                        // across all items, not by question index. If the log holds fewer entries
                        // than the resource has questions, collection stops with an error and the
                        // cards built so far are dropped; extra log entries are ignored.
                        if (eikenLogItemsBeanList.size <= indexOfQuestion) {
                            scope.emit(
                                ListeningPracticeStatusData(
                                    error = "Resource list index is not equals to log data!"
                                )
                            )
                            // Because forEach is inline, this labeled return leaves collect itself
                            // rather than just the current iteration.
                            return@collect
                        }
                        // Records the item index, not the question index, whose question matches
                        // the log's current_index; later matches overwrite earlier ones, and with
                        // no match the value stays 1.
                        if (questionBean.index == eikenRWLPracticeLogApiEntity.current_index)
                            currentQuestionIndex = item.index
                        //log file中的bean数量和resource file中一致
                        val eikenLogItemsBean = eikenLogItemsBeanList[indexOfQuestion]
                        val answerList: MutableList<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean> =
                            ArrayList()

                        //用户答案转Int
                        val answerResult = eikenLogItemsBean.answer_result.toIntOrZero()

                        var isCorrect = false

                        // A question counts as correct only when the logged choice equals the
                        // index of an answer marked correct. For example, a logged choice of 2
                        // against answers 1 to 3 where 2 is correct gives isCorrect true and
                        // totalScore 5, while a choice of 3 gives false and 0.
                        questionBean.answers.forEach { answer ->

                            if (answer.correct && answerResult == answer.index)
                                isCorrect = true

                            // Image answers get the resource directory prepended so their content
                            // becomes a file path, while text answers keep their content
                            // unchanged.
                            answerList.add(
                                CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                    index = answer.index,
                                    content = if (answer.type == "image") "$resourcePath/${answer.content}" else answer.content,
                                    contentJp = answer.content_jp,
                                    type = answer.type,
                                    correct = answer.correct
                                )
                            )
                        }

                        // The resulting itemType is 1 when the first answer is not an image, and 0
                        // otherwise.
                        val isFullTextA = questionBean.answers[0].type != "image"
                        //执行答案随机排序
                        answerList.makeShuffle(itemsBean.option_random)

                        // The shuffle above runs after correctness was decided by answer index, so
                        // reordering cannot change isCorrect or selectIndex.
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
                                itemPic = resourcePath.splice(questionBean.screen_pic),
                                itemType = if (isFullTextA) 1 else 0)
                        )
                        // This counter advances once per question across all items, which keeps it
                        // in step with the flat log list.
                        indexOfQuestion++
                    }
                    // picture is an empty string when screen_pic is null or empty, and otherwise a
                    // path under the resource directory.
                    itemList.add(
                        CommonListeningCardEntity(
                            index = item.index,
                            screenText = item.screen_text,
                            screenJp = item.screen_jp,
                            questionDescription = item.question_description,
                            contentAudioPath = "$resourcePath/${item.audio_file}",
                            option_random = itemsBean.option_random,
                            picture = if (item.screen_pic.isNullOrEmpty()) "" else "$resourcePath/${item.screen_pic}",
                            questions = questionList
                        )
                    )
                }

                /*结果说明内容添加资源路径前缀*/
                itemsBean.result_tip?.let {
                    // Mutates the parsed result_tip in place, and only when its content is
                    // non-blank, so the wrapper built below receives the prefixed path.
                    if (!it.content.isNullOrBlank())
                        it.content = "$resourcePath/${it.content}"
                }

                // isPracticed is true only when is_completed equals 1, and currentIndex is the
                // item index found during the walk.
                val cardEntity = CommonListeningCardEntityWrapper(
                    guid = eikenRWLPracticeLogApiEntity.guid,
                    currentIndex = currentQuestionIndex,
                    resourceCode = viewModel.mResourceCode,
                    isPracticed = eikenRWLPracticeLogApiEntity.is_completed == 1,
                    result_tip = itemsBean.result_tip,
                    resourceId = resId,
                    audioFile = "${resourcePath}/${itemsBean.audio_file}",
                    screenText = itemsBean.screen_text,
                    entity = itemList
                )
                //put data
                scope.emit(ListeningPracticeStatusData(success = cardEntity))
            } else {
                scope.emit(ListeningPracticeStatusData(error = "Resource file not exists!"))
            }
        } else if (kResult is KResult.Error) {
            // Passes the repository's message through unchanged; a KResult that is neither Success
            // nor Error emits nothing.
            scope.emit(ListeningPracticeStatusData(error = kResult.errorMsg))
        }
    }
}
