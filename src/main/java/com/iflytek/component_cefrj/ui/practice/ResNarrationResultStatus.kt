/*
 * Does the same log lookup, resource JSON parse and validation as the practice-status path.
 * Instead of a card wrapper, it emits a result entity that pairs the first item's card with the
 * log's total score. Every validation failure or repository error becomes an error message in the
 * LiveData scope. Exactly one value is emitted per Success or Error result, and a log result of
 * any other kind emits nothing.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonNarrationCardEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.widget.result.CommonNarrationResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

suspend fun CjMapViewModel.emitNarrationResultStatus(
    logIndex: Int,
    scope: LiveDataScope<NarrationResultStatusData>
) {
    val result = repository.getMapCommonPracticeLog(logIndex)
    if (result is KResult.Success) {
        val resBasePath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("narration", mResourceCode)

        // The file name is the resource code plus ".json", in the resource directory for
        // "narration".
        val resFile = File(resBasePath + "/" + "$mResourceCode.json")
        val practiceEntity = result.data
        val jsonEntity = resourceParser.resourceParse(resFile, CjMapNarrationFileJsonEntity::class.java)
        val jsonData = jsonEntity.data
        //Validate json content data
            if (jsonEntity.valid && jsonData != null) {
                //Validate json items whether equals to practiceEntity items
                if (jsonData.items.isNotEmpty() && jsonData.items.size == practiceEntity.items.size) {

                    val narrationEntity = CommonNarrationCardEntity(
                        originRenderTitle = jsonData.items[0].title,
                            originRenderContent = jsonData.items[0].screen_text,
                        originRenderContentTranslation = jsonData.items[0].screen_jp ?: "",
                        instruction = jsonData.items[0].instruction,
                        instructionTranslation = jsonData.items[0].instruction_jp,
                        contentAudioPath = resBasePath + "/" + jsonData.items[0].audio_file,
                        recordAudioPath = practiceEntity.items[0].sound_file,
                        category = "topic",
                        totalScore = practiceEntity.items[0].total_score,
                        limitTime = 60,
                        ppr = jsonData.items[0].evaluate_ppr,
                        id = logIndex,
                        answerOriginContent = jsonData.items[0].before_text,
                        answerOriginContentTranslation = jsonData.items[0].text_jp,
                        answerContent = jsonData.items[0].content,
                        answerContentTranslation = jsonData.items[0].content_jp
                    )
                val combineEntity = CommonNarrationResultEntity(
                    totalScore = practiceEntity.items.getOrNull(0)?.total_score ?: 0.0,
                    entity = narrationEntity
                )
                scope.emit(NarrationResultStatusData(success = combineEntity))
                } else {
                    // Covers both an empty JSON item list and unequal item counts.
                    scope.emit(NarrationResultStatusData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                // Reached for an invalid parse or null data, not only for a missing file.
                scope.emit(NarrationResultStatusData(error = "Resource file not exists!"))
            }

    } else if(result is KResult.Error) {
        // Passes the repository's error message through unchanged.
        scope.emit(NarrationResultStatusData(error = result.errorMsg))
    }
}
