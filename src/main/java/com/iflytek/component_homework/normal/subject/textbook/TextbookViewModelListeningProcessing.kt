/*
 * Fetches a listening log for the current textbook resource and turns it into listening cards,
 * which it emits to a LiveData scope. The repository call runs first. Only on success is the
 * unit's local resource directory found and its JSON file checked, and only then are the server
 * items mapped into cards and wrapped with progress data. A missing resource file or a repository
 * error is emitted as a status with no payload and a message; a result that is neither success nor
 * error emits nothing.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_common.utils.checkGUID
import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.skillup.ListeningStatusData
import com.iflytek.library_business.card.listening.CommonListeningCardEntity
import com.iflytek.library_business.card.listening.CommonListeningCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.net.KResult

import java.io.File

internal suspend fun TextbookViewModel.listeningProcessing(
    scope: LiveDataScope<ListeningStatusData>,
    topicId: Int
) {
    // Asks for the log with listType 2, while listeningResult passes 1 with the same resource,
    // homework and topic ids.
    val result = repository.fetchTBListeningLog(
        mResourceId,
        mHomeworkId,
        topicId,
        listType = 2
    )
    if (result is KResult.Success) {
        val data = result.data
        // Audio files, pictures and image answers are all resolved against this unit root, which
        // is built from the resource code.
        val assetsUnitRootPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("listening", mResourceCode)
        val resourceFile = File("$assetsUnitRootPath/$mResourceCode.json")
        // Only whether the JSON file is available is checked here and its contents are not read;
        // when the check fails, no cards are built.
        if (resourceFile.ableToGet()) {
            val resultListKtx = buildList {
                // Builds one card per item, in server order. Each question gets a 1-based number
                // from its position and must have at least one answer, because itemType reads
                // answers[0].
                data.items.forEach { itItem ->
                    val listeningQuestionBean = itItem.questions.mapIndexed { index, s ->
                        CommonListeningCardEntity.ListeningQuestionBean(
                            index + 1,
                            s.index,
                            s.screen_text,
                            s.screen_jp,
                            s.type,
                            s.answer_index,
                            s.total_score,
                            null,
                            s.total_score == 5,
                            answers = s.answers.map {
                                CommonListeningCardEntity.ListeningQuestionBean.ListeningAnswerBean(
                                    it.index,
                                    if (it.type == "image") "$assetsUnitRootPath/${it.content}" else it.content,
                                    it.content_jp,
                                    it.type,
                                    it.correct
                                )
                            }.toMutableList().apply {
                                // Shuffling changes only the display order, because each answer
                                // still carries its own index and correct flag.
                                shuffle()
                            },
                            // Text answers unless the first answer is an image
                            itemType = if (s.answers[0].type != "image") 1 else 0
                        )
                    }
                    add(
                        CommonListeningCardEntity(
                            contentAudioPath = "$assetsUnitRootPath/${itItem.audio_files}",
                            screenText = itItem.screen_text,
                            screenJp = itItem.screen_jp,
                            index = itItem.index,
                            questionDescription = itItem.question_description,
                            picture = if (itItem.screen_pic.isNullOrEmpty()) "" else "$assetsUnitRootPath/${itItem.screen_pic}",
                            questions = listeningQuestionBean.toMutableList()
                        )
                    )
                }
            }
            // isPracticed is true only when practiced equals 1, so 0 or any other value counts as
            // not practiced.
            val commonListeningCardEntity = CommonListeningCardEntityWrapper(
                entity = resultListKtx.toMutableList(),
                guid = data.guid.checkGUID(),
                isPracticed = data.practiced == 1,
                currentIndex = data.current_index,
                resourceCode = mResourceCode,
                resourceId = mResourceId
            )
            scope.emit(ListeningStatusData(success = commonListeningCardEntity))
        } else {
            scope.emit(ListeningStatusData(null, "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        scope.emit(ListeningStatusData(null, result.errorMsg))
    }
}
