/*
 * Builds the narration speaking card for a resource code from the JSON file named after that code
 * in its narration resource directory. The file goes through the view model's resourceParser, and
 * an invalid result or null data each emit an error. Otherwise only the first entry of items is
 * mapped into one CommonNarrationCardEntity. That card is wrapped with the resource code and fresh
 * practice state and emitted once.
 */
package com.iflytek.component_cefrj.ui.exam

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_cefrj.ui.practice.CjMapNarrationFileJsonEntity
import com.iflytek.library_business.card.CommonNarrationCardEntity
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.path.CjPathUtils
import java.io.File

/**
 * 叙述表达资源LiveData构建
 */
class NarrationLiveDataBuilder {
    companion object {
        fun build(model: CjExamViewModel,resCode: String): LiveData<NarrationStatusData> {
            return liveData {
                // 获取资源文件目录
                val resDir =
                    CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("narration", resCode)
                val resJson = File("$resDir/$resCode.json")
                val result = model.resourceParser.resourceParse(resJson,CjMapNarrationFileJsonEntity::class.java)
                val resource = result.data

                if (!result.valid) {
                    emit(NarrationStatusData(error = "Resource list index is not equals to log data!"))
                } else if (resource != null) {
                    // Only items[0] is read; its audio_file is joined onto resDir, and a null
                    // screen_jp becomes an empty string.
                    val result = CommonNarrationCardEntity(
                        resource.items[0].title,
                        resource.items[0].screen_text,
                        resource.items[0].screen_jp ?: "",
                        resource.items[0].instruction,
                        resource.items[0].instruction_jp,
                        "$resDir/${resource.items[0].audio_file}",
                        "",
                        "topic",
                        0.0,
                        if (resource.items[0].record_max_time > 0) resource.items[0].record_max_time else 60,
                        resource.items[0].evaluate_ppr,
                        0,
                        resource.items[0].question_description,
                        resource.items[0].before_text,
                        resource.items[0].text_jp,
                        resource.items[0].content,
                        resource.items[0].content_jp
                    )
                    // The wrapper starts at index 0, not practiced, resourceId 0, and without
                    // showing a last grade.
                    val data = CommonNarrationCardEntityWrapper(
                        resourceCode = resCode,
                        currentIndex = 0,
                        isPracticed = false,
                        resourceId = 0,
                        showLastGrade = false,
                        entity = result
                    )
                    emit(NarrationStatusData(success = data))
                } else {
                    emit(NarrationStatusData(error = "Resource list index is not equals to log data!"))
                }
            }
        }
    }
}
