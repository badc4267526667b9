/*
 * Loads a learner's free-description practice state for the current resource and emits it into a
 * LiveData scope. The practice log is fetched first with resId and mType. The local JSON for
 * mResourceCode is parsed only when that fetch succeeds. Each parsed item is copied into a display
 * entity whose media file names are joined onto the resource folder. Each call emits one
 * FreeDescriptionPracticeStatusData, holding either the items with log progress or an error
 * message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonFreeDescriptionItemEntity
import com.iflytek.library_business.card.CommonFreeDescriptionItemEntityWrapper
import com.iflytek.library_business.entity.CommonFreeDescriptionFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero

import java.io.File

suspend fun SubjectViewModel.freeDescriptionPracticeLog(
    context: LiveDataScope<FreeDescriptionPracticeStatusData>, resId: Int
) {
    // A KResult.Error skips all file work and only forwards its errorMsg.
    val response = repository.fetchEikenPracticeLogByEikenType(resId, mType)
    when (response) {
        is KResult.Success -> {
            val localRelativePath =
                "${EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("free_description", mResourceCode)}"
            // The JSON file is named after the resource code and sits inside the folder built
            // above, which is also the base for the audio and picture paths below.
            val filePath = "${localRelativePath}/$mResourceCode.json"
            val fileInstance = File(filePath)
            // 2.获取用户做题数据 ======================================================================
            val logData = response.data
            // 3.检查数据，返回结果 ======================================================================
            val parseResult = resourceParser.resourceParse(
                fileInstance, CommonFreeDescriptionFileEntity::class.java
            )
            val parseData = parseResult.data
            // An invalid parse or null data falls through to the missing-file error at the end.
            if (parseResult.valid && parseData != null) {
                // A null or empty item list takes the else branch and emits an error instead of an
                // empty success.
                if (parseData.items?.isNotEmpty() == true) {
                    // The wrapper emitted after this loop takes the log's current_index minus one,
                    // so 3 becomes 2 and 0 becomes -1. It counts only is_completed == 1 as
                    // completed.
                    val transferItems = mutableListOf<CommonFreeDescriptionItemEntity>()
                    parseData.items?.forEach {
                        transferItems.add(
                            CommonFreeDescriptionItemEntity(
                                it.index.orZero(),
                                it.topic.orEmpty(),
                                it.content.orEmpty(),
                                localRelativePath.splice(it.audio_file),
                                it.subtitle_original.orEmpty(),
                                it.subtitle_translate.orEmpty(),
                                it.samples?.map {
                                    // Each sample keeps only content and content_jp, with nulls
                                    // turned into empty strings, and a null samples list yields an
                                    // empty list.
                                    CommonFreeDescriptionItemEntity.Sample(
                                        it.content.orEmpty(), it.content_jp.orEmpty()
                                    )
                                }?.toMutableList() ?: mutableListOf(),
                                localRelativePath.splice(it.screen_pic)
                            )
                        )
                    }
                    // 返回最终数据
                    context.emit(
                        FreeDescriptionPracticeStatusData(
                            success = CommonFreeDescriptionItemEntityWrapper(
                                logData.guid.checkGUID(),
                                logData.current_index - 1,
                                mResourceCode,
                                logData.is_completed == 1,
                                transferItems
                            )
                        )
                    )
                } else {
                    context.emit(
                        FreeDescriptionPracticeStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                context.emit(FreeDescriptionPracticeStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            context.emit(
                FreeDescriptionPracticeStatusData(error = response.errorMsg)
            )
        }
    }
}
