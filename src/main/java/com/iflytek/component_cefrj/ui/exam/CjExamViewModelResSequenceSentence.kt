/*
 * Loads a sentence-ordering resource from the JSON file named after resCode and emits it through
 * the LiveData scope. Each parsed item becomes a CommonSequenceSentenceEntity holding its options,
 * a token list built from its screen text, and one answer entry per option. All entities go into
 * one wrapper that is emitted once. If parsing fails or yields no data, a single error is emitted
 * instead.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_cefrj.ui.practice.CjMapSequenceSentenceFileEntity
import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntity
import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntityWrapper
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceAnswerTypeEntity
import com.iflytek.library_business.card.sequence_sentence.SequenceSentenceQuestionTypeEntity
import com.iflytek.library_business.path.CjPathUtils

import java.io.File

internal suspend fun LiveDataScope<SequenceSentenceStatusData>.resSequenceSentence(resCode: String, viewModel: CjExamViewModel) {
    val testBeans: MutableList<CommonSequenceSentenceEntity> = arrayListOf()
    // 题目文件
    val path = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("sequence", resCode)
    // The JSON sits in the resource directory for resCode and uses resCode as its base name.
    val file = File("$path/$resCode.json")
    val resourceParse = viewModel.resourceParser.resourceParse(file, CjMapSequenceSentenceFileEntity::class.java)
    if (resourceParse.valid) {
        val data: CjMapSequenceSentenceFileEntity? = resourceParse.data
        if (data != null) {
            val dataItems = data.items
            for (index in dataItems.indices) {
                val dataItem = dataItems[index]
                val chooseBeans: MutableList<CommonSequenceSentenceEntity.ChooseBean> = arrayListOf()
                // 选项
                dataItem.choose.forEachIndexed { pos, item ->
                    chooseBeans.add(CommonSequenceSentenceEntity.ChooseBean(index = item.index, correct = item.correct, content = item.content))
                }
                // question type
                val questionTypes: MutableList<SequenceSentenceQuestionTypeEntity> = arrayListOf()
                // Splitting on single spaces turns "I __ to school" into four tokens: (2,"I",0),
                // (0,"",1), (2,"to",2) and (2,"school",3). Two adjacent spaces produce an empty
                // token, which is stored as type 2 with empty text.
                val split = dataItem.screen_text.split(" ")
                split.forEachIndexed { idx, s ->
                    questionTypes.add(
                        // s 为__时类型为0，否则类型为2
                        SequenceSentenceQuestionTypeEntity(if ("__" == s) 0 else 2, if ("__" == s) "" else s, idx)
                    )
                }

                // answer type
                val answerType: MutableList<SequenceSentenceAnswerTypeEntity> = arrayListOf()
                // Answer entries follow choose in order. Each has type 3, the option text, its
                // correct flag and -1 as the last argument.
                dataItem.choose.forEachIndexed { pos, item ->
                    answerType.add(SequenceSentenceAnswerTypeEntity(3, item.content, item.correct, -1))
                }

                // Per-attempt fields start empty: practiced is false, answerResult is empty and
                // totalScore is 0. A null screen_jp becomes an empty string, while info_jp is
                // passed as it is.
                testBeans.add(CommonSequenceSentenceEntity(dataItem.index, practiced = false, screenText = dataItem.screen_text, screenTextJp = dataItem.screen_jp ?: "", info = dataItem.info, infoJp = dataItem.info_jp,
                    answer = dataItem.answer, topic = dataItem.topic, answerResult = "", totalScore = 0, questionDescription = dataItem.question_description, questionTypeEntities = questionTypes, answerTypeEntities = answerType, choose = chooseBeans
                ))
            }
            // 第三个参数使用默认值
            val wrapper = CommonSequenceSentenceEntityWrapper(
                false,
                0,
                guid = "",
                resourceId = 0,
                resourceCode = "",
                entity = testBeans
            )
            emit(SequenceSentenceStatusData(wrapper))
            // Returning here keeps the error emit below from running after a successful emit.
            return
        }
    }
    // 资源文件不存在时发送错误信息
    emit(SequenceSentenceStatusData(error = "Resource file not exists!"))
}
