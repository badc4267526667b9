/*
 * Builds two LiveData streams for one dictation resource: the items to practise, and the graded
 * result screen. Both are switchMaps over inputResourceId, so each call to setResourceParams
 * restarts both pipelines. Each pipeline fetches the practice log from the repository and then
 * parses the JSON resource file named by mResourceCode. mResourceCode is a plain field that is
 * read only after the log fetch returns; it is not captured together with the id. Every outcome is
 * wrapped in a status object that holds either data or an error message, with the other left null.
 */
package com.iflytek.component_skillup.skillup.dictation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonDictationItem
import com.iflytek.library_business.widget.result.CommonDictationResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File
import java.util.ArrayList

class SuDictationViewModel : ViewModel() {
    val repository = SuResRepository.getInstance()
    /**
     * Created on first use and shared by both pipelines.
     */
    private val resourceParser by lazy { ResourceFileParser() }

    /**
     * The trigger for both streams; a new value starts a fresh fetch and parse for each active
     * observer.
     */
    private val inputResourceId = MutableLiveData<Int>()
    /**
     * Names both the resource folder and its JSON file, so it must be set before either pipeline
     * builds its path.
     */
    var mResourceCode = ""
    val rightTitleStatus = MutableLiveData(false)

    /**
     * The id is posted before the code is stored. Both pipelines read mResourceCode only after
     * their suspending fetch, so they still see the new code. This uses setValue, so it must be
     * called on the main thread.
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        this.inputResourceId.value = resourceId
        this.mResourceCode = resourceCode
    }

    /**
     * Emits the item list and resume position for the practice screen, or an error message.
     */
    val dictationPracticeLog: LiveData<DictationPracticeStatusData> =
        inputResourceId.switchMap { resourceId ->
            liveData {
                // This suspends, and each pipeline makes its own fetch, so one id leads to two log
                // requests.
                val practiceLog = repository.fetchCommonPracticeLog(resourceId)
                when (practiceLog) {
                    is KResult.Success -> {
                        val resPath =
                            SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("dictation", mResourceCode)
                        var resourceData: SuDictationFileJsonEntity?
                        val sourceFile = File("$resPath/$mResourceCode.json")
                        val practiceData = practiceLog.data
                        val wrapper = resourceParser.resourceParse(
                            sourceFile,
                            SuDictationFileJsonEntity::class.java
                        )
                        resourceData = wrapper.data
                        // Both the valid flag and non-null data are required; a failure in either
                        // falls through to the "not exists" message.
                        val resourceFileCheckValid = wrapper.valid
                        if (resourceFileCheckValid && resourceData != null) {
                            val resourceList = resourceData.items

                            // An empty item list emits the error message below, even though no
                            // count is compared on this path.
                            if (resourceList.isNotEmpty()) {
                                val srcList = ArrayList<CommonDictationItemEntity>().apply {
                                    resourceList.forEach { srcItem ->
                                        val itemIndex = srcItem.index
                                        // Every item carries the same file-level question
                                        // description.
                                        val questionDescription =
                                            resourceData.question_description
                                        val audioFile = resPath.splice(srcItem.audio_file)
                                        val itemScreenText = srcItem.screen_text ?: ""
                                        val itemScreenPic = resPath.splice(srcItem.screen_pic)
                                        // The displayed answer prefers a non-blank
                                        // subtitle_original, falls back to answers, and ends as
                                        // "". For example, subtitle " " with answers "cat" gives
                                        // "cat".
                                        val itemAnswer =
                                            if (srcItem.subtitle_original.isNullOrBlank()) {
                                                srcItem.answers ?: ""
                                            } else {
                                                srcItem.subtitle_original ?: ""
                                            }
                                        // The label always comes from answers, whatever the
                                        // subtitle holds.
                                        val itemLabel = srcItem.answers ?: ""
                                        add(
                                            CommonDictationItemEntity(
                                                itemIndex,
                                                questionDescription,
                                                audioFile,
                                                itemScreenText,
                                                itemAnswer,
                                                picture = itemScreenPic,
                                                answer = itemLabel,
                                                explanation = srcItem.explanation,
                                                keyboardType = srcItem.keyboard ?: 0
                                            )
                                        )
                                    }
                                }
                                // current_index in the log is one-based and becomes zero-based
                                // here, so 3 becomes 2; a log value of 0 would give -1.
                                val dictationParamsData = CommonDictationItemEntityWrapper(
                                    entity = srcList,
                                    currentIndex = practiceData.current_index - 1,
                                    resourceCode = mResourceCode,
                                    isPracticed = practiceData.is_completed == 1,
                                    guid = practiceData.guid.checkGUID(),
                                )

                                emit(
                                    DictationPracticeStatusData(
                                        dictationParamsData,
                                        null
                                    )
                                )

                            } else {
                                emit(
                                    DictationPracticeStatusData(
                                        null,
                                        "Resource list index is not equals to log data!"
                                    )
                                )
                            }
                        } else {
                            // Covers a missing file, a file that fails validation, and parsed data
                            // that is null.
                            emit(DictationPracticeStatusData(null, "Resource file not exists!"))
                        }
                    }

                    is KResult.Error -> {
                        // Other KResult variants emit nothing, so observers receive no value for
                        // that id.
                        emit(DictationPracticeStatusData(null, practiceLog.errorMsg))
                    }

                    else -> Unit
                }

            }
        }

    /**
     * Emits the scored review, pairing each resource item with the log item at the same position.
     */
    val dictationResultPracticeLog: LiveData<DictationResultStatusData> =
        inputResourceId.switchMap { resourceId ->
            liveData {
                val practiceLog = repository.fetchCommonPracticeLog(resourceId)
                when (practiceLog) {
                    is KResult.Success -> {
                        val resPath =
                            SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("dictation", mResourceCode)
                        var resourceData: SuDictationFileJsonEntity?
                        val sourceFile = File("$resPath/$mResourceCode.json")
                        val practiceData = practiceLog.data
                        val wrapper = resourceParser.resourceParse(
                            sourceFile,
                            SuDictationFileJsonEntity::class.java
                        )
                        resourceData = wrapper.data
                        val resourceFileCheckValid = wrapper.valid
                        if (resourceFileCheckValid && resourceData != null) {
                            val resourceList = resourceData.items
                            // Pairing by index needs equal counts. For example, 10 resource items
                            // against 9 logged items produce the mismatch error instead of a
                            // partial result.
                            if (resourceList.isNotEmpty() && resourceList.size == practiceData.items.size) {
                                var totalScore = 0.0
                                val srcList = ArrayList<CommonDictationItem>().apply {
                                    resourceList.forEachIndexed { index, srcItem ->
                                        val practiceItem = practiceData.items[index]
                                        // Accumulates the raw item scores so they can be averaged
                                        // over the resource count below.
                                        totalScore += practiceItem.total_score
                                        // An item counts as right only at exactly 5.0; 4.9 is
                                        // shown as wrong, though it still adds to the total.
                                        val isCorrect = practiceItem.total_score == 5.0


                                        val itemAudioFile = resPath.splice(srcItem.audio_file)
                                        // The translation field is filled from screen_jp, not from
                                        // a translation column.
                                        val itemQuestion = srcItem.screen_jp ?: ""
                                        val itemAnswer = srcItem.answers ?: ""
                                        val itemStudentAnswer = practiceItem.answer_result
                                        val screenPic = resPath.splice(srcItem.screen_pic)
                                        val itemOriginAnswer =
                                            if (srcItem.subtitle_original.isNullOrBlank()) {
                                                srcItem.answers ?: ""
                                            } else {
                                                srcItem.subtitle_original ?: ""
                                            }
                                        // Mirrors the answer fallback. A non-blank
                                        // subtitle_translate wins, then screen_jp, then "".
                                        val itemAnswerTranslate =
                                            if (srcItem.subtitle_translate.isNullOrBlank()) {
                                                srcItem.screen_jp ?: ""
                                            } else {
                                                srcItem.subtitle_translate ?: ""
                                            }


                                        add(
                                            CommonDictationItem(
                                                contentAudioPath = itemAudioFile,
                                                isAnswerRight = isCorrect,
                                                rightAns = itemAnswer,
                                                userAns = itemStudentAnswer,
                                                translation = itemQuestion,
                                                picture = screenPic,
                                                explanation = srcItem.explanation,
                                                subtitle = itemOriginAnswer,
                                                subtitleTrans = itemAnswerTranslate
                                            )
                                        )
                                    }
                                    // This runs once, after the loop, inside the list's apply
                                    // block. It rewrites the parsed tip's content in place with
                                    // resPath spliced onto it, and that tip object is then passed
                                    // to the result entity.
                                    resourceData.result_tip?.apply {
                                        content = resPath.splice(content)
                                    }
                                }
                                // This is the mean item score; for example, scores 5, 5 and 0 over
                                // 3 items give 3.333…, which percentageConverterV2 then converts.
                                val score =
                                    (totalScore / resourceList.size).percentageConverterV2()
                                emit(
                                    DictationResultStatusData(
                                        CommonDictationResultEntity(
                                            score.toDouble(),
                                            srcList,
                                            resourceData.result_tip
                                        ),
                                        null
                                    )
                                )
                            } else {
                                // Reached when the list is empty or the counts differ.
                                emit(
                                    DictationResultStatusData(
                                        null,
                                        "Resource list index is not equals to log data!"
                                    )
                                )
                            }
                        } else {
                            emit(DictationResultStatusData(null, "Resource file not exists!"))
                        }
                    }

                    is KResult.Error -> {
                        // As in the practice stream, only Error produces a message; any other
                        // non-success result emits nothing.
                        emit(DictationResultStatusData(null, practiceLog.errorMsg))
                    }

                    else -> {}
                }

            }
        }

}
