/*
 * Builds dialog content data for the speaking practice screen. It fetches the practice log for one
 * resource, reads the dialog's local JSON resource file and merges the two, position by position,
 * into speaking cards that are wrapped together with the dialog's speakers. Unlike the challenge
 * loader, it inserts no waiting entries. Its cards also carry a practice count, best score,
 * collected state and, when the log has one, an evaluated HTML display text. One
 * DialogContentStatusData is emitted, holding either the wrapper or an error message.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonDialogContentEntityWrapper
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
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
 * 加载对话内容的练习记录，并与本地资源文件合并成口语卡片数据
 */
internal class DialogPracticeLogLoader(private val viewModel: SentenceViewModel,private val resId: Int) {

    /**
     * The control flow matches the challenge loader. A result that is neither Success nor Error
     * emits nothing.
     */
    suspend fun load(scope: LiveDataScope<DialogContentStatusData>) {
        // Passes 1 as the second argument, where the challenge loader passes 2.
        val logResult = viewModel.repository.fetchDialogLog(resId, 1)
        if (logResult is KResult.Success) {
            val resFileDir =
                TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("dialog",viewModel.mResourceCode)
            // The file path is the resource directory plus "/", the resource code and ".json".
            // Relative audio and picture paths are also resolved against that directory.
            val resFilePath =
                resFileDir + "/" + viewModel.mResourceCode + ".json"
            val resFile = File(resFilePath)
            val except = logResult.data as CommonAudioPracticeLog
            val fileJsonEntityWrapper =
                viewModel.resourceParser.resourceParse(resFile,
                    DialogFileJsonEntity::class.java)
            val logFileJsonEntity = fileJsonEntityWrapper.data
            // Only validity and non-null data are checked, so a parse failure and a missing file
            // give the same error.
            if (fileJsonEntityWrapper.valid && logFileJsonEntity != null) {
                // File items are looked up by the log's index, so the sizes must match. This also
                // keeps logFileJsonEntity.items[index] in range. A null log list fails the check.
                if (except.items != null && logFileJsonEntity.items.size == except.items?.size) {
                    val _items = ArrayList<CommonSpeakingCardEntity>()
                    // Each log entry is paired with the file item at the same index. The file
                    // gives the texts, audio, question description and time limit, and the log
                    // gives the record, scores and flags.
                    logResult.data?.items?.forEachIndexed { index, log ->
                        val logInfo = logFileJsonEntity.items[index]
                        val questionDescription = logInfo.question_description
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
                       // The display text uses the log's evaluate_html when it is non-blank, and
                       // otherwise the file's screen_en_text. eText always keeps the plain text
                       // from the file.
                       val screenEnText =
                            if(!log.evaluate_html.isNullOrBlank()){ log.evaluate_html}else{logInfo.screen_en_text}

                        // When missing, learn_count, best_score and is_collected default to 0, 0
                        // and false.
                        val  totalCount = log.learn_count.orZero()
                        val  bestScore = log.best_score.orZero()
                        val  collected  = log.is_collected.orFalse()
                        // showSpeechRecognizerIcon receives the practiced flag, while showCollectionIcon is always
                        // passed as true.
                        val useJanpase = log.practiced.orFalse()
                        _items.add(
                            CommonSpeakingCardEntity(
                                eText,
                                cText,
                                audioFilePath,
                                recordFile,
                                originalEvaluatingText = evaluateText,
                                category = evaluateType,
                                accuracyScore = accuracyScore,
                                fluencyScore = fluencyScore,
                                integrityScore = integrityScore,
                                totalScore = totalScore,
                                limitTime = limitTime,
                                isPracticed = practiced,
                                id = questionId,
                                displayContent =screenEnText,
                                isCollected =collected ,
                                showCollectionIcon = true,
                                showSpeechRecognizerIcon = useJanpase,
                                practiceCount = totalCount,
                                bestScore=bestScore,
                                question_description = questionDescription,
                                sentenceSpecialTreat =   logInfo.short_phrase?.let {
                                    // sentenceSpecialTreat is true only when short_phrase is
                                    // exactly 1. A null value or any other number gives false.
                                    it==1
                                }?:false
                            )
                        )
                    }

                    // completed is true only when every log item has practiced set. An empty log list
                    // also gives true.
                    val completed = except.items?.indexOfFirst {
                        !it.practiced.orFalse()
                    } == -1
                    val dialogSpeakers = ArrayList<CommonDialogSpeaker>()
                    logFileJsonEntity.speakers.forEach {
                        // Speaker pictures in the file are relative to the resource directory, as
                        // in the challenge loader.
                        dialogSpeakers.add(CommonDialogSpeaker(
                            name = it.name,
                            picture = resFileDir.splice(it.picture),
                            type = it.type,
                        ))
                    }

                    // Speakers go on the outer wrapper, while the cards, guid and completion flag
                    // go into the inner speaking wrapper. The log's current_index is shifted down
                    // by one, so 3 becomes 2 and a missing value becomes -1.
                    val wrapper = CommonDialogContentEntityWrapper(
                        resourceCode = viewModel.mResourceCode,
                        resourceId = resId,
                        speakers = dialogSpeakers,
                        itemWrapper = CommonSpeakingCardEntityWrapper(
                            guid = except.guid.checkGUID(),
                            currentIndex = except.current_index.orZero() - 1,
                            resourceCode = viewModel.mResourceCode,
                            isPracticed = completed,
                            entity = _items))
                    scope.emit(DialogContentStatusData(wrapper))
                } else {
                    // A size mismatch, including a null log list, emits an error instead of a
                    // partial card list.
                    scope.emit(
                        DialogContentStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                scope.emit(
                    DialogContentStatusData(
                        error = "Resource file not exists!"
                    )
                )
            }
        } else if (logResult is KResult.Error) {
            // The repository's error message is passed on unchanged.
            scope.emit(
                DialogContentStatusData(
                    error = logResult.errorMsg
                )
            )
        }
    }
}
