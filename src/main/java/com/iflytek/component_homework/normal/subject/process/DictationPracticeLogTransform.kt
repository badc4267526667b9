/*
 * Turns one process-log item of the dictation resource type into dictation card data. It reads the
 * item's JSON file from the word_dictation resource directory, maps each entry to a
 * CommonDictationItemEntity, and wraps the list under the item's resource code. Items of any other
 * type yield null, and a missing file or an empty item list yields a status that holds only an
 * error message.
 */
package com.iflytek.component_homework.normal.subject.process

import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenDictationFileJsonEntity
import com.iflytek.component_homework.normal.subject.textbook.DictationPracticeStatusData
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.utils.parseJson
import java.io.File

/**
 * 听写练习日志转换处理
 */

internal object DictationPracticeLogTransform:(HwProcessLogApiEntity.Item)-> DictationPracticeStatusData?{
    override fun invoke(item: HwProcessLogApiEntity.Item): DictationPracticeStatusData? {
        //如果不是听写类型
        if(item.resource_type != HwPathUtils.HW_TYPE_KAWAI_DICTATION){
            // Null tells the caller that this item is not a dictation item.
            return null
        }
        //获取资源目录
        val resPath=HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_dictation",item.resource_code)
        // The JSON file sits inside the resource directory and is named after the resource code.
        val resJsonPath=resPath+"/"+item.resource_code+".json"
        val jsonFile=File(resJsonPath)
        if(jsonFile.ableToGet()){
            val resultItem= jsonFile.readText().parseJson<EikenDictationFileJsonEntity>()
            if(resultItem.items.isNotEmpty()){
                val tempList=ArrayList<CommonDictationItemEntity>()
                resultItem.items.forEach {
                    // Audio and picture paths are passed through resPath.splice, and a null
                    // keyboard value falls back to 0.
                    val related=CommonDictationItemEntity(it.index,resultItem.question_description, resPath.splice(it.audio_file),
                        it.screen_text,it.answers,arrayListOf(),
                        resPath.splice(it.screen_pic),false,"",
                        it.explanation,it.keyboard?:0)
                    tempList.add(related)
                }
                val wrapper=CommonDictationItemEntityWrapper(resourceCode = item.resource_code,entity = tempList)
                return DictationPracticeStatusData(wrapper)
            }
            else
                return DictationPracticeStatusData(null,"Resource list index is not equals to log data!")
        }else
            return DictationPracticeStatusData(null,"Resource file not exists!")

    }
}
