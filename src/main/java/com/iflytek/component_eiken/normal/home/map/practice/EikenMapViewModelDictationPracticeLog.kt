/*
 * Loads a learner's dictation practice log through the repository, then parses the matching local
 * word-dictation resource JSON and merges the two into a CommonDictationItemEntityWrapper emitted
 * on the given LiveDataScope. Each call emits exactly one DictationPracticeStatusData. It is a
 * success with the wrapper, or an error for a failed log request, an unusable resource parse, or
 * an item count that differs between resource and log. Items come from the resource file, while
 * the log supplies the guid, resume position and completion flag.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_eiken.normal.api.EikenMapPracticeEntity
import com.iflytek.component_eiken.normal.subject.EikenDictationFileJsonEntity
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * 获取听抄生词本地资源，发送状态
 * @param resId Int
 */
internal suspend fun EikenMapViewModel.emitDictationPracticeStatus(
    scope: LiveDataScope<DictationPracticeStatusData>,
    resId: Int,
) {
    // The resource file is only read once the log request succeeds; an error result is forwarded
    // with its message unchanged.
    val logEntity = repository.getEikenMapPracticeLog(resId)
    when (logEntity) {
        is KResult.Success -> {
            // 接口返回日志文件信息，开始解析原始资源文件
            val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "word_dictation", mResourceCode
            )
            val resourceFile = File("${resourcePath}/${mResourceCode}.json")
            val logData: EikenMapPracticeEntity = logEntity.data

            val resultEntity =
                resourceParser.resourceParse(
                    resourceFile, EikenDictationFileJsonEntity::class.java
                )
            val entity = resultEntity.data
            // A parse that is not valid and one whose data is null both end in the same error
            // status below.
            if (resultEntity.valid && entity != null) {
                // An empty resource list is rejected as well as a count mismatch; returning right
                // after the emit keeps a success status from also being sent.
                if (entity.items.isEmpty() || entity.items.size != logData.items.size) {
                    // 答题列表数量和资源文件的不统一
                    val errorData =
                        DictationPracticeStatusData(error = "Resource list index is not equals to log data!")
                    scope.emit(errorData)
                    return
                }

                val practiceList = mutableListOf<CommonDictationItemEntity>()
                // List order follows the resource items; subtitle prefers a non-blank
                // subtitle_original, then answers, then an empty string.
                entity.items.forEach { item ->
                    practiceList.add(
                        CommonDictationItemEntity(
                            index = item.index,
                            description = entity.question_description,
                            contentAudioPath = resourcePath.splice(item.audio_file),
                            content = item.screen_text ?: "",
                            subtitle = item.subtitle_original.takeIf { !it.isNullOrBlank() }
                                ?: item.answers ?: "",
                            picture = resourcePath.splice(item.screen_pic),
                            answer = item.answers ?: "",
                            explanation = item.explanation,
                            keyboardType = item.keyboard ?: 0
                        )
                    )
                }

                // currentIndex subtracts one from the log's current_index, so a logged value of 3
                // becomes 2; isPracticed is true only when is_completed is exactly 1.
                val wrapper = CommonDictationItemEntityWrapper(
                    guid = logData.guid.checkGUID(),
                    resourceCode = mResourceCode,
                    currentIndex = logData.current_index - 1,
                    entity = practiceList,
                    isPracticed = logData.is_completed == 1
                )

                val dataWrapper =
                    DictationPracticeStatusData(success = wrapper)
                scope.emit(dataWrapper)
            } else {
                // 资源文件不存在
                val errData =
                    DictationPracticeStatusData(error = "Resource file not exists!")
                scope.emit(errData)
            }
        }
        is KResult.Error -> {
            // 接口返回错误
            val errData =
                DictationPracticeStatusData(error = logEntity.errorMsg)
            scope.emit(errData)
        }
    }
}
