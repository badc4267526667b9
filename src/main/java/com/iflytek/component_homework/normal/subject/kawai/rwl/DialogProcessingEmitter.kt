/*
 * Prepares the in-progress dialog challenge screen by fetching the practice log for a topic and
 * parsing the dialog resource JSON named after the resource code. Each log entry is combined with
 * the resource item at the same index to form a chat card. Speaker entries from the resource
 * become speaker objects whose pictures resolve against the same resource directory. The cards,
 * speakers and an overall practiced flag are wrapped and emitted once. Any failure instead emits a
 * status object carrying only an error message.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.DialogChallengeStatusData
import com.iflytek.library_business.card.CommonDialogChallengeCardEntity
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 对话挑战做题中页面数据发射协程。
 * 获取作业记录后构建聊天卡片列表与对话人列表。
 */
internal suspend fun LiveDataScope<DialogChallengeStatusData>.emitDialogProcessing(
    viewModel: EikenRwlViewModel,
    topicId: Int
) {
    when (val result = viewModel.repository.fetchPracticeLog(topicId, 2)) {
        is KResult.Success -> {
            val resourcePath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("dialog", viewModel.mResourceCode)
            val resourceFileEntity = File(
                resourcePath.plus("/").plus(viewModel.mResourceCode).plus(".json")
            )
            val parser = viewModel.resourceParser
            val resourceFileEntityWrapper = parser.resourceParse(
                resourceFileEntity,
                DialogFileJsonEntity::class.java
            )

            val dialogFileJsonEntity = resourceFileEntityWrapper.data

            if (resourceFileEntityWrapper.valid && dialogFileJsonEntity != null) {

                // There is no non-empty check here: with zero resource items and zero log entries
                // the sizes match, and an empty card list is emitted.
                if (dialogFileJsonEntity.items.size == result.data.items.size) {
                    val cardEntityList = arrayListOf<CommonDialogChallengeCardEntity>()
                    result.data.items.forEachIndexed { index, cItem ->
                        val resourceItem = dialogFileJsonEntity.items[index]
                        val screenEnText = resourceItem.screen_en_text
                        val screenJpText = resourceItem.screen_jp_text
                        // Audio and picture file names from the resource are joined onto the
                        // resource directory, giving full local paths for playback and display.
                        val resAudioFile = resourcePath.plus("/").plus(resourceItem.audio_file)
                        val recordFile = cItem.record_file
                        val evaluateText = resourceItem.evaluate_text
                        val evaluateType = resourceItem.evaluate_type
                        val accuracyScore = cItem.accuracy_score
                        val fluencyScore = cItem.fluency_score
                        val integrityScore = cItem.integrity_score
                        val totalScore = cItem.total_score
                        val recordMaxTime = resourceItem.record_max_time
                        val practiced = cItem.practiced == 1
                        // Card ids come from the log's question_id, not from the resource item's
                        // index field.
                        val questionId = cItem.question_id
                        // The displayed content is always the resource's plain screen text; the
                        // log's evaluation HTML is not used on this screen.
                        val resourceScreenEnText = resourceItem.screen_en_text
                        val speaker = resourceItem.speaker
                        val picture = resourcePath.plus("/").plus(resourceItem.picture)
                        val item =
                            CommonDialogChallengeCardEntity(
                                screenEnText,
                                screenJpText,
                                resAudioFile,
                                recordFile,
                                originalEvaluatingText = evaluateText,
                                category = evaluateType,
                                accuracyScore = accuracyScore,
                                fluencyScore = fluencyScore,
                                integrityScore = integrityScore,
                                totalScore = totalScore,
                                limitTime = recordMaxTime,
                                isPracticed = practiced,
                                id = questionId,
                                displayContent = resourceScreenEnText,
                                speakerName = speaker,
                                speakerIcon = picture
                            )
                        cardEntityList.add(item)
                    }

                    // -1 means every item has been practiced
                    val practiceStatus = result.data.items.indexOfFirst { it.practiced == 0 }

                    // 组装对话人列表并发射卡片数据
                    val dialogSpeakerList = arrayListOf<CommonDialogSpeaker>()
                    // Speakers are copied in resource order and are independent of the card list,
                    // so a speaker appears even if no card references it.
                    dialogFileJsonEntity.speakers.forEach {
                        val picture = resourcePath.plus("/").plus(it.picture)
                        dialogSpeakerList.add(
                            CommonDialogSpeaker(
                                it.name,
                                picture,
                                it.type
                            )
                        )
                    }

                    // isPracticed is true only when no log entry has practiced == 0. For example,
                    // flags [1,1,0] give index 2 and false. An empty log also yields -1, so it
                    // counts as practiced.
                    val dialogChallengeCardWrapper =
                        CommonDialogChallengeCardWrapper(
                            result.data.guid.checkGUID(),
                            resourceCode = viewModel.mResourceCode,
                            isPracticed = practiceStatus == -1,
                            resourceId = 0,
                            speakers = dialogSpeakerList,
                            items = cardEntityList
                        )
                    emit(
                        DialogChallengeStatusData(
                            dialogChallengeCardWrapper
                        )
                    )

                } else {
                    // Emitted when the resource and log lengths differ, for example 5 resource
                    // items against 4 log entries.
                    emit(
                        DialogChallengeStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }


            } else {
                // Covers both an invalid parse result and valid-but-null data.
                emit(
                    DialogChallengeStatusData(
                        error = "Resource file not exists!"
                    )
                )
            }
        }


        is KResult.Error -> {
            // The repository's error message is forwarded unchanged, so no cards or speakers are
            // emitted.
            emit(
                DialogChallengeStatusData(
                    error = result.errorMsg
                )
            )
        }
    }
}
