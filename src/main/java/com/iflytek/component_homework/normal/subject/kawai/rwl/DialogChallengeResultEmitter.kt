/*
 * Builds the result screen for a finished dialog challenge by fetching the practice log for a
 * topic, loading the dialog resource JSON from local storage, and pairing each log entry with the
 * resource item at the same index. Each call emits exactly one DialogChallengeResultStatusData. It
 * carries either a result entity with per-item cards and averaged scores, or an error message. The
 * limit-number entity is posted to the view model's LiveData only on the success path, and before
 * the result is emitted.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.DialogChallengeResultStatusData
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

/**
 * 对话挑战结果页数据发射协程。
 * 依次获取作业记录、校验资源文件、组装评测条目与限制次数。
 */
internal suspend fun LiveDataScope<DialogChallengeResultStatusData>.emitDialogChallengeResult(
    viewModel: EikenRwlViewModel,
    topicId: Int
) {
    // Every branch below ends in a single emit, so observers receive one value per invocation
    // whether the fetch, the resource parse or the size check fails.
    when (val result = viewModel.repository.fetchPracticeLog(topicId, 1)) {
        is KResult.Success -> {
            val resourcePath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("dialog", viewModel.mResourceCode)
            // The JSON file lives inside the resource directory and is named after the resource
            // code, so the same code selects both the folder and the file.
            val resourceDir = File(resourcePath + "/" + viewModel.mResourceCode + ".json")
            val parser = viewModel.resourceParser
            val resourceFileEntityWrapper = parser.resourceParse(
                resourceDir,
                DialogFileJsonEntity::class.java
            )

            val dialogFileJsonEntity = resourceFileEntityWrapper.data

            // Both the valid flag and non-null data are required; if either check fails, the
            // missing-file error below is emitted instead.
            if (resourceFileEntityWrapper.valid && dialogFileJsonEntity != null) {

                // Log entries and resource items are matched purely by position, so their counts
                // must agree. The non-empty check also keeps the averages below from dividing by
                // zero.
                if (dialogFileJsonEntity.items.isNotEmpty() && dialogFileJsonEntity.items.size == result.data.items.size) {

                    val hwLimitNumberEntity = HwLimitNumberEntity(
                        hasLimit = result.data.has_limit,
                        limitNumber = result.data.limit_number
                    )

                    // postValue hands the limit update to the main thread from this coroutine, so
                    // observers may see it slightly after it is posted but always from this
                    // successful pass.
                    viewModel._hwLimitNumberResult.postValue(hwLimitNumberEntity)

                    var dialogOverAllScore = 0.0
                    var dialogOverAllPercent = 0
                    val dialogResultList = arrayListOf<CommonWordSentenceItemEntity>()
                    result.data.items.forEachIndexed { index, cItem ->
                        val screenEnText = dialogFileJsonEntity.items[index].screen_en_text
                        val screenJpText = dialogFileJsonEntity.items[index].screen_jp_text
                        val resAudioFile =resourcePath+ "/" + dialogFileJsonEntity.items[index].audio_file
                        val recordFile = cItem.record_file
                        val evaluateText = dialogFileJsonEntity.items[index].evaluate_text
                        val evaluateType = dialogFileJsonEntity.items[index].evaluate_type
                        val accuracyScore = cItem.accuracy_score
                        val fluencyScore = cItem.fluency_score
                        val integrityScore = cItem.integrity_score
                        val totalScore = cItem.total_score
                        val recordMaxTime = dialogFileJsonEntity.items[index].record_max_time
                        val practiced = cItem.practiced == 1
                        val itemId = dialogFileJsonEntity.items[index].index
                        var evaluateHtml = cItem.evaluate_html
                        // A blank evaluation HTML from the log falls back to the resource's plain
                        // English screen text, so every card has something to display.
                        if (evaluateHtml.isBlank())evaluateHtml =dialogFileJsonEntity.items[index].screen_en_text
                        val wordSentenceItem =
                            CommonWordSentenceItemEntity(
                                screenEnText,
                                screenJpText,
                                resAudioFile,
                                recordFile,
                                "",
                                originalEvaluatingText = evaluateText,
                                category = evaluateType,
                                accuracyScore = accuracyScore,
                                fluencyScore = fluencyScore,
                                integrityScore = integrityScore,
                                totalScore = totalScore,
                                limitTime = recordMaxTime,
                                isPracticed = practiced,
                                id = itemId,
                                displayContent = evaluateHtml,
                                isCollected = false
                            )
                        dialogOverAllScore += cItem.total_score
                        // Each item's total score is converted to a whole-number percentage before
                        // summing, so the running percent stays an Int.
                        dialogOverAllPercent += cItem.total_score.percentageConverterV2()
                        dialogResultList.add(wordSentenceItem)
                    }

                    // The score average is floating-point, while the percent average uses integer
                    // division and truncates. For example, item percents 80 and 75 sum to 155, and
                    // 155 / 2 gives 77.
                    val evaluateOverAllScore = dialogOverAllScore / result.data.items.size
                    val evaluateOverAllPercent = dialogOverAllPercent / result.data.items.size


                    val resultEntity =
                        CommonWordSentenceResultEntity(
                            evaluateOverAllScore,
                            evaluateOverAllPercent,
                            entity = dialogResultList
                        )
                    val data = DialogChallengeResultStatusData(resultEntity)
                    emit(data)
                } else {
                    // Reached when the resource list is empty or its length differs from the log,
                    // for example 3 resource items against 4 log entries.
                    emit(
                        DialogChallengeResultStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }

            } else {
                emit(
                    DialogChallengeResultStatusData(
                        error = "Resource file not exists!"
                    )
                )
            }
        }


        is KResult.Error -> {
            // The repository's error message is forwarded unchanged as the status error.
            emit(
                DialogChallengeResultStatusData(
                    error = result.errorMsg
                )
            )
        }
    }
}
