/*
 * Loads the listening practice for one resource code from "<dir>/<resCode>.json" and builds three
 * levels: cards per item, questions per card, answers per question. Audio, pictures and image-type
 * answers get the resource directory prepended, while text answers keep their content. Each
 * question's itemType comes from its first JSON answer. Exactly one ListeningPracticeStatusData is
 * emitted, holding either the wrapped cards or a missing-file message.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.subject.EikenListeningFileJsonEntity
import com.iflytek.component_eiken.normal.subject.ListeningPracticeStatusData
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntity.ListeningQuestionBean
import com.iflytek.library_business.card.listening.CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.utils.parseJson
import java.io.File

/**
 * 听力题日志
 */
internal suspend fun LiveDataScope<ListeningPracticeStatusData>.listeningPracticeLog(resCode: String, viewModel: EikenTokyoViewModel) {
    val parentPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("listening", resCode)
    val file = File("$parentPath/$resCode.json")
    if (file.ableToGet()) {
        val jsonModel: EikenListeningFileJsonEntity = file.readText().parseJson()

        val assemblyData: ArrayList<CommonListeningCardEntity> = ArrayList<CommonListeningCardEntity>().apply {
            jsonModel.items.forEach { item ->

                val questions: ArrayList<ListeningQuestionBean> = ArrayList<ListeningQuestionBean>().apply {
                    // The counter starts again for every item, so question positions are numbered
                    // within their own card.
                    var order = 0
                    item.questions.forEach {
                        // Only answers whose type is "image" get parentPath prepended. Every other
                        // type keeps its JSON text, and content_jp is always copied unchanged.
                        val answers = ArrayList<ListeningAnswerBean>().apply {
                            it.answers.forEach { answer ->
                                this.add(ListeningAnswerBean(index = answer.index, content = if (answer.type == "image") parentPath + "/" + answer.content else answer.content, contentJp = answer.content_jp, type = answer.type, correct = answer.correct))
                            }
                        }
                        // The type is checked on the first JSON answer only, so each question
                        // needs at least one answer. For example, first type "image" gives
                        // itemType 0, and "text" gives 1.
                        val textType = it.answers[0].type != "image"
                        // This runs after textType is computed, so itemType reflects the JSON's
                        // first answer, not the answer that ends up first in the list.
                        answers.makeShuffle(jsonModel.option_random)

                        // the first argument is the 1-based position of the question within its item
                        this.add(ListeningQuestionBean(order + 1, index = it.index, screenText = it.screen_text, screenTextJp = it.screen_jp, type = it.type, 0, 0, explanation = it.explanation, false, itemPic = if (it.screen_pic.isNullOrBlank()) "" else parentPath + "/" + it.screen_pic, answers = answers, itemType = if (textType) 1 else 0))
                        // The increment comes after the add, so the first question gets position 1
                        // and the third gets 3.
                        order++
                    }
                }

                // The picture goes through splice, while the audio path is always concatenated,
                // even when audio_file is empty. A null question_description becomes "".
                this.add(CommonListeningCardEntity(screenText = item.screen_text, screenJp = item.screen_jp, contentAudioPath = parentPath + "/" + item.audio_file, index = item.index, questionDescription = item.question_description ?: "", picture = parentPath.splice(item.screen_pic), option_random = jsonModel.option_random, questions = questions))
            }
        }
        // As in the grammar loader, a non-blank result tip content is turned into a full path in
        // place, and a null tip stays null.
        jsonModel.result_tip?.let {
            if (it.content.isNotBlank()) {
                it.content = "$parentPath/${it.content}"
            }
        }

        // resourceId falls back to 0 when mResourceId holds no value.
        val data = ListeningPracticeStatusData(CommonListeningCardEntityWrapper(resourceId = viewModel.mResourceId.value?:0, resourceCode = resCode, result_tip = jsonModel.result_tip, entity = assemblyData), null)
        emit(data)
    } else {
        // A missing resource file yields null data with an error message.
        val data = ListeningPracticeStatusData(null, "Resource file not exists!")
        emit(data)
    }
}
