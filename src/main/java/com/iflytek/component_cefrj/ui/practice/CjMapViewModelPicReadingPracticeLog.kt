/*
 * Builds the pic_reading practice-detail state for one resource by merging the stored practice log
 * with the resource's JSON description, pairing their items by position into speaking cards. Every
 * handled outcome is sent once through emit on the LiveDataScope: either a card wrapper or an
 * error string. The extension reads repository, resourceParser and mResourceCode from
 * CjMapViewModel.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * 看图说话 - 唤起练习详情
 */
suspend fun CjMapViewModel.loadPicReadingPracticeLog(
    result: LiveDataScope<WordPracticeStatusData>,
    resId: Int,
) {
    // 读取练习记录数据
    val practiceLogResult = repository.getMapCommonPracticeLog(resId)
    if (practiceLogResult is KResult.Success) {
        // mResourceCode names both the resource directory and the JSON file inside it, and the
        // audio and picture paths below are also resolved against resDir.
        val resDir = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("pic_reading", mResourceCode)
        val resJsonFile = File("$resDir/$mResourceCode.json")
        val resourceLogData = practiceLogResult.data
        // 读取资源列表数据
        val resourceFileResult = resourceParser.resourceParse(resJsonFile, PicReadingFileJsonEntity::class.java)
        val resFileData = resourceFileResult.data
        // A parse that is invalid or returns null data is reported as a missing file, whatever the
        // actual cause.
        if (resourceFileResult.valid && resFileData != null) {
            // Log entries and resource items are paired by index, so equal sizes keep items[index]
            // in range; an empty resource list is rejected even when the log is empty too.
            if (resFileData.items.isNotEmpty() && (resFileData.items.size == resourceLogData.items.size)) {
                val itemList = mutableListOf<CommonSpeakingCardEntity>()
                for ((index,logs) in resourceLogData.items.withIndex()) {
                    val item = resFileData.items[index]
                    // Scores, the recording path and the evaluated markup come from the log, while
                    // text, audio, picture and time limit come from the resource item. Each card
                    // starts with isPracticed false, an empty evaluate_html falls back to
                    // screen_en_text, and short_phrase equal to 1 turns on sentenceSpecialTreat.
                    val baseCard = CommonSpeakingCardEntity(
                        originRenderContent = item.screen_en_text,
                        contentAudioPath = "$resDir/${item.audio_file}",
                        recordAudioPath = logs.sound_file,
                        originalEvaluatingText = item.evaluate_text,
                        category = item.evaluate_type,
                        accuracyScore = logs.accuracy_score,
                        fluencyScore = logs.fluency_score,
                        integrityScore = logs.integrity_score,
                        totalScore = logs.total_score,
                        limitTime = item.record_max_time.protectLimitTime(item.evaluate_type),
                        isPracticed = false,
                        id =  item.index,
                        displayContent = logs.evaluate_html.ifEmpty { item.screen_en_text },
                        question_description = item.question_description,
                        picture = "$resDir/${item.picture}",
                        sentenceSpecialTreat = item.short_phrase == 1
                    )
                    itemList.add(baseCard)
                }
                // current_index is lowered by one, so a stored 1 selects card 0; the wrapper
                // counts as practiced only when is_completed equals 1.
                val card = CommonSpeakingCardEntityWrapper(
                    guid = resourceLogData.guid.checkGUID(),
                    currentIndex = (resourceLogData.current_index - 1),
                    resourceCode = mResourceCode,
                    isPracticed = resourceLogData.is_completed == 1,
                    entity = itemList
                )
                result.emit(WordPracticeStatusData(success = card))
            } else {
                result.emit(
                    WordPracticeStatusData(
                        error = "Resource list index is not equals to log data!"
                    )
                )
            }
        } else {
            result.emit(WordPracticeStatusData(error = "Resource file not exists!"))
        }
    } else if (practiceLogResult is KResult.Error) {
        // Only an Error forwards its message; a KResult of any other subtype ends the function
        // without emitting.
        result.emit(WordPracticeStatusData(error = practiceLogResult.errorMsg))
    }
}
