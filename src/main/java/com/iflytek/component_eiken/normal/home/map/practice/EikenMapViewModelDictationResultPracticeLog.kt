/*
 * Builds the result data for a dictation exercise by fetching the practice log, parsing the same
 * local resource JSON, and pairing each resource item with the log item at the same position. The
 * log's percent_score values decide per-item correctness and the average score. The resource
 * supplies answers, audio, pictures and translations. Each call emits one
 * DictationResultStatusData, holding either a CommonDictationResultEntity or an error message.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_eiken.normal.api.EikenMapPracticeEntity
import com.iflytek.component_eiken.normal.subject.DictationResultStatusData
import com.iflytek.component_eiken.normal.subject.EikenDictationFileJsonEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonDictationItem
import com.iflytek.library_business.widget.result.CommonDictationResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

/**
 * 获取听抄生词本地资源，发送状态
 * @param resId Int
 */
internal suspend fun EikenMapViewModel.emitDictationResultStatus(
    scope: LiveDataScope<DictationResultStatusData>,
    resId: Int,
) {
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
            // A parse that is not valid and one with null data both lead to the same error status.
            if (resultEntity.valid && entity != null) {
                // Besides rejecting bad data, this check keeps the positional lookups into
                // logData.items in bounds and keeps the average below from dividing by zero.
                if (entity.items.isEmpty() || entity.items.size != logData.items.size) {
                    // 答题列表数量和资源文件的不统一
                    val errorData =
                        DictationResultStatusData(error = "Resource list index is not equals to log data!")
                    scope.emit(errorData)
                    return
                }

                val practiceList = mutableListOf<CommonDictationItem>()
                var totalScore = 0.0
                entity.items.forEachIndexed { index, item ->
                    totalScore += logData.items[index].percent_score
                    // subtitle prefers a non-blank subtitle_original, else answers; subtitleTrans
                    // prefers a non-blank subtitle_translate, else screen_jp; each falls back to
                    // an empty string.
                    practiceList.add(
                        CommonDictationItem(
                            contentAudioPath = resourcePath.splice(item.audio_file),
                            isAnswerRight = logData.items[index].percent_score.toInt() == 100,
                            rightAns = item.answers ?: "",
                            userAns = logData.items[index].answer_result,
                            translation = item.screen_jp ?: "",
                            picture = resourcePath.splice(item.screen_pic),
                            explanation = item.explanation,
                            subtitle = item.subtitle_original.takeIf { !it.isNullOrBlank() }
                                ?: item.answers ?: "",
                            subtitleTrans = item.subtitle_translate.takeIf { !it.isNullOrBlank() }
                                ?: item.screen_jp ?: ""
                        )
                    )
                }

                // The tip's content is rewritten in place on the parsed entity to a path under the
                // resource directory, and is left untouched when blank or when result_tip is null.
                entity.result_tip?.apply {
                    if (this.content.isNotBlank()) {
                        this.content = resourcePath + "/" + this.content
                    }
                }

                // totalScore is the mean of the per-item scores passed through keep2Decimals;
                // scores 100, 50 and 80 give 230 / 3 before that call.
                val resultWrapper = CommonDictationResultEntity(
                    totalScore = (totalScore / entity.items.size).keep2Decimals(),
                    answerList = practiceList,
                    result_tip = entity.result_tip
                )

                val dataWrapper =
                    DictationResultStatusData(success = resultWrapper)
                scope.emit(dataWrapper)
            } else {
                // 资源文件不存在
                val errData =
                    DictationResultStatusData(error = "Resource file not exists!")
                scope.emit(errData)
            }
        }
        is KResult.Error -> {
            // 接口返回错误
            val errData =
            DictationResultStatusData(error = logEntity.errorMsg)
            scope.emit(errData)
        }
    }
}
