/*
 * Builds the Kawai word filling exercise state from a practice log and the local resource JSON,
 * and emits it into a LiveData scope. It fetches the log through vm.repository, then parses the
 * JSON file at the path built from vm.mResourceCode. The exercise is emitted only when the parse
 * is valid, both item lists are present, and the resource list is non-empty and the same size as
 * the log list. Each question and its answer options come from the resource items alone; the log
 * supplies only the count, resume position, completion flag and guid. On a failure, data is null
 * with a message; a KResult that is neither Success nor Error emits nothing.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * Emit kawai word filling exercise log data.
 * @param vm subject view model.
 * @param resId resource id.
 */
suspend fun LiveDataScope<WordFillingStatusData>.emitFillingWordPracticeLog(
    vm: SubjectViewModel,
    resId: Int
) {
    val result = vm.repository.fetchEikenPracticeLogByEikenType(resId, vm.mType)
    when (result) {
        is KResult.Success -> {
            // The file sits in the word_filling resource directory for the resource code and is
            // named after that code, e.g. code X gives ".../X.json".
            val path = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_filling", vm.mResourceCode) +
                    "/${vm.mResourceCode}.json"
            val file = File(path)
            val entity = result.data
            val wrapper =
                vm.resourceParser.resourceParse(file, CommonFillingWordFileEntity::class.java)
            val resData = wrapper.data
            val logItems = entity.items
            // An invalid parse, null parsed data or null log items all lead to the same "Resource
            // file not exists!" message, even when the file is on disk.
            if (wrapper.valid && resData != null && logItems != null) {
                // Resource items and log items must match one to one
                if (resData.items.isNotEmpty() && resData.items.size == logItems.size) {
                    val array = ArrayList<CommonWordFillingItemEntity>()
                    resData.items.forEach { item ->
                        var blankQuestion = with(CommonFillingBlankQuestionEntity) {
                            item.screen_text.toBlankQuestionList(item.answer)
                        }
                        var blankAnswer = ArrayList<CommonFillingBlankAnswerEntity>()
                        // Each option keeps its own index, content and correct flag and gets its
                        // position i in the choose list, followed by the fixed values 0 and false.
                        item.choose.forEachIndexed { i, choose ->
                            blankAnswer.add(
                                CommonFillingBlankAnswerEntity(
                                    choose.index,
                                    choose.content,
                                    i,
                                    0,
                                    false,
                                    choose.correct
                                )
                            )
                        }
                        array.add(
                            CommonWordFillingItemEntity(
                                index = item.index,
                                description = item.item_description,
                                topic = item.topic,
                                questionString = item.screen_text,
                                answerString = item.answer,
                                explanation = item.explanation,
                                question = blankQuestion,
                                answer = blankAnswer
                            )
                        )
                    }
                    // current_index is read as one-based, so a log at 3 gives lastIndex 2 and a
                    // log at 0 gives -1.
                    val lastIndex = entity.current_index - 1
                    // Only an is_completed value of exactly 1 counts as done; 0 or any other value
                    // does not.
                    val isDone = entity.is_completed == 1
                    val guid = entity.guid.checkGUID()
                    emit(
                        WordFillingStatusData(
                            CommonWordFillingEntityWrapper(
                                guid,
                                lastIndex,
                                vm.mResourceCode,
                                isDone,
                                array
                            )
                        )
                    )
                } else {
                    // This also covers an empty resource list, not only a size mismatch.
                    emit(WordFillingStatusData(null, "Resource list index is not equals to log data!"))
                }
            } else {
                emit(WordFillingStatusData(null, "Resource file not exists!"))
            }
        }
        is KResult.Error -> emit(WordFillingStatusData(null, result.errorMsg))
        else -> {}
    }
}
