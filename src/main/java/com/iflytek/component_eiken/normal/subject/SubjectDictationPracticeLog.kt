/*
 * Fetches the user's dictation practice log, reads the dictation resource JSON from that resource
 * code's directory, and emits one status value into the LiveData scope. Each resource item is
 * mapped in file order into a CommonDictationItemEntity. The log adds the record guid, the resume
 * position and the completion flag around that list. A failed fetch passes its message on; an
 * invalid or missing resource file, or an empty item list, emits a fixed error string instead.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 解析 语音听写 答题记录
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun LiveDataScope<DictationPracticeStatusData>.emitDictationPracticeLog(
    model: SubjectViewModel,
    resId: Int
) {
    // The log is requested by resource id and the view model's type; only Success and Error are
    // handled, so any other result kind emits nothing.
    val apiResult = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)
    if (apiResult is KResult.Success) {
        val resourceRelativePath =
            EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_dictation", model.mResourceCode)
        // The JSON file is named after the resource code inside that code's own directory, e.g.
        // code X gives "<dir>/X.json"; audio and picture paths below are spliced onto the same
        // directory.
        val resourceJsonFilePath = "$resourceRelativePath/${model.mResourceCode}.json"
        val resourceJsonFile = File(resourceJsonFilePath)
        val logDataEntity = apiResult.data as EikenRWLPracticeLogApiEntity?

        val resJsonEntityWrapper =
            model.resourceParser.resourceParse<EikenDictationFileJsonEntity>(
                resourceJsonFile,
                EikenDictationFileJsonEntity::class.java
            )
        val resJsonEntity = resJsonEntityWrapper.data
        // Both the wrapper's valid flag and non-null data are required; failing either one gives
        // the "Resource file not exists!" error.
        if (resJsonEntityWrapper.valid && resJsonEntity != null) {
            if (resJsonEntity.items.isNotEmpty()) {
                val mList: MutableList<CommonDictationItemEntity> = mutableListOf()
                // Inside apply, question_description belongs to the whole file, so every mapped
                // item gets the same description.
                resJsonEntity.apply {
                    for (item in items) {
                        mList.add(
                            CommonDictationItemEntity(
                                index = item.index,
                                description = this.question_description,
                                contentAudioPath = resourceRelativePath.splice(item.audio_file),
                                content = item.screen_text ?: "",
                                subtitle = if (item.subtitle_original.isNullOrBlank()) {
                                    // The subtitle falls back to the answer text when
                                    // subtitle_original is null or blank, e.g. a blank original
                                    // with answers "cat" shows "cat".
                                    item.answers ?: ""
                                } else {
                                    // This branch is only reached with a non-blank original, so
                                    // the elvis default only satisfies the nullable type.
                                    item.subtitle_original ?: ""  // 注意顺序
                                },
                                picture = resourceRelativePath.splice(item.screen_pic),
                                answer = item.answers ?: "",
                                explanation = item.explanation,
                                keyboardType = item.keyboard ?: 0
                            )
                        )
                    }
                }

                // current_index is shifted down by one, so current_index 3 gives currentIndex 2 and
                // current_index 0 gives -1.
                val data = CommonDictationItemEntityWrapper(
                    guid = logDataEntity!!.guid.checkGUID(),  // 记录唯一标记
                    currentIndex = logDataEntity.current_index - 1,  // 当前最后一项答题记录
                    resourceCode = model.mResourceCode,
                    isPracticed =  logDataEntity.is_completed == 1,   // 是否完成答题 true 完成 false 未完成
                    entity = mList  // 题列表
                )
                // The list keeps the JSON order rather than being sorted by each item's index
                // field.
                emit(DictationPracticeStatusData(success = data))
            } else {
                emit(DictationPracticeStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            emit(DictationPracticeStatusData(error = "Resource file not exists!"))
        }


    } else if (apiResult is KResult.Error) {
        emit(DictationPracticeStatusData(error = apiResult.errorMsg))
    }
}
