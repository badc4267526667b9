/*
 * Fetches the word-selection practice log for one topic and loads the matching "word" resource
 * JSON from the device. When the item counts match, it turns each resource item into a
 * CommonWordCompletionItemEntity. It wraps that list with state from the log: the checked guid,
 * the current index, the completion flag and the resource code. One WordCompletionStatusData is
 * emitted per outcome, carrying either that wrapper or null with an error message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.card.CommonWordCompletionItemEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * 同步教材 单词选词填空
 */
internal suspend fun LiveDataScope<WordCompletionStatusData>.wordCompletionPracticeLog(
    model: TextbookViewModel,
    topicId: Int
) {
    // The run block only groups the steps, and its result is not used.
    kotlin.run {
        val res = model.repository.fetchWordSelectPracticeLog(
            model.mResourceId,
            model.mHomeworkId,
            topicId,
            2
        )
        when (res) {
            is KResult.Success -> {
                // For a folder P and resource code C, the file read is P/C.json.
                val fp = File(
                    HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                        "word",
                        model.mResourceCode
                    ) + "/" +
                            "${model.mResourceCode}.json"
                )
                val submitLog = res.data
                val srw = model.resourceParser.resourceParse(
                    fp, WordCompletionItemEntity::class.java
                )
                val data = srw.data
                // Reached only when the parse is valid and has data; otherwise the missing-file
                // message is emitted.
                if (srw.valid && data != null) {
                    val list = mutableListOf<CommonWordCompletionItemEntity>()
                    // The item text comes only from the resource, while the log supplies only
                    // position, completion and guid, so the counts must agree one-to-one.
                    if (data.items.isNotEmpty()
                        && data.items.size == submitLog.items.size
                    ) {
                        // Every item gets the same subtitle from question_description, and a null
                        // description or explanation becomes an empty string.
                        data.items.forEach {
                            list.add(
                                CommonWordCompletionItemEntity(
                                    it.index,
                                    it.screen_jp,
                                    it.screen_text,
                                    subtitle = data.question_description?.toString() ?: "",
                                    answers = it.answers,
                                    picture = it.screen_pic,
                                    explanation = it.explanation ?: ""
                                )
                            )
                        }
                        // current_index is reduced by one, so a log value of 3 is passed as 2;
                        // is_completed is true only for exactly 1.
                        emit(
                            WordCompletionStatusData(
                                CommonWordCompletionItemEntityWrapper(
                                    submitLog.guid.checkGUID(),
                                    submitLog.current_index - 1, model.mResourceCode,
                                    submitLog.is_completed == 1,
                                    list
                                )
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
                // The repository's error message is forwarded unchanged with a null wrapper.
                emit(WordCompletionStatusData(null, res.errorMsg))
            }
        }
    }
}
