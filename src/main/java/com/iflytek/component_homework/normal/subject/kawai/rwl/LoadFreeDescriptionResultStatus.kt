/*
 * Builds the result-screen state for a free-description topic by fetching the practice log with
 * type 2 replaced by 1 and pairing it, item by item, with the same local JSON resource file used
 * by the practice screen. It first posts the attempt-limit information to the view model's limit
 * LiveData, then emits a result entity whose items combine the resource content with each logged
 * answer result. Each call emits exactly one value, and server, missing-file and length-mismatch
 * failures become error strings. Resource items and log items are matched by position, not by
 * their index field.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonFreeDescriptionItem
import com.iflytek.library_business.widget.result.CommonFreeDescriptionResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

internal suspend fun EikenRwlViewModel.loadFreeDescriptionResultStatus(scope: LiveDataScope<FreeDescriptionResultStatusData>, topicId: Int) {
    when (val dataResult = repository.fetchPracticeLog(topicId, 1)) {
        is KResult.Success -> {
            val remoteResDirPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("free_description", mResourceCode)
            val logFile = File("$remoteResDirPath/${mResourceCode}.json")

            val logData: RWLPracticeLogApiEntity = dataResult.data
            val resultWrapper = resourceParser.resourceParse(logFile, FreeDescriptionFileJsonEntity::class.java)
            // The resource file must list exactly as many items as the practice log
            val listIndiceEqual = resultWrapper.data?.let { it.items.isNotEmpty() && it.items.size == logData.items.size } == true

            if (resultWrapper.valid && resultWrapper.data != null) {
                if (listIndiceEqual) {
                    // The limit is posted only when the resource file and log agree, and postValue
                    // delivers it asynchronously, so observers may see it after the emitted
                    // result.
                    _hwLimitNumberResult.postValue(HwLimitNumberEntity(logData.has_limit, logData.limit_number))
                    val entityList = ArrayList<CommonFreeDescriptionItem>()

                    // Position i pairs the i-th resource item with the i-th log item to take its
                    // answer result.
                    for ((i, item) in resultWrapper.data!!.items.withIndex()) {
                        entityList.add(
                            CommonFreeDescriptionItem(
                                item.index, item.topic,
                                logData.items[i].answer_result, item.content,
                                remoteResDirPath.splice(item.audio_file),
                                item.subtitle_original, item.subtitle_translate,
                                remoteResDirPath.splice(item.screen_pic),
                                item.samples.map {
                                    CommonFreeDescriptionItem.Sample(it.content, it.content_jp)
                                }.toMutableList()
                            )
                        )
                    }

                    // The entity is always built with a constant 0.0 as its first argument,
                    // together with the mapped items.
                    val result = CommonFreeDescriptionResultEntity(0.0, entityList)
                    scope.emit(FreeDescriptionResultStatusData(success = result))
                } else {
                    scope.emit(FreeDescriptionResultStatusData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                scope.emit(FreeDescriptionResultStatusData(error = "Resource file not exists!"))
            }
        }

        is KResult.Error -> {
            scope.emit(FreeDescriptionResultStatusData(error = dataResult.errorMsg))
        }
    }
}
