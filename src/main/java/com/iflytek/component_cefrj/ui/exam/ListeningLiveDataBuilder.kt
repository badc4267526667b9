/*
 * Builds listening exam cards for a resource code from the JSON file named after that code in its
 * listening resource directory. The file is parsed through the view model's resourceParser, and an
 * invalid result or null data each emit an error. Otherwise every item becomes a
 * CommonListeningCardEntity with its sub-questions and shuffled answers, and relative audio,
 * picture and image-answer paths are joined onto the resource directory. One ListeningStatusData
 * is emitted per load.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_cefrj.ui.practice.CjListeningFileJsonEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.card.listening.ListeningEntity
import com.iflytek.library_business.path.CjPathUtils
import java.io.File

/**
 * 聆听材料及选择题解析构造器
 */
class ListeningLiveDataBuilder {
    companion object {
        fun build(model: CjExamViewModel,resCode: String): LiveData<ListeningStatusData> {
            return liveData {
                // 获取资源文件目录
                val resDir =
                    CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("listening", resCode)
                // The main file name repeats the resource code, so code L01 reads
                // <resDir>/L01.json.
                val resJson = File("$resDir/$resCode.json")
                //解析主文件
                val result = model.resourceParser.resourceParse(resJson,CjListeningFileJsonEntity::class.java)
                val resource = result.data
                // Validity is checked before data, so an invalid parse reports an error even when
                // data is present.
                if (!result.valid) {
                    emit(ListeningStatusData(error = "Resource file not exists!"))
                } else if (resource != null) {
                    //解析子题 selection
                    val items = arrayListOf<CommonListeningCardEntity>()
                    var totalIndex = 0
                    resource.items.forEach {
                        val subQuestions = arrayListOf<CommonListeningCardEntity.ListeningQuestionBean>()
                        // index is the position within this item, so qIndex restarts at 1 for each
                        // item: three questions give qIndex 1, 2, 3, while index keeps the file's
                        // own value.
                        it.questions.forEachIndexed { index, selection ->
                            val answers = arrayListOf<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                            selection.answers.forEach { answer ->
                                answers.add(
                                    CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                    index = answer.index,
                                    type = answer.type,
                                    content = if ("image" == answer.type) "$resDir/${answer.content}" else answer.content,
                                    contentJp = answer.content_jp,
                                    correct = answer.correct
                                ))
                            }
                            // The item type comes from the first answer as it appears in the file.
                            // It is read from selection.answers, not the shuffled copy, so the
                            // shuffle below cannot change it.
                            val answerIsText = selection.answers[0].type != "image"
                            // Answer order is randomised per question; each answer still carries
                            // its index and correct flag.
                            answers.shuffle()
                            // Each question starts unsubmitted, with selectIndex 0 and score 0; a
                            // null screen_jp becomes an empty string.
                            subQuestions.add(
                                CommonListeningCardEntity.ListeningQuestionBean(
                                    qIndex = index + 1,
                                    index = selection.index,
                                    screenText = selection.screen_text,
                                    screenTextJp = selection.screen_jp ?: "",
                                    type = selection.type,
                                    selectIndex = 0,
                                    totalScore = 0,
                                    isSubmit = false,
                                    answers = answers,
                                    itemType = if (answerIsText) ListeningEntity.QUESTION_TYPE_TEXT else ListeningEntity.QUESTION_TYPE_IMAGE
                                )
                            )
                            totalIndex++
                        }
                        // Audio is always joined onto resDir. The picture path is built only when
                        // screen_pic is neither null nor empty, and is an empty string otherwise.
                        items.add(
                            CommonListeningCardEntity(
                                screenText = it.screen_text,
                                screenJp = it.screen_jp ?: "",
                                contentAudioPath = "$resDir/${it.audio_files}",
                                index = it.index,
                                questionDescription = it.question_description,
                                picture = if (!it.screen_pic.isNullOrEmpty()) {"$resDir/${it.screen_pic}" } else "",
                                questions = subQuestions
                            )
                        )
                    }
                    // The wrapper holds the items in file order with resourceId 0.
                    val data = CommonListeningCardEntityWrapper(
                        "",
                        0,
                        "",
                        false,
                        resourceId = 0,
                        entity = items
                    )
                    emit(ListeningStatusData(success = data))
                } else {
                    emit(ListeningStatusData(error = "Resource file not exists!"))
                }
            }
        }
    }
}
