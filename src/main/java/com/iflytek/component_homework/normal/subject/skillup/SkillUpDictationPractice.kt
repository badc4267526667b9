/*
 * Loads dictation practice state for topicId by fetching the common practice log and parsing the
 * dictation JSON resource stored under the module's resource path, then emits one
 * DictationPracticeStatusData to liveData. When the resource is valid and non-empty, it first
 * posts the limit settings from the log to _hwLimitNumberResult. It then builds one dictation item
 * per resource item and wraps them with the log's GUID, current position and completion flag.
 * Other outcomes emit an error message, and a result that is neither Success nor Error emits
 * nothing.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.DictationPracticeStatusData
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 听写练习，获取数据
 */
internal suspend fun SkillUpViewModel.dictationPracticeStatus(liveData: LiveDataScope<DictationPracticeStatusData>, topicId: Int) {
    val result = repository.fetchSkillCommonPracticeLog(topicId, 2)
    if (result is KResult.Success) {
        val recordRootPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("dictation", mResourceCode)
        val jsonPath = "$recordRootPath/${mResourceCode}.json"
        val jsonFile = File(jsonPath)
        val entity = result.data
        /** 根据资源配置文件路径获取模块资源内容 */
        val resourceFileEntity = resourceParser.resourceParse(jsonFile, SuDictationFileJsonEntity::class.java)
        val fileData = resourceFileEntity.data
        if (resourceFileEntity.valid && fileData != null) {
            if (fileData.items.isNotEmpty()) {
                // The limit goes out through a separate LiveData via postValue and only on this
                // path, so error outcomes leave its previous value in place.
                HwLimitNumberEntity(entity.has_limit, entity.limit_number).run { _hwLimitNumberResult.postValue(this) }
                val dictationList = mutableListOf<CommonDictationItemEntity>()
                fileData.items.forEach {
                    // A null screen_text becomes "", a null keyboard becomes 0, and a null or
                    // blank subtitle_original falls back to the answers, so a subtitle of "  "
                    // with answers "cat" shows "cat".
                    val info = CommonDictationItemEntity(it.index, fileData.question_description, recordRootPath.splice(it.audio_file),
                            it.screen_text ?: "", it.subtitle_original.takeIf { it?.isNotBlank() == true } ?: it.answers.orEmpty(), picture = recordRootPath.splice(it.screen_pic),
                            answer = it.answers.orEmpty(), explanation = it.explanation, keyboardType = it.keyboard ?: 0)
                    dictationList.add(info)
                }
                // The log position is shifted down by one, so a current_index of 3 gives 2 and a
                // value of 0 gives -1.
                val currentIndex = entity.current_index - 1
                // Completed only when is_completed is exactly 1.
                val stem = CommonDictationItemEntityWrapper(entity.guid.checkGUID(), currentIndex, mResourceCode, entity.is_completed == 1, dictationList)
                val dictationData = DictationPracticeStatusData(success = stem)
                liveData.emit(dictationData)
            } else {
                val errorData = DictationPracticeStatusData(error = "Resource list index is not equals to log data!")
                liveData.emit(errorData)
            }
        } else {
            val errorData = DictationPracticeStatusData(error = "Resource file not exists!")
            liveData.emit(errorData)
        }
    } else if (result is KResult.Error) {
        val errorData = DictationPracticeStatusData(error = result.errorMsg)
        liveData.emit(errorData)
    }
}
