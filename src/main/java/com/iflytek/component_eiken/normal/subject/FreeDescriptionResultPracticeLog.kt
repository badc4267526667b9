/*
 * Builds the result view for a free-description practice by pairing each parsed resource item with
 * the learner's logged answer at the same position. The practice log is fetched for resId and
 * mType. On success the JSON resource for mResourceCode is parsed from its local folder, and that
 * folder path also prefixes each item's audio and picture file. Each call emits one
 * FreeDescriptionResultStatusData, holding either the merged items or an error message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.entity.CommonFreeDescriptionFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonFreeDescriptionItem
import com.iflytek.library_business.widget.result.CommonFreeDescriptionResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero

import java.io.File

suspend fun SubjectViewModel.freeDescriptionResultPracticeLog(
    context: LiveDataScope<FreeDescriptionResultStatusData>, resId: Int
) {
    val response = repository.fetchEikenPracticeLogByEikenType(
        resId, mType
    )
    when (response) {
        is KResult.Success -> {
            val localRelativePath =
                "${EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("free_description", mResourceCode)}"
            val filePath = "${localRelativePath}/$mResourceCode.json"
            val fileInstance = File(filePath)
            // 2.获取用户做题数据 ======================================================================
            val logData = response.data
            // 3.检查数据，返回结果 ======================================================================
            val parseResult = resourceParser.resourceParse(
                fileInstance, CommonFreeDescriptionFileEntity::class.java
            )
            val parseData = parseResult.data
            val logItems = logData.items
            // Both the parsed file and the log's items list are required. A null in either, or an
            // invalid parse, reports the resource file as missing.
            if (parseResult.valid && parseData != null && logItems != null) {
                // Items are matched by list position, so the two lists must have equal, non-zero
                // length. For example, 4 resource items and 3 log entries emit the mismatch error.
                if (parseData.items?.isNotEmpty() == true && parseData.items?.size == logItems.size) {
                    // The collected items are later wrapped with a fixed 0.0 as the result
                    // entity's first constructor argument.
                    val transferItems = mutableListOf<CommonFreeDescriptionItem>()
                    parseData.items?.forEachIndexed { index, item ->
                        val log = logItems[index]
                        // answer_result comes from the log entry at the same index, while every
                        // other field comes from the resource item.
                        transferItems.add(
                            CommonFreeDescriptionItem(
                                item.index.orZero(),
                                item.topic.orEmpty(),
                                log.answer_result,
                                item.content.orEmpty(),
                                localRelativePath.splice(item.audio_file),
                                item.subtitle_original.orEmpty(),
                                item.subtitle_translate.orEmpty(),
                                localRelativePath.splice(item.screen_pic),
                                item.samples?.map {
                                    // Null sample text becomes an empty string, and a null samples
                                    // list becomes an empty list.
                                    CommonFreeDescriptionItem.Sample(
                                        it.content.orEmpty(),
                                        it.content_jp.orEmpty()
                                    )
                                }?.toMutableList() ?: mutableListOf(),
                                item.past_exam_info.orEmpty()
                            )
                        )
                    }
                    // 返回最终数据
                    context.emit(
                        FreeDescriptionResultStatusData(
                            success = CommonFreeDescriptionResultEntity(
                                0.0, transferItems
                            )
                        )
                    )
                } else {
                    context.emit(
                        FreeDescriptionResultStatusData(error = "Resource list index is not equals to log data!")
                    )
                }
            } else {
                context.emit(FreeDescriptionResultStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // On a KResult.Error no file is read, and the repository's errorMsg is forwarded
            // unchanged.
            context.emit(
                FreeDescriptionResultStatusData(
                    error = response.errorMsg
                )
            )
        }
    }
}
