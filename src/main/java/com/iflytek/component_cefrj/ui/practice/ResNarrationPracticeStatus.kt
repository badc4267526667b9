/*
 * Loads the practice log for one index from the repository and reads the narration resource JSON
 * for the view model's current resource code. It emits one card wrapper built from the first item
 * of each source, or an error message, into the LiveData scope. The JSON must parse as valid, and
 * its item list must be non-empty and the same length as the log's items. A log result that is
 * neither Success nor Error emits nothing.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonNarrationCardEntity
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.net.KResult
import java.io.File

suspend fun CjMapViewModel.emitNarrationPracticeStatus(
    logIndex: Int,
    scope: LiveDataScope<NarrationStatusData>
) {
    val result = repository.getMapCommonPracticeLog(logIndex)
    if (result is KResult.Success) {
        // The JSON file and the item's audio_file are both resolved under this directory, so
        // audio_file is treated as a path relative to it.
        val resBasePath = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("narration", mResourceCode)

        // For a resource code "R1" this is resBasePath + "/R1.json".
        val resFile = File(resBasePath + "/" + "$mResourceCode.json")
        val practiceEntity = result.data
        val jsonEntity = resourceParser.resourceParse(resFile, CjMapNarrationFileJsonEntity::class.java)
        val jsonData = jsonEntity.data
        //Validate json content data
        if (jsonEntity.valid && jsonData != null) {
            //Validate json items whether equals to practiceEntity items
            if (jsonData.items.isNotEmpty() && jsonData.items.size == practiceEntity.items.size) {

                val narrationEntity = CommonNarrationCardEntityWrapper(
                    resourceCode = mResourceCode,
                    resourceId = logIndex,
                    showLastGrade = practiceEntity.is_completed == 1,
                    entity = CommonNarrationCardEntity(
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
                )

                scope.emit(NarrationStatusData(success = narrationEntity,))
            } else {
                // Sent both for an empty JSON list and for a count mismatch such as 3 JSON items
                // against 2 log items.
                scope.emit(NarrationStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            // Also sent when the file exists but parses as invalid or has no data.
            scope.emit(NarrationStatusData(error = "Resource file not exists!"))
        }

    } else if(result is KResult.Error) {
        // Forwards the repository's own message unchanged.
        scope.emit(NarrationStatusData(error = result.errorMsg))
    }
}
