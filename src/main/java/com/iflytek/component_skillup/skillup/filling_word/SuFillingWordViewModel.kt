/*
 * Builds two LiveData streams for a word-filling exercise, both driven by the resource id passed
 * to setResourceParams. Each new id makes switchMap start a fresh liveData block. That block
 * fetches the exercise log from the repository, then parses the JSON resource file stored in the
 * folder named by mResourceCode. The practice stream turns the file's items into question and
 * answer entities and adds the log's position and completion state. The result stream pairs each
 * log entry with the file item at the same position to build per-item outcomes and an overall
 * score. Both streams emit a null payload with a message when parsing fails, item counts differ,
 * or the fetch returns an error.
 */
package com.iflytek.component_skillup.skillup.filling_word

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.widget.result.CommonFillingWordItem
import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.percentageConverter

import java.io.File

import kotlin.ranges.coerceAtLeast

class SuFillingWordViewModel : ViewModel() {

    private val repository: SuResRepository by lazy { SuResRepository.getInstance() }

    /**
     * Shared trigger for both streams: every value set here restarts both switchMap blocks.
     */
    private val inputResourceId: MutableLiveData<Int> = MutableLiveData()

    /**
     * Names both the resource folder and the JSON file inside it. The liveData blocks read it when
     * they run, so it must hold the right code by then.
     */
    private var mResourceCode: String = ""

    private val resourceParser: ResourceFileParser by lazy { ResourceFileParser() }

    val fillingWordPracticeLog: LiveData<FillingWordPracticeStatusData> =
        inputResourceId.switchMap { resId ->
            liveData<FillingWordPracticeStatusData> {
                // Only Success and Error results emit anything; any other result leaves the stream
                // without a value for this id.
                val result = repository.getCommonSelectExerciseLog(resId)
                if (result is KResult.Success) {
                    val resourcePath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                        "filling_word",
                        mResourceCode
                    )
                    // For example, code "abc" gives "<resourcePath>/abc.json".
                    val resourceFile = StringBuilder()
                        .append(resourcePath)
                        .append("/")
                        .append(mResourceCode)
                        .append(".json")
                        .toString()
                    val resourceInstance = resourceParser.resourceParse(
                        File(resourceFile),
                        CommonFillingWordFileEntity::class.java
                    )
                    val resourceFileEntity = resourceInstance.data
                    // Both an invalid parse and a missing data object count as a missing file.
                    if (!resourceInstance.valid || resourceFileEntity == null) {
                        emit(FillingWordPracticeStatusData(null, "Resource file not exists!"))
                        return@liveData
                    }
                    val logEntity = result.data
                    // The log's items are only counted here, never read. An empty file list, a
                    // null log list, or unequal sizes all reject the data.
                    if (
                        resourceFileEntity.items.isEmpty() ||
                        logEntity.items == null ||
                        resourceFileEntity.items.size != logEntity.items?.size
                    ) {
                        emit(
                            FillingWordPracticeStatusData(
                                null,
                                "Resource list index is not equals to log data!"
                            )
                        )
                        return@liveData
                    }
                    val internalItems = ArrayList<CommonWordFillingItemEntity>()
                    resourceFileEntity.items.forEach { item ->
                        val blankQuestionList = with(CommonFillingBlankQuestionEntity) {
                            // Splits the on-screen text into blank-question parts, using the
                            // item's answer to place the blanks.
                            item.screen_text.toBlankQuestionList(item.answer)
                        }
                        val internalAnswerList = ArrayList<CommonFillingBlankAnswerEntity>()
                        item.choose.forEachIndexed { index, answer ->
                            val word = answer.content
                            val optionIndex = answer.index
                            val isRight = answer.correct
                            // Each option records its position in the file's choose list.
                            // correctPos repeats that position only when correct == 1, so an
                            // option at index 2 marked correct gets correctPos 2, and every other
                            // option gets -1.
                            internalAnswerList.add(
                                CommonFillingBlankAnswerEntity(
                                    optionIndex,
                                    word,
                                    index,
                                    isSelected = false,
                                    correctPos = if (isRight == 1) index else -1
                                )
                            )
                        }
                        // Any reordering driven by option_random happens after each entry has
                        // stored its original position, so correctPos still refers to file order.
                        internalAnswerList.makeShuffle(resourceFileEntity.option_random)
                        internalItems.add(
                            CommonWordFillingItemEntity(
                                option_random = resourceFileEntity.option_random,
                                index = item.index,
                                description = item.item_description,
                                topic = item.topic,
                                questionString = item.screen_text,
                                answerString = item.answer,
                                explanation = item.explanation,
                                question = blankQuestionList,
                                answer = internalAnswerList
                            )
                        )
                    }
                    // The log's current_index is lowered by one, so 3 becomes 2 and a null index
                    // becomes -1. A null is_completed becomes false.
                    val entity = CommonWordFillingEntityWrapper(
                        logEntity.guid.checkGUID(),
                        logEntity.current_index.orZero() - 1,
                        mResourceCode,
                        logEntity.is_completed.orFalse(),
                        internalItems
                    )
                    emit(FillingWordPracticeStatusData(entity))
                }
                // Fetch failures pass the repository's message through with no payload.
                if (result is KResult.Error) {
                    emit(FillingWordPracticeStatusData(null, result.errorMsg))
                }
            }
        }

    val fillingWordResultLog: LiveData<FillingWordPracticeResultData> =
        inputResourceId.switchMap { resId ->
            liveData<FillingWordPracticeResultData> {
                val result = repository.getCommonSelectExerciseLog(resId)
                if (result is KResult.Success) {
                    val resourcePath =
                        SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                            "filling_word",
                            mResourceCode
                        )
                    val resourceFile = StringBuilder()
                        .append(resourcePath)
                        .append("/")
                        .append(mResourceCode)
                        .append(".json")
                        .toString()
                    val resourceFileEntity = resourceParser.resourceParse(
                        File(resourceFile),
                        CommonFillingWordFileEntity::class.java
                    )
                    val resourceData = resourceFileEntity.data
                    if (!resourceFileEntity.valid || resourceData == null) {
                        emit(FillingWordPracticeResultData(null, "Resource file not exists!"))
                        return@liveData
                    }
                    val logEntity = result.data
                    if (
                        resourceData.items.isEmpty() ||
                        logEntity.items == null ||
                        resourceData.items.size != logEntity.items?.size
                    ) {
                        emit(
                            FillingWordPracticeResultData(
                                null,
                                "Resource list index is not equals to log data!"
                            )
                        )
                        return@liveData
                    }
                    val resultItems = ArrayList<CommonFillingWordItem>()
                    var sumScore = 0.0
                    logEntity.items?.forEachIndexed { index, items ->
                        val rawItem = resourceData.items.getOrNull(index)
                        // A total_score of exactly 5.0 marks the entry right and shows the correct
                        // answer as the user's answer. Any other score shows the logged
                        // answer_result, or an empty string if there is none.
                        resultItems.add(
                            CommonFillingWordItem(
                                userAns = if (items.total_score == 5.0) (rawItem?.answer
                                    ?: "") else (items.answer_result
                                    ?: ""),
                                isAnswerRight = items.total_score == 5.0,
                                rightAns = rawItem?.answer ?: "",
                                rightAnsTranslation = rawItem?.translation ?: "",
                                cerfj = rawItem?.cefr ?: "",
                                explanation = rawItem?.explanation ?: ""
                            )
                        )
                        // A null score adds nothing. For example, scores 5.0, 5.0 and null sum to
                        // 10.0.
                        sumScore += items.total_score.orZero()
                    }
                    // The summed score is converted by percentageConverter and divided by the
                    // log's item count. The count is held at 1 or more, so a null or empty list
                    // cannot cause a division by zero.
                    val statisticsVal =
                        sumScore.percentageConverter() / logEntity.items?.size.orZero()
                            .coerceAtLeast(1)
                    emit(
                        FillingWordPracticeResultData(
                            CommonFillingWordResultEntity(statisticsVal.toDouble(), resultItems)
                        )
                    )
                }
                // As in the practice stream, an error emits its message with a null payload.
                if (result is KResult.Error) {
                    emit(FillingWordPracticeResultData(null, result.errorMsg))
                }
            }
        }

    /**
     * Assigning the id restarts both streams once they are observed. mResourceCode is a plain
     * field, not observed, so changing the code alone restarts nothing.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }
}
