/*
 * Builds the word-filling practice state for one resource. It fetches the saved practice log for
 * resId, parses the matching word_filling JSON resource from local storage, and turns each
 * resource item into a question list with its answer options. The log supplies only the guid,
 * current page, completion flag and item count; all question content comes from the file. One
 * FWPracticeStatusData is emitted into the LiveData scope, carrying either the wrapped entities or
 * an error message. Nothing is emitted when the fetch returns a KResult that is neither Success
 * nor Error.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity.Companion.toBlankQuestionList
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

suspend fun SentenceViewModel.loadFwPracticeLog(
    scope: LiveDataScope<FWPracticeStatusData>,
    resId: Int,
) {
    // The log is fetched before the file is read because its item count decides below whether the
    // local resource can be used at all.
    when (val result = repository.fetchFillingWordLog(resId)) {
        is KResult.Success -> {
            val result: CommonSelectPracticeLog = result.data
            // The resource file lies under the word_filling module path for mResourceCode and is
            // named after that same code, so resId and mResourceCode must refer to the same
            // resource for the two sources to line up.
            val file = File(
                TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "word_filling",
                    mResourceCode
                ) + "/$mResourceCode.json"
            )
            val parserResult =
                resourceParser.resourceParse(file, CommonFillingWordFileEntity::class.java)
            val list = parserResult.data
            // An invalid parse and a parse without data both end up in the same "file not exists"
            // error, whichever of the two actually happened.
            if (parserResult.valid && list != null) {
                val items = result.items
                // Both lists must be non-empty and equal in length, so a log with two items
                // against a file with three is rejected; the logged current page indexes into the
                // items built here from the file.
                if (list.items.isNotEmpty() && !items.isNullOrEmpty() && list.items.size == items.size) {
                    val fillingWordItemList: MutableList<CommonWordFillingItemEntity> =
                        mutableListOf()
                    // Items keep the file's order, and only the answer options inside each item
                    // may be reordered.
                    list.items.forEach { item ->
                        val questionList: MutableList<CommonFillingBlankQuestionEntity> =
                            item.screen_text.toBlankQuestionList(
                                    item.answer
                                )
                        val chooseList: MutableList<CommonFillingBlankAnswerEntity> = mutableListOf()
                        // position records each option's position in the file before the
                        // shuffle below, so it still identifies the option after reordering.
                        item.choose.forEachIndexed { index, option ->
                            chooseList.add(
                                CommonFillingBlankAnswerEntity(
                                    index = option.index,
                                    content = option.content,
                                    position = index,
                                    isSelected = false,
                                    correctPos = option.correct
                                )
                            )
                        }
                        // Each item's options are handled separately, using the file-wide
                        // option_random flag, which is also copied onto every built item.
                        chooseList.makeShuffle(list.option_random)
                        fillingWordItemList.add(
                            CommonWordFillingItemEntity(
                                index = item.index,
                                description = item.item_description,
                                topic = item.topic,
                                questionString = item.screen_text,
                                answerString = item.answer,
                                option_random = list.option_random,
                                explanation = item.explanation,
                                question = questionList,
                                answer = chooseList
                            )
                        )
                    }
                    // The logged current page is shifted down by one before it is stored, so a
                    // logged 3 becomes 2.
                    scope.emit(
                        FWPracticeStatusData(
                            success = CommonWordFillingEntityWrapper(
                                guid = result.guid.checkGUID(), // 练习ID
                                currentIndex = result.current_index.orZero() - 1, // 当前页码
                                resourceCode = mResourceCode, // 资源Code
                                isPracticed = result.is_completed.orFalse(), // 是否提交
                                entities = fillingWordItemList
                            )
                        )
                    )
                } else {
                    scope.emit(FWPracticeStatusData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                scope.emit(FWPracticeStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // The repository's error message is forwarded unchanged as the emitted error.
            scope.emit(FWPracticeStatusData(error = result.errorMsg))
        }
        else -> {}
    }
}
