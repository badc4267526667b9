package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_cefrj.ui.practice.CjListeningFileJsonEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.path.CjPathUtils
import java.io.File

/**
 * 聆听材料及选择题解析构造器
 */
class ListeningLiveDataBuilder {
    companion object {
        /**
         * Builds listening cards from <resDir>/<resCode>.json and emits exactly one status: either
         * data or an error message.
         */
        fun build(model: CjExamViewModel,resCode: String): LiveData<ListeningStatusData> {
            return liveData {
                // 获取资源文件目录
                val resDir =
                    CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("listening", resCode)
                val resJson = File("$resDir/$resCode.json")
                //解析主文件
                val result = model.resourceParser.resourceParse(resJson,CjListeningFileJsonEntity::class.java)
                val resource = result.data as CjListeningFileJsonEntity?
                if (!result.valid) {
                    emit(ListeningStatusData(errorMes = "Resource file not exists!"))
                } else if (resource != null) {
                    //解析子题 selection
                    val items = arrayListOf<CommonListeningCardEntity>()
                    var totalIndex = 0
                    resource.items.forEach {
                        val subQuestions = arrayListOf<CommonListeningCardEntity.ListeningQuestionBean>()
                        it.questions.forEachIndexed { index, selection ->
                            val answers = arrayListOf<CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean>()
                            selection.answers.forEach { answer ->
                                answers.add(
                                    CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                    index = answer.index,
                                    type = answer.type,
                                    resource_file = if ("image" == answer.type) "$resDir/${answer.content}" else answer.content,
                                    content_jp = answer.content_jp,
                                    correct = answer.correct
                                ))
                            }
                            // Reads the first answer before shuffling, so it reflects the file's
                            // order. This throws if a question has no answers.
                            val answerIsText = selection.answers[0].type != "image"
                            answers.shuffle()
                            // The sub-question index is its 1-based position within its item, so
                            // the third question gets index 3. question_index keeps the file's own
                            // index.
                            subQuestions.add(
                                CommonListeningCardEntity.ListeningQuestionBean(
                                    index = index + 1,
                                    question_index = selection.index,
                                    question_description = selection.screen_text,
                                    question_description_jp = selection.screen_jp ?: "",
                                    question_type = selection.type,
                                    0,
                                    0,
                                    isAnswered = false,
                                    answers = answers,
                                    isImageType = answerIsText
                                )
                            )
                            totalIndex++
                        }
                        // Audio and a non-empty screen_pic are resolved against resDir. A null or
                        // empty screen_pic becomes an empty string.
                        items.add(
                            CommonListeningCardEntity(
                                familyId = it.screen_text,
                                familyJp = it.screen_jp ?: "",
                                audioFile = "$resDir/${it.audio_files}",
                                id = it.index,
                                questionDescription = it.question_description,
                                image = if (!it.screen_pic.isNullOrEmpty()) {"$resDir/${it.screen_pic}" } else "",
                                questionBeans = subQuestions
                            )
                        )
                    }
                    val data = CommonListeningCardEntityWrapper(
                        "",
                        0,
                        "",
                        false,
                        currentIndex = 0,
                        exercise = items
                    )
                    emit(ListeningStatusData(data = data))
                } else {
                    emit(ListeningStatusData(errorMes = "Resource file not exists!"))
                }
            }
        }
    }
}
