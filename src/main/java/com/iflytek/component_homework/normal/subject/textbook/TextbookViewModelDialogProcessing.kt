/*
 * Builds the interactive dialog challenge card set by pairing the practice log from the repository
 * with the dialog resource JSON in the local resource directory. It first creates one card per
 * dialog line by position. Wait cards from the resource's wait_items are then spliced into that
 * list, either at the front or right after the dialog card whose id matches after_index.
 * Completion status, speaker entries and the log's guid are wrapped together with the cards.
 * Exactly one status is emitted for a Success or Error result.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonDialogChallengeCardEntity
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * Emits the dialog challenge cards built from the practice log and the local resource file.
 */
internal suspend fun TextbookViewModel.dialogProcessing(scope: LiveDataScope<DialogChallengeStatusData>, topicId: Int) {
    // The final argument is 2 here and 1 in dialogChallengeResult. Results other than Success or
    // Error emit nothing.
    when (val apiResult = repository.fetchDialogPracticeLog(mResourceId, mHomeworkId, topicId, 2)) {
        is KResult.Success -> {
            val path = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("dialog", mResourceCode)
            val file = File("${path}/${mResourceCode}.json")
            val dialogPracticeEntity = apiResult.data
            val resourceEntity = resourceParser.resourceParse(file, TbDialogFileJsonEntity::class.java)
            val dialogRecordEntity = resourceEntity.data
            if (resourceEntity.valid && dialogRecordEntity != null) {
                // Only the counts are compared. When both lists are empty, the check passes and
                // the wrapper holds wait cards only.
                if (dialogRecordEntity.items.size == dialogPracticeEntity.items.size) {
                    val dialogChallengeList = mutableListOf<CommonDialogChallengeCardEntity>()
                    apiResult.data.items.forEachIndexed { index, practiceItem ->
                        val itemRecord = dialogRecordEntity.items[index]
                        val screenText = itemRecord.screen_en_text
                        val screenTextTranscription = itemRecord.screen_jp_text
                        val originAudioFilePath = "${path}/${itemRecord.audio_file}"
                        val bestReadFilePath = practiceItem.record_file
                        val evaluateText = itemRecord.evaluate_text
                        val evaluateType = itemRecord.evaluate_type
                        val accuracyScore = practiceItem.accuracy_score
                        val fluencyScore = practiceItem.fluency_score
                        val integrityScore = practiceItem.integrity_score
                        val totalScore = practiceItem.total_score
                        val maxSpeechTime = itemRecord.record_max_time
                        val hasPractice = practiceItem.practiced == 1
                        // The id comes from the log item's index, and wait items locate their
                        // position by matching after_index against this id.
                        val itemIndex = practiceItem.index
                        val cefrLv = practiceItem.cefr_lv
                        // The displayed content is the same screen_en_text used for screenText.
                        val responseTextTranscription = itemRecord.screen_en_text
                        val actor = itemRecord.speaker
                        // The picture name is always prefixed with the resource directory, unlike
                        // wait audio, which becomes empty when blank.
                        val responseImage = "${path}/${itemRecord.picture}"
                        dialogChallengeList.add(
                                CommonDialogChallengeCardEntity(
                                        screenText,
                                        screenTextTranscription,
                                        originAudioFilePath,
                                        bestReadFilePath,
                                        evaluateText,
                                        evaluateType,
                                        accuracyScore,
                                        fluencyScore,
                                        integrityScore,
                                        totalScore,
                                        maxSpeechTime,
                                        hasPractice,
                                        id = itemIndex,
                                        cerfj = cefrLv,
                                        displayContent = responseTextTranscription,
                                        speakerName = actor,
                                        speakerIcon = responseImage
                                )
                        )
                    }
                    // Wait items go first, or right after the dialog line they follow
                    dialogRecordEntity.wait_items?.forEach { waitItem ->
                        val responseTextTranscription = waitItem.screen_jp_text
                        // A null or blank audio name yields an empty path rather than the bare
                        // directory.
                        val responseAudioFilePath = if (!waitItem.audio_file.isNullOrBlank()) "${path}/${waitItem.audio_file}" else ""
                        val maxSpeechTime = waitItem.seconds
                        val responseText = waitItem.screen_en_text
                        val dialogResponseType = waitItem.type
                        // Wait cards carry no scores or recording and are never marked practiced.
                        // Every wait card gets the same fixed id, and the waiting type
                        // distinguishes its kind.
                        val waitResponseEntity = CommonDialogChallengeCardEntity(
                                "",
                                responseTextTranscription,
                                responseAudioFilePath,
                                "",
                                "",
                                "",
                                0.0,
                                0.0,
                                0.0,
                                0.0,
                                maxSpeechTime,
                                false,
                                id = -100,
                                displayContent = responseText,
                                speakerName = "",
                                speakerIcon = "",
                                waitingType = dialogResponseType
                        )
                        // Each front insertion goes to position 0, so several front wait items end
                        // up in reverse order. For example, A then B both with after_index 0 gives
                        // [B, A, ...].
                        if (waitItem.after_index == -1 || waitItem.after_index == 0) {
                            dialogChallengeList.add(0, waitResponseEntity)
                        } else {
                            // The lookup is by id, not position, so earlier insertions do not
                            // shift the target. A later wait item for the same id lands directly
                            // after the dialog card, ahead of earlier ones.
                            val idx = dialogChallengeList.indexOfFirst { it.id == waitItem.after_index }
                            // A wait item whose after_index matches no card is silently dropped.
                            if (idx != -1) {
                                dialogChallengeList.add(idx + 1, waitResponseEntity)
                            }
                        }
                    }
                    // Complete means no log item has practiced equal to 0. An empty list counts as
                    // complete. A value such as 2 counts here although hasPractice above requires
                    // exactly 1.
                    val practiceComplete = apiResult.data.items.all { it.practiced != 0 }
                    val dialogSpeakerList = mutableListOf<CommonDialogSpeaker>()
                    // Speaker pictures resolve under the same resource directory as the card
                    // images.
                    dialogRecordEntity.speakers.forEach {
                        dialogSpeakerList.add(
                                CommonDialogSpeaker(it.name, "${path}/${it.picture}", it.type)
                        )
                    }
                    // The guid comes from the log and is passed through checkGUID. The resource id
                    // and code identify which local resource the cards were built from.
                    val cardEntity = CommonDialogChallengeCardWrapper(
                            guid = apiResult.data.guid.checkGUID(),
                            resourceId = mResourceId,
                            resourceCode = mResourceCode,
                            isPracticed = practiceComplete,
                            speakers =  dialogSpeakerList,
                            items = dialogChallengeList
                    )
                    scope.emit(DialogChallengeStatusData(cardEntity))
                } else {
                    // Reached only when the resource and log item counts differ.
                    scope.emit(DialogChallengeStatusData(null, "Resource list index is not equals to log data!"))
                }
            } else {
                // Covers both an invalid parse and a parse that produced no data.
                scope.emit(DialogChallengeStatusData(null, "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // The repository's error message is passed through with null card data.
            scope.emit(DialogChallengeStatusData(null, apiResult.errorMsg))
        }
        else -> {

        }
    }
}
