/*
 * Builds the data for the dialog challenge screen. It fetches the practice log for one resource,
 * reads the dialog's local JSON resource file and merges the two into one wrapper, which it emits
 * to a LiveData scope. Log entries and file items are paired by position: each card takes its
 * text, audio, time limit and speaker from the file, and its record, scores and practiced state
 * from the log. Waiting entries from the file are then inserted between the cards, and the
 * speakers are resolved to local picture paths. One DialogChallengeStatusData is emitted, carrying
 * either the wrapper or an error message.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonDialogChallengeCardEntity
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

import java.io.File

/**
 * 加载对话挑战的练习记录，并与本地资源文件合并成挑战卡片数据
 */
internal class DialogChallengeLogLoader(private val viewModel: SentenceViewModel,private val resId: Int) {

    /**
     * The method suspends on the repository fetch before any file work starts. A result that is
     * neither Success nor Error emits nothing.
     */
    suspend fun load(scope: LiveDataScope<DialogChallengeStatusData>) {
        // Passes 2 as the second argument, where the practice loader passes 1 for the same
        // resource.
        val logResult = viewModel.repository.fetchDialogLog(resId,
            2)
        if (logResult is KResult.Success) {
            val resFileDir =
                TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("dialog",viewModel.mResourceCode)
            // The JSON file is named after the resource code inside the resource directory, so
            // code abc gives <dir>/abc.json. The same directory is the base for every relative
            // audio and picture path below.
            val resFilePath =
                resFileDir + "/" + viewModel.mResourceCode + ".json"
            val resFile = File(resFilePath)
            // The success payload is read as a CommonAudioPracticeLog. Its items, guid and
            // practiced flags drive the card list and the wrapper.
            val except = logResult.data as CommonAudioPracticeLog

            val fileJsonEntityWrapper =
                viewModel.resourceParser.resourceParse(resFile,
                    DialogFileJsonEntity::class.java)
            val logFileJsonEntity = fileJsonEntityWrapper.data
            // Only validity and non-null data are checked, so a parse failure and a missing file
            // both end in the same "Resource file not exists!" error.
            if (fileJsonEntityWrapper.valid && logFileJsonEntity != null) {
                // Log and file items are matched by index, so their sizes must be equal. This
                // check also keeps logFileJsonEntity.items[index] in range. A null log list fails
                // it.
                if (except.items != null && logFileJsonEntity.items.size == except.items?.size) {
                    val challengeItems = ArrayList<CommonDialogChallengeCardEntity>()
                    // For each log entry, the file item at the same index supplies the content.
                    // Missing scores default to zero and a missing practiced flag defaults to
                    // false.
                    logResult.data?.items?.forEachIndexed { index, log ->
                        val logInfo = logFileJsonEntity.items[index]
                        val eText = logInfo.screen_en_text
                        val cText = logInfo.screen_jp_text
                        val audioFilePath = resFileDir.splice(logInfo.audio_file)
                        val recordFile = log.record_file ?: ""
                        val evaluateText = logInfo.evaluate_text
                        val evaluateType = logInfo.evaluate_type
                        val accuracyScore = log.accuracy_score.orZero()
                        val fluencyScore = log.fluency_score.orZero()
                        val integrityScore = log.integrity_score.orZero()
                        val totalScore = log.total_score.orZero()
                        val limitTime =
                            logInfo.record_max_time.protectLimitTime(logInfo.evaluate_type)
                        val practiced = log.practiced.orFalse()
                        val questionId = log.question_id.orZero()
                        val screenEnText = logInfo.screen_en_text
                        val speaker = logInfo.speaker
                        // The card's speaker icon comes from the file item's own picture, resolved
                        // against the resource directory.
                        var picturePath = resFileDir.splice(logInfo.picture )
                        challengeItems.add(
                            CommonDialogChallengeCardEntity(
                                eText,
                                cText,
                                audioFilePath,
                                recordFile,
                                evaluateText,
                                evaluateType,
                                accuracyScore,
                                fluencyScore,
                                integrityScore,
                                totalScore,
                                limitTime,
                                practiced,
                                id = questionId,
                                displayContent = screenEnText,
                                speakerName = speaker,
                                speakerIcon = picturePath,
                            )
                        )
                    }

                    // Each waiting entry becomes a placeholder card with id -100, empty evaluation
                    // text and category, and practiced set to false. Its time limit is taken from
                    // seconds.
                    logFileJsonEntity.wait_items?.forEach { wating->
                        val patchChallengeInfo = CommonDialogChallengeCardEntity("",wating.screen_jp_text, resFileDir.splice(wating.audio_file), originalEvaluatingText = "", category = "", limitTime =  wating.seconds, isPracticed = false, id = -100, waitingType = wating.type, displayContent = wating.screen_en_text, speakerName = "", speakerIcon = "")
                        // An after_index of -1 or 0 puts the entry at the front. Each such entry
                        // is inserted at 0, so later ones come before earlier ones: waits A then B
                        // give [B, A, ...].
                        if (wating.after_index != -1 && wating.after_index != 0) {
                            // Otherwise after_index is matched against the cards' question ids. A
                            // match at position 2 inserts the entry at 3. Several waits after the
                            // same id end up in reverse order, with the latest directly after the
                            // card.
                            val position = challengeItems.indexOfFirst {
                                it.id == wating.after_index
                            }
                            // When no card has that id, the waiting entry is not inserted.
                            if (position != -1) {
                                challengeItems.add(position + 1,patchChallengeInfo)
                            }
                        }else{
                            challengeItems.add(0,patchChallengeInfo)
                        }
                    }


                    // completed is true only when every log item has practiced set. An empty log list
                    // also gives true.
                    val completed = except.items?.indexOfFirst {
                        !it.practiced.orFalse()
                    } == -1
                    // The speaker list comes only from the file, with each picture resolved
                    // against the resource directory.
                    val dialogSpeakers = ArrayList<CommonDialogSpeaker>()
                    logFileJsonEntity.speakers.forEach {
                        val localPicture = resFileDir.splice(it.picture)
                        dialogSpeakers.add(CommonDialogSpeaker(it.name,picture = localPicture, type = it.type))
                    }


                    // The log's guid goes through checkGUID. isPracticed reflects only the log
                    // items, not the waiting placeholders.
                    val wrapper =
                        CommonDialogChallengeCardWrapper(except.guid.checkGUID(),
                        resourceId = resId,
                        resourceCode = viewModel.mResourceCode,
                        isPracticed =  completed,
                        speakers = dialogSpeakers,
                        items = challengeItems)
                    scope.emit(DialogChallengeStatusData(wrapper))
                } else {
                    scope.emit(
                        DialogChallengeStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                scope.emit(
                    DialogChallengeStatusData(
                        error = "Resource file not exists!"
                    )
                )
            }
        } else if (logResult is KResult.Error) {
            // The repository's error message is passed on unchanged.
            scope.emit(
                DialogChallengeStatusData(
                    error = logResult.errorMsg
                )
            )
        }
    }
    }
