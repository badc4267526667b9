/*
 * Fetches the practice log for one topic, reads the local filling-sentence resource JSON, and
 * merges the two into one object that is emitted to LiveData observers. The log is requested with
 * type 2, while the result loader passes 1. A Success or Error fetch leads to exactly one emitted
 * JEPracticeStatusData, holding either the merged entity or an error message. Any other kind of
 * fetch result emits nothing.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.card.CommonFillingSentenceItemEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

suspend fun LiveDataScope<JEPracticeStatusData>.loadJePracticeLog(
    model: TextbookViewModel,
    topicId: Int
) {
    val logResult =
        model.repository.fetchJePracticeLog(
            model.mResourceId,
            model.mHomeworkId,
            topicId,
            2
        )


    if (logResult is KResult.Success) {
        val resRoot =
            HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "jet",
                model.mResourceCode
            )
        // The file is named after the resource code and sits under the "jet" module root for that
        // same code.
        val resFile = File("$resRoot/${model.mResourceCode}.json")

        // This cast is unchecked, so a payload of another type throws ClassCastException instead
        // of emitting an error.
        val log = logResult.data as FillingSentencePracticeLogApiEntity
        val resWrapper = model.resourceParser.resourceParse(
            resFile,
            FillingSentenceJsonFileEntity::class.java
        )
        var resEntity = resWrapper.data

        if (resWrapper.valid && resEntity != null) {
            // 进一步完成学习记录与资源的结合，得到完整对象，提交给view
            if (resEntity.items.isNullOrEmpty() || resEntity.items.size != log.items.size) {
                // 资源列表为空，或者资源列表长度与学习记录不符！
                emit(
                    JEPracticeStatusData(
                        null,
                        "Resource list index is not equals to log data!"
                    )
                )
                return
            } else {
                val wrapperList = mutableListOf<CommonFillingSentenceItemEntity>()
                // index is the item's position in the list, and fsItems.index is the resource's
                // own index, so the two can differ.
                resEntity.items.forEachIndexed { index, fsItems ->
                    val answerList = mutableListOf<String>()
                    // Copying into a new mutable list keeps the entity from sharing the resource's
                    // own answer list object.
                    answerList.addAll(fsItems.answer)
                    val entityWrapper =
                        CommonFillingSentenceItemEntity(
                            index,
                            fsItems.index,
                            topic = fsItems.topic,
                            question = fsItems.question,
                            explanation = fsItems.explanation,
                            answers = answerList,
                        )
                    wrapperList.add(entityWrapper)
                }

                val fLogId = log.guid.checkGUID()
                // current_index 3 from the server becomes position 2 here, and the entry counts as
                // completed only when is_completed is exactly 1.
                val jePracticeEntity =
                    CommonFillingSentenceItemEntityWrapper(
                        fLogId,  // log guid
                        (log.current_index-1),  // 将服务端从1开始的index替换为从0开始
                        model.mResourceCode,
                        log.is_completed==1,
                        wrapperList
                    )
                emit(JEPracticeStatusData(jePracticeEntity, null))
            }

        } else {
            // resEntity为空，资源文件不存在！
            emit(JEPracticeStatusData(null, "Resource file not exists!"))
            return
        }
    } else if (logResult is KResult.Error) {
        emit(JEPracticeStatusData(null, logResult.errorMsg))
    }
}
