/*
 * Builds the word-filling exercise for a resource code and exposes it as a LiveData that emits one
 * WordFillingStatusData. On the IO dispatcher it reads <res dir>/<resCode>.json under the
 * word_filling module folder and parses it as CommonFillingWordFileEntity. It then converts each
 * item, in file order, into a CommonWordFillingItemEntity that holds its blank-question list and
 * its option list. The items are wrapped with the resource code and emitted as success; a file
 * that ableToGet rejects, or an empty item list, emits a null payload with an error message.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_eiken.normal.subject.WordFillingStatusData
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.utils.parseJson
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 *  拼字填空模块的[LiveData]数据状态提供方
 */
internal object WordFillingPracticeLogProvider : (String) -> LiveData<WordFillingStatusData> {

    override fun invoke(
        resCode: String
    ): LiveData<WordFillingStatusData> {
        // Runs once an observer is active, keeping file I/O and parsing off the main thread; every
        // branch below ends in a single emit.
        return liveData(Dispatchers.IO) {

            // 资源文件路径
            val resFilePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "word_filling", resCode
            ) + "/$resCode.json"

            // 资源描述文件
            val resFile = File(resFilePath)

            // 文件存在可读时进行资源数据模型转换否则返回错误信息
            if (resFile.ableToGet()) {
                // 资源文件实体类
                val resEntity =
                    resFile.readText().parseJson<CommonFillingWordFileEntity>()

                // With no items there is nothing to practise, so the empty case goes to the error
                // branch instead of emitting an empty success.
                if (resEntity.items.isNotEmpty()) {
                    // 题目对象集合
                    val original = ArrayList<CommonWordFillingItemEntity>().apply {
                        resEntity.items.forEach {
                            // 拼字空格选项对象集合
                            val selectEntity = ArrayList<CommonFillingBlankAnswerEntity>()
                            // position is the option's position in the choose list, while
                            // index keeps the file's own value, so the two can differ. For the
                            // third entry, position is 2 whatever the file's index says.
                            it.choose.forEachIndexed { index, choose ->
                                selectEntity.add(
                                    CommonFillingBlankAnswerEntity(
                                        index = choose.index,
                                        content = choose.content,
                                        position = index,
                                        correctPos = choose.correct
                                    )
                                )
                            }
                            // Unlike the dictation data, the description comes from each item's
                            // own item_description rather than a file-level field. The raw
                            // screen_text and answer are also kept next to the parsed question
                            // list built from them.
                            add(
                                CommonWordFillingItemEntity(
                                    index = it.index,
                                    description = it.item_description,
                                    topic = it.topic,
                                    questionString = it.screen_text,
                                    answerString = it.answer,
                                    explanation = it.explanation,
                                    question = with(CommonFillingBlankQuestionEntity) {
                                        // The with block brings the companion object of
                                        // CommonFillingBlankQuestionEntity into scope, so its
                                        // toBlankQuestionList extension can be called on
                                        // screen_text with the item's answer as the argument.
                                        it.screen_text.toBlankQuestionList(it.answer)
                                    },
                                    answer = selectEntity
                                )
                            )
                        }
                    }

                    // The success argument is passed by name and the message is left at its
                    // default, while the error branches below pass a null payload and a message by
                    // position.
                    emit(
                        WordFillingStatusData(
                            success = CommonWordFillingEntityWrapper(resourceCode = resCode, entities = original)
                        )
                    )
                } else {
                    emit(
                        WordFillingStatusData(
                            null,
                            "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                emit(WordFillingStatusData(null, "Resource file not exists!"))
            }
        }
    }
}
