/*
 * Turns one process-log item of the word-filling resource type into fill-in-the-blank card data.
 * It reads the item's JSON file from the word_filling resource directory. For each entry it builds
 * blank questions from the screen text and answer, plus a list of answer options, then wraps all
 * entries under the resource code. Items of other types yield null, and a missing file or an empty
 * item list yields a status with null data and an error message.
 */
package com.iflytek.component_homework.normal.subject.process

import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity.Companion.toBlankQuestionList
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.utils.parseJson
import java.io.File

/**
 * 填空进行日志解析
 */
internal object FillingWordPracticeLogTransform:(HwProcessLogApiEntity.Item)-> WordFillingStatusData?{
    override fun invoke(item: HwProcessLogApiEntity.Item): WordFillingStatusData? {
        //如果不是填空类型
        if(item.resource_type != HwPathUtils.HW_TYPE_KAWAI_FILLING_WORD){
            // Null tells the caller that this item is not a word-filling item.
            return null
        }
        //获取资源目录
        val resPath=HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_filling",item.resource_code)
        val resJsonPath=resPath+"/"+item.resource_code+".json"
        val jsonFile=File(resJsonPath)
        if(jsonFile.ableToGet()){
            val resultItem= jsonFile.readText().parseJson<CommonFillingWordFileEntity>()
            if(resultItem.items.isNotEmpty()){
                val tempList=ArrayList<CommonWordFillingItemEntity>()
                resultItem.items.forEach {
                    // 构造 选项卡片
                    val innerBlankQuestions=it.screen_text.toBlankQuestionList(it.answer)
                    val innerBlankAnswers=ArrayList<CommonFillingBlankAnswerEntity>()
                    // Each option records its position in the choose list before makeShuffle
                    // reorders the list according to the file's option_random flag, so a shuffled
                    // option still carries its pre-shuffle index.
                    it.choose.forEachIndexed { index, fillingWordFileChooseEntity ->
                        innerBlankAnswers.add(CommonFillingBlankAnswerEntity(fillingWordFileChooseEntity.index,
                            fillingWordFileChooseEntity.content,index,0,false,fillingWordFileChooseEntity.correct))
                    }
                    //进行打乱
                    innerBlankAnswers.makeShuffle(resultItem.option_random)
                    // option_random is read at file level, so every entry in one file shares the
                    // same shuffle setting.
                    val fillingQuesRelated=CommonWordFillingItemEntity(index = it.index,description = it.item_description,
                        topic = it.topic,questionString = it.screen_text,answerString = it.answer,
                        option_random = resultItem.option_random,explanation = it.explanation,
                        question = innerBlankQuestions,answer = innerBlankAnswers)
                    tempList.add(fillingQuesRelated)
                }
                val wrapper=CommonWordFillingEntityWrapper(resourceCode = item.resource_code,entities = tempList)
                return WordFillingStatusData(wrapper)
            }
            else
                return WordFillingStatusData(null,"Resource list index is not equals to log data!")
        }else
            return WordFillingStatusData(null,"Resource file not exists!")
    }

}
