/*
 * Builds the practice-screen state for a free-description topic by joining the server practice log
 * (fetched with type 2) to a local JSON resource file in the module's resource directory. Each
 * call emits exactly one value into the LiveData scope: either a wrapper holding the mapped items
 * and practice progress, or an error string. A server error, an invalid or missing resource file,
 * and item lists of different or zero length are each reported as errors. The resource file's
 * items supply the content, and the log supplies the identifier, progress index and completion
 * flag.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonFreeDescriptionItemEntity
import com.iflytek.library_business.card.CommonFreeDescriptionItemEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

internal suspend fun EikenRwlViewModel.loadFreeDescriptionPracticeStatus(scope: LiveDataScope<FreeDescriptionPracticeStatusData>, topicId: Int) {
    when (val dataResult = repository.fetchPracticeLog(topicId, 2)) {
        is KResult.Success -> {
            val remoteResDirPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("free_description", mResourceCode)
            val logFile = File("$remoteResDirPath/${mResourceCode}.json")

            val logData: RWLPracticeLogApiEntity = dataResult.data
            // The parsed file's items supply all per-item content, so the log's own item entries
            // are used here only for their count.
            val resultWrapper = resourceParser.resourceParse(logFile, FreeDescriptionFileJsonEntity::class.java)
            // The resource file must list exactly as many items as the practice log
            val listIndiceEqual = resultWrapper.data?.let { it.items.isNotEmpty() && it.items.size == logData.items.size } == true

            // Validity is checked before the length match, so an unreadable file is reported as
            // missing even when the counts would also differ.
            if (resultWrapper.valid && resultWrapper.data != null) {
                // An empty resource list fails here too, even if the log is also empty (0 against
                // 0 still gives false).
                if (listIndiceEqual) {
                    val entityList = ArrayList<CommonFreeDescriptionItemEntity>()
                    for (item in resultWrapper.data!!.items) {
                        entityList.add(
                            CommonFreeDescriptionItemEntity(
                                item.index, item.topic,
                                item.content, "$remoteResDirPath/${item.audio_file}",
                                item.subtitle_original, item.subtitle_translate,
                                item.samples.map {
                                    CommonFreeDescriptionItemEntity.Sample(it.content, it.content_jp)
                                }.toMutableList(), remoteResDirPath.splice(item.screen_pic)
                            )
                        )
                    }
                    // Log fields are converted here: current_index is shifted down by one (3
                    // becomes 2), and only is_completed equal to 1 counts as completed.
                    @Suppress("SpellCheckingInspection")
                    val wrapper = CommonFreeDescriptionItemEntityWrapper(
                        logData.guid.checkGUID(), logData.current_index - 1,
                        mResourceCode, logData.is_completed == 1, entityList
                    )
                    scope.emit(FreeDescriptionPracticeStatusData(success = wrapper))
                } else {
                    scope.emit(FreeDescriptionPracticeStatusData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                scope.emit(FreeDescriptionPracticeStatusData(error = "Resource file not exists!"))
            }
        }

        is KResult.Error -> {
            scope.emit(FreeDescriptionPracticeStatusData(error = dataResult.errorMsg))
        }
    }
}
