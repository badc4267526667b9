/*
 * Loads a saved word-completion practice log for a topic through the view model's repository,
 * reads the matching resource JSON and emits one WordCompletionStatusData into the LiveData scope.
 * The status holds either a wrapper of display items plus progress taken from the log, or a null
 * wrapper with an error message. Both the resource path and the wrapper use
 * viewModel.mResourceCode, so it must be set before this runs.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.card.CommonWordCompletionItemEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

internal suspend fun LiveDataScope<WordCompletionStatusData>.emitWordCompletionPracticeLog(
    viewModel: EikenRwlViewModel,
    topicId: Int
) {
    when (val log = viewModel.repository.fetchPracticeLog(topicId, 2)) {
        is KResult.Success -> {
            // The path is the word_completion resource directory for the resource code, followed
            // by a file named after that same code with a .json suffix.
            val rootPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "word_completion",
                viewModel.mResourceCode
            ) + '/' + viewModel.mResourceCode + ".json"
            val file = File(rootPath)
            val logEntity = log.data
            val resourceWrapper =
                viewModel.resourceParser.resourceParse(
                    file,
                    EikenWordCompletionItemEntity::class.java
                )
            val resourceEntity = resourceWrapper.data as? EikenWordCompletionItemEntity
            // A parse result counts only when the parser marks it valid and its data casts to the
            // expected entity; anything else is reported as a missing resource file.
            val validate = resourceWrapper.valid && resourceEntity != null
            if (validate) {
                val itemData = mutableListOf<CommonWordCompletionItemEntity>()
                // Log items are only counted here, not read: both lists must be non-empty and
                // equal in length, or an error status is emitted instead.
                if (resourceEntity?.items?.isNotEmpty() == true && resourceEntity.items.size == logEntity.items.size) {
                    resourceEntity.items.forEach {
                        val itemResourceEntity = CommonWordCompletionItemEntity(
                            it.index,
                            it.screen_jp,
                            it.screen_text,
                            subtitle = resourceEntity.question_description?.toString() ?: "",
                            answers = it.answers,
                            picture = it.screen_pic,
                            explanation = it.explanation
                                ?: ""
                        )
                        itemData.add(itemResourceEntity)
                    }
                    // current_index is lowered by one, so a log index of 3 becomes 2; isPracticed
                    // is true only when is_completed is exactly 1.
                    val wordCompletionItemEntityWrapper = CommonWordCompletionItemEntityWrapper(
                        guid = logEntity.guid.checkGUID(),
                        currentIndex = logEntity.current_index - 1,
                        resourceCode = viewModel.mResourceCode,
                        isPracticed = logEntity.is_completed == 1,
                        entity = itemData
                    )

                    emit(
                        WordCompletionStatusData(
                            wordCompletionItemEntityWrapper,
                            null
                        )
                    )
                } else {
                    emit(
                        WordCompletionStatusData(
                            null,
                            "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                emit(WordCompletionStatusData(null, "Resource file not exists!"))
            }
        }

        is KResult.Error -> {
            emit(WordCompletionStatusData(null, log.errorMsg))
        }
    }
}
