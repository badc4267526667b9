/*
 * Loads the saved practice log for one topic of the current resource and homework, rebuilds the
 * word-filling items from the local JSON resource, and emits them to a LiveData scope. The
 * repository log is fetched first, then the resource file is parsed and checked against the log's
 * item count before any items are built. On success it emits a wrapper holding the log's guid,
 * position, completion flag and the rebuilt items. Failures emit null data with a message, except
 * a fetch result that is neither Success nor Error, which returns silently.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity.Companion.toBlankQuestionList

import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File
import java.util.ArrayList

/**
 * Filling Word 的 "练"的 log
 */
internal class TextbookViewModelFwPracticeLogBlock(
    private val model: TextbookViewModel,
    private val topicId: Int
) {

    suspend fun invoke(scope: LiveDataScope<FWPracticeStatusData>) {
        val logRes =
            model.repository.fetchFwPracticeLog(
                model.mResourceId,
                model.mHomeworkId,
                topicId,
                2
            )

        // A result that is neither Success nor Error reaches the return without emitting, so
        // observers get no update.
        if (logRes !is KResult.Success) {
            if (logRes is KResult.Error) {
                scope.emit(FWPracticeStatusData(null, logRes.errorMsg))
            }
            return
        }

        // The resource is read from the word_filling module path for mResourceCode, as a file
        // named after that code with a .json suffix.
        val resourceFile =
            File(
                HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "word_filling", model.mResourceCode
                ) + "/${model.mResourceCode}.json"
            )
        val log = logRes.data
        val resourceParseResult =
            model.resourceParser.resourceParse(
                resourceFile, CommonFillingWordFileEntity::class.java
            )
        val resource = resourceParseResult.data
        // The parser's valid flag and non-null data are both required; if either fails, it is
        // reported as a missing file.
        if (!resourceParseResult.valid || resource == null) {
            scope.emit(FWPracticeStatusData(null, "Resource file not exists!"))
            return
        }
        // Resource items are matched to log entries by position, so the counts must be equal; an
        // empty resource is rejected even when the log is empty too.
        if (resource.items.isEmpty()  || resource.items.size != log.items.size) {
            scope.emit(FWPracticeStatusData(null, "Resource list index is not equals to log data!"))
            return
        }
        val itemList =
            resource.items.mapIndexed { _, item ->
                val blankList =
                    item.screen_text.toBlankQuestionList(item.answer)
                // Each option records its position in the choose list as the third argument before
                // makeShuffle runs, so the file order survives any reordering; every option starts
                // unselected.
                val answerList =
                    item.choose.mapIndexedTo(ArrayList()) { index, answerItem ->
                        CommonFillingBlankAnswerEntity(
                            answerItem.index, answerItem.content, index,
                            isSelected = false, correctPos = answerItem.correct
                        )
                    }
                answerList.makeShuffle(resource.option_random)
                CommonWordFillingItemEntity(
                    index = item.index,
                    description = item.item_description,
                    topic = item.topic,
                    questionString = item.screen_text,
                    answerString = item.answer,
                    option_random = resource.option_random,
                    explanation = item.explanation,
                    question = blankList,
                    answer = answerList
                )
            }
        // current_index is passed one lower, so a logged value of 3 becomes 2; is_completed counts
        // as done only when it equals exactly 1.
        val logData =  CommonWordFillingEntityWrapper(
            log.guid.checkGUID(),
            log.current_index - 1,
            model.mResourceCode,
            log.is_completed == 1,
            itemList
        )
        scope.emit(
            FWPracticeStatusData(logData)
        )
    }
}
