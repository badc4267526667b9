/*
 * Builds the dialog challenge for a speaking interview from a local JSON resource and emits it
 * once. The view model's mResourceCode names both the resource folder and the file, and the view
 * model's resourceParser reads that file. Question items become cards first, then wait items are
 * spliced in relative to those cards, and speakers are mapped alongside. Every relative path is
 * prefixed with the folder. A failed parse emits a status with no wrapper and an error message
 * instead.
 */
package com.iflytek.component_eiken.normal.home.speaking

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonDialogChallengeCardEntity
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_business.path.EikenPathUtils

import java.io.File

internal suspend fun LiveDataScope<DialogChallengeStatusData>.interviewProcessingBlock(
    viewModel: EikenSpeakingViewModel,
    resId: Int
) {
    // The same folder is used to find the JSON file and to build every audio and picture path
    // below.
    val fileDir = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
        "eiken_speaking_interview",
        viewModel.mResourceCode
    )
    val file = File("$fileDir/${viewModel.mResourceCode}.json")
    val parseResult =
        viewModel.resourceParser.resourceParse(
            file,
            EikenSpeakingInterviewFileJsonEntity::class.java
        )
    val resData = parseResult.data
    // Either an invalid parse or a null payload counts as failure, and nothing more is done after
    // this emit.
    if (!parseResult.valid || resData == null) {
        emit(DialogChallengeStatusData(null, "Resource file not exists!"))
    } else {
        val allQuestions = mutableListOf<CommonDialogChallengeCardEntity>()
        // Question cards keep file order; id comes from each item's index field.
        resData.items.forEachIndexed { index, item ->
            val entity = CommonDialogChallengeCardEntity(
                originRenderContent = resData.items[index].screen_en_text,
                translation = resData.items[index].screen_jp_text,
                contentAudioPath = "$fileDir/${resData.items[index].audio_file}",
                originalEvaluatingText = resData.items[index].evaluate_text,
                category = resData.items[index].evaluate_type,
                limitTime = resData.items[index].record_max_time,
                isPracticed = false,
                id = item.index,
                displayContent = resData.items[index].screen_en_text,
                speakerName = resData.items[index].speaker,
                speakerIcon = "$fileDir/${resData.items[index].picture}"
            )
            allQuestions.add(entity)
        }
        resData.wait_items.forEach { item ->
            // Wait items are placeholder cards shown between questions
            val entity = CommonDialogChallengeCardEntity(
                originRenderContent = "",
                translation = item.screen_jp_text,
                contentAudioPath = "",
                originalEvaluatingText = "",
                category = "",
                limitTime = item.seconds,
                isPracticed = false,
                id = -100,
                displayContent = item.screen_en_text,
                speakerName = "",
                speakerIcon = "",
                waitingType = item.type
            )
            // An after_index of -1 or 0 puts the wait card at the very front. Each such card goes
            // to position 0, so several of them end up reversed: wait items A then B, both with 0,
            // give [B, A, first question, ...].
            if (item.after_index == -1 || item.after_index == 0) {
                allQuestions.add(0, entity)
            } else {
                // Otherwise the card goes right after the first card whose id equals after_index
                // in the list as built so far. If no card matches, the wait item is dropped
                // without notice.
                val index = allQuestions.indexOfFirst { it.id == item.after_index }
                if (index != -1) {
                    allQuestions.add(index + 1, entity)
                }
            }
        }
        val speakerArr = mutableListOf<CommonDialogSpeaker>()
        // An empty picture stays empty rather than becoming a bare folder path.
        resData.speakers.forEach { item ->
            speakerArr.add(
                CommonDialogSpeaker(
                    name = item.name,
                    picture = if (item.picture.isNotEmpty()) "$fileDir/${item.picture}" else "",
                    type = item.type
                )
            )
        }
        emit(
            DialogChallengeStatusData(
                CommonDialogChallengeCardWrapper(
                    resourceCode = viewModel.mResourceCode,
                    isPracticed = false,
                    resourceId = resId,
                    speakers = speakerArr,
                    items = allQuestions
                )
            )
        )
    }
}
