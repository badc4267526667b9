/*
 * Builds the dialog-challenge screen data for one resource by pairing the server's practice log
 * with the local dialog resource JSON. The log is fetched first, and the JSON file is parsed only
 * if that fetch succeeds. Items from the log and from the JSON are matched by list position, and
 * each pair becomes one challenge card. The speaker list and the overall practiced flag are also
 * added, and all of it is wrapped in a CommonDialogChallengeCardWrapper. It reads the repository,
 * parser, type and resource code from the SubjectViewModel and emits one
 * DialogChallengeStatusData, carrying either the wrapper or a null wrapper with a message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonDialogChallengeCardEntity
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * Every branch emits exactly one DialogChallengeStatusData, so an observer always gets a single
 * result or error per call.
 */
suspend fun LiveDataScope<DialogChallengeStatusData>.dialogChallengeLogStatus(self: SubjectViewModel, resId: Int) {
    val result = self.repository.fetchEikenPracticeLogByEikenType(resId, self.mType)
    when (result) {
        is KResult.Success -> {
            // basePath is the root of the resource folder, and the JSON file, item audio, item
            // pictures and speaker pictures are all resolved relative to it.
            val basePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "dialog",
                self.mResourceCode
            )
            val jsonFile = File("$basePath/${self.mResourceCode}.json")
            val logEntity = result.data
            val jsonEntityWrapper = self.resourceParser.resourceParse(
                jsonFile,
                EikenDialogFileJsonEntity::class.java
            )

            // A failed parse, null parsed data, or a log with null items all end in the same
            // "Resource file not exists!" branch.
            if (jsonEntityWrapper.valid
                && jsonEntityWrapper.data != null
                && logEntity.items != null
            ) {
                val jsonEntity = jsonEntityWrapper.data as EikenDialogFileJsonEntity
                // Cards are paired by index, so the counts must match. If both lists are empty,
                // the check still passes, the card list is empty, and isAllPracticed is true
                // because indexOfFirst on an empty list returns -1.
                if (jsonEntity.items.size == logEntity.items!!.size) {
                    val subjectEntityList = arrayListOf<CommonDialogChallengeCardEntity>()
                    // Text, audio, time limit and speaker come from the JSON item, while the
                    // recording, scores, practiced flag and id come from the log item at the same
                    // index. For example, percent_score 70 gives 70 / 20.0 = 3.5 before
                    // keep2Decimals.
                    logEntity.items!!.forEachIndexed { index, practiceLogItems ->
                        val jsonEntityItems = jsonEntity.items[index]
                        subjectEntityList.add(
                            CommonDialogChallengeCardEntity(
                                originRenderContent = jsonEntityItems.screen_en_text,
                                translation = jsonEntityItems.screen_jp_text,
                                contentAudioPath = "$basePath/${jsonEntityItems.audio_file}",
                                recordAudioPath = practiceLogItems.sound_file,
                                originalEvaluatingText = jsonEntityItems.evaluate_text,
                                category = jsonEntityItems.evaluate_type,
                                accuracyScore = practiceLogItems.accuracy_score,
                                fluencyScore = practiceLogItems.fluency_score,
                                integrityScore = practiceLogItems.integrity_score,
                                totalScore = (practiceLogItems.percent_score / 20.0).keep2Decimals(),
                                limitTime = jsonEntityItems.record_max_time,
                                isPracticed = practiceLogItems.practiced == 1,
                                id = practiceLogItems.question_id,
                                displayContent = jsonEntityItems.screen_en_text,
                                speakerName = jsonEntityItems.speaker,
                                speakerIcon = "$basePath/${jsonEntityItems.picture}"
                            )
                        )
                    }
                    // practiced when no item is left with practiced == 0
                    val isAllPracticed = logEntity.items!!.indexOfFirst { it.practiced == 0 } == -1
                    // Speaker pictures are stored as paths relative to the resource folder, so
                    // they are prefixed with basePath just like the item pictures.
                    val speakerList = arrayListOf<CommonDialogSpeaker>()
                    jsonEntity.speakers.forEach {
                        speakerList.add(CommonDialogSpeaker(it.name, "$basePath/${it.picture}", it.type))
                    }
                    // The guid is passed through checkGUID before it goes into the wrapper.
                    val wrapper = CommonDialogChallengeCardWrapper(
                        guid = logEntity.guid.checkGUID(),
                        resourceCode = self.mResourceCode,
                        isPracticed = isAllPracticed,
                        resourceId = resId,
                        speakers = speakerList,
                        items = subjectEntityList
                    )
                    emit(DialogChallengeStatusData(wrapper))
                } else {
                    val msg = "Resource list index is not equals to log data!"
                    emit(DialogChallengeStatusData(null, msg))
                }

            } else {
                val msg = "Resource file not exists!"
                emit(DialogChallengeStatusData(null, msg))
            }
        }
        is KResult.Error -> {
            // The repository's error message is passed to the observer unchanged.
            emit(DialogChallengeStatusData(null, result.errorMsg))
        }
    }
}
