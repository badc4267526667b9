/*
 * Builds the data for the quick-answer result screen. It fetches the practice log for a resource,
 * parses the matching local JSON resource file, and pairs log items with resource items by
 * position. Each pair becomes a title row, a wildcard row and one answer row per sample answer,
 * and the rows are emitted to the LiveData scope as one success. When the fetch, the parse or the
 * size check fails, an error message is emitted instead.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity
import com.iflytek.library_business.widget.result.quickanswer.QuickAnswerMultipleItem
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import java.io.File

/**
 * Emits at most one value to scope. Nothing is emitted if logResult is neither Success nor Error.
 */
internal suspend fun SubjectViewModel.quickAnswerResultLog(
    scope: LiveDataScope<QuickAnswerResultStatusData>, resId: Int
) {
    val logResult = repository.fetchEikenPracticeLogByEikenType(resId, mType)
    if (logResult is KResult.Success) {
        val curLogData = logResult.data
        val absFolderPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "quick_answer", mResourceCode
        )
        // The resource JSON is read from <folder>/<mResourceCode>.json, and the same folder is
        // used below as the prefix for image and audio paths.
        val absFilePath = "$absFolderPath/$mResourceCode.json"
        val file = File(absFilePath)
        val parser = resourceParser
        val resParseResult = parser.resourceParse(file, QuickAnswerFileJsonEntity::class.java)
        val quickAnswerResFileEntity = resParseResult.data

        val logItems = curLogData.items
        // An invalid parse, a null parsed entity and null log items all lead to the same "Resource
        // file not exists!" error.
        if (resParseResult.valid && quickAnswerResFileEntity != null && logItems != null) {
            val resItems = quickAnswerResFileEntity.items
            val resSize = resItems.size
            val logSize = logItems.size
            // Pairing by index needs equal sizes; for example, 3 resource items and 2 log items
            // produce the mismatch error. An empty resource list also takes the error branch, even
            // when the log is empty too.
            if (resItems.isNotEmpty() && resSize == logSize) {
                val quickAnswerResultItems = mutableListOf<QuickAnswerMultipleItem>()
                logItems.forEachIndexed { id, item ->
                    // id 1.2.3...
                    val index = id + 1
                    val abstractRes = resItems[id]
                    // Only the first progress entry of type "audio" supplies subtitles and
                    // question audio. Without one, both subtitles are empty and the audio path is
                    // "".
                    val abstractResSample = abstractRes.progress.firstOrNull { it.type == "audio" }
                    // question title row
                    quickAnswerResultItems.add(
                        QuickAnswerMultipleItem(
                            "No.${index}",
                            abstractResSample?.subtitle_en ?: "",
                            abstractResSample?.subtitle_jp ?: "",
                            "$absFolderPath/${abstractRes.screen_image}",
                            if (abstractResSample?.audio_path.isNullOrBlank()) "" else "$absFolderPath/${abstractResSample?.audio_path}",
                            item.sound_file,
                            score = item.percent_score.fivePointConverter(),
                            itemType = 1
                        )
                    )
                    // wildcard row
                    quickAnswerResultItems.add(
                        QuickAnswerMultipleItem(
                            itemType = 3
                        )
                    )
                    // Answer rows come from every progress entry, not just the audio one.
                    // answerIndex restarts per entry, so two entries with two answers each are
                    // numbered 1, 2, 1, 2.
                    abstractRes.progress.forEach { innerProgress ->
                        innerProgress.answer?.forEachIndexed { answerIndex, answerBean ->
                            // answer row
                            quickAnswerResultItems.add(
                                QuickAnswerMultipleItem(
                                    answerText = "${answerIndex + 1}.${answerBean.sample_answer}",
                                    answerTextTrans = answerBean.translation,
                                    contentAudioPath = (absFolderPath.splice(answerBean.audio_path)),
                                    itemType = 2
                                )
                            )
                        }
                    }
                }
                // The overall score is passed both converted to the five-point scale and as the
                // raw percent.
                scope.emit(
                    QuickAnswerResultStatusData(
                        success = CommonQuickAnswerResultEntity(
                            quickAnswerResultItems,
                            curLogData.percent_score.fivePointConverter(),
                            curLogData.percent_score
                        )
                    )
                )
            } else {
                scope.emit(QuickAnswerResultStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            scope.emit(QuickAnswerResultStatusData(error = "Resource file not exists!"))
        }
    } else if (logResult is KResult.Error) scope.emit(
        QuickAnswerResultStatusData(error = logResult.errorMsg)
    )
}
