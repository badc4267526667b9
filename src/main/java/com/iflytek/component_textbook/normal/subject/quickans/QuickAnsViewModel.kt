/*
 * Builds two screen-ready views of a quick-answer practice from one resource id: a per-question
 * entity list with its steps, and a flat list of scored result rows. setResourceData pushes the id
 * and stores the resource code. Each observed stream then fetches the practice log from the
 * repository on an IO coroutine, parses the local JSON resource file named by the code, and pairs
 * resource items with log items by position. Every outcome is emitted as a status object holding
 * either the built data or a null payload with a message, so observers must handle the null case.
 * The two streams fetch and parse independently of each other.
 */
package com.iflytek.component_textbook.normal.subject.quickans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.iflytek.library_business.card.CommonQuickAnswerEntity
import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity
import com.iflytek.library_business.widget.result.quickanswer.QuickAnswerMultipleItem
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import kotlinx.coroutines.Dispatchers
import java.io.File

class QuickAnsViewModel : ViewModel() {

    internal val repository = QuickAnsRepository.getInstance()
    /**
     * This is the only trigger for both streams. Every assignment, even of an unchanged id, makes
     * each observed switchMap build a fresh block and fetch again.
     */
    private val _resourceId = MutableLiveData<Int>()
    /**
     * Both streams read this field from inside their coroutines rather than capturing it with the
     * id, so it must hold the matching code by the time a block runs. It stays empty until
     * setResourceData is called.
     */
    internal var mResourceCode = ""
    /**
     * With the default synchronized lazy mode, one parser is created even if both streams first
     * reach it on different IO threads.
     */
    internal val resourceParser: ResourceFileParser by lazy {
        ResourceFileParser()
    }

    /**
     * This is computed only while observed. When a new id arrives, switchMap drops the previous
     * block's LiveData, so emissions for a superseded id no longer reach this stream.
     */
    val practiceLog: LiveData<QuickAnswerStatusData> = _resourceId.switchMap {
        // The fetch and the file parse run off the main thread, and emit delivers each status to
        // observers.
        liveData(context = Dispatchers.IO) {
            val response = repository.fetchPracticeLog(it)
            when (response) {
                is KResult.Success -> {
                    // The JSON file and every relative media path below are resolved against this
                    // directory, which is derived from the resource code.
                    val resourceDirectoryPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                        "quick_answer",
                        mResourceCode
                    )

                    val resourceFilePath =
                        "${resourceDirectoryPath}/${mResourceCode}.json"
                    val resourceFile = File(resourceFilePath)

                    val data = response.data as CommonAudioPracticeLog
                    val resourceFileValidWrapper = resourceParser.resourceParse(
                        resourceFile,
                        QuickAnswerFileJsonEntity::class.java
                    )

                    val resourceData =
                        resourceFileValidWrapper.data

                    // An invalid parse result and missing data both fall to the "Resource file not
                    // exists!" branch, whatever the actual cause was.
                    if (resourceFileValidWrapper.valid && resourceData != null) {
                        // Items are paired by position, so both lists must be non-empty and of
                        // equal length. For example, 3 resource items against 2 logged items emit
                        // the mismatch message instead of a partial list.
                        if (resourceData.items.isNotEmpty() && data.items != null && resourceData.items.size == data.items!!.size) {
                            val wrapperItems = arrayListOf<CommonQuickAnswerEntity>()
                            // Log item i supplies the learner's scores and recording. The resource
                            // item at the same index supplies the question id, texts, image and
                            // steps.
                            data.items?.forEachIndexed { index, i ->
                                val resourceQuickAnswerItem = resourceData.items[index]
                                val progressList =
                                    arrayListOf<CommonQuickAnswerEntity.StepProgress>()
                                // Each step becomes a StepProgress keyed by its position in the
                                // progress list. Missing strings become empty and missing numbers
                                // become zero, so no nulls reach the entity.
                                resourceQuickAnswerItem.progress.forEachIndexed { progressIndex, subItem ->
                                    val type = subItem.type
                                    val subtitleEn = subItem.subtitle_en ?: ""
                                    val subtitleJp = subItem.subtitle_jp ?: ""
                                    // Only the first entry of a step's answer list is kept here.
                                    // Any further sample answers appear only in the result stream.
                                    val sampleAnswer =
                                        subItem.answer?.firstOrNull()?.sample_answer ?: ""
                                    val translation =
                                        subItem.answer?.firstOrNull()?.translation ?: ""
                                    val resId = subItem.res_id ?: ""

                                    val category = subItem.category ?: ""
                                    val maxRecordTime = subItem.max_record_time.orZero()
                                    val time = subItem.time.orZero()

                                    // The step's relative audio path is passed through splice with
                                    // the resource directory, the same way the screen image is
                                    // below.
                                    val audioPath =
                                        resourceDirectoryPath.splice(subItem.audio_path)

                                    progressList.add(
                                        CommonQuickAnswerEntity.StepProgress(
                                            progressIndex,
                                            type,
                                            subtitleEn,
                                            subtitleJp,
                                            sampleAnswer,
                                            translation,
                                            resId,
                                            category,
                                            maxRecordTime,
                                            audioPath,
                                            time
                                        )
                                    )
                                }
                                val screenImage =
                                    resourceDirectoryPath.splice(resourceData.items[index].screen_image)
                                // Scores default to zero and the recording path to empty when the
                                // log lacks them. The question description comes from the resource
                                // root, so every entity in the list carries the same one.
                                wrapperItems.add(
                                    CommonQuickAnswerEntity(
                                        resourceQuickAnswerItem.question_id,
                                        i.accuracy_score.orZero(),
                                        i.fluency_score.orZero(),
                                        i.integrity_score.orZero(),
                                        i.total_score.orZero(),
                                        i.record_file ?: "",
                                        screenImage,
                                        false,
                                        resourceData.question_description,
                                        resourceQuickAnswerItem.screen_en_text,
                                        resourceQuickAnswerItem.screen_jp_text,
                                        true,
                                        progressList
                                    )
                                )

                            }
                            // current_index is shifted down by one. For example, a log index of 3
                            // becomes 2, and a missing index becomes 0 - 1 = -1.
                            emit(
                                QuickAnswerStatusData(
                                    CommonQuickAnswerEntityWrapper(
                                        data.guid.checkGUID(),
                                        data.current_index.orZero() - 1,
                                        mResourceCode,
                                        data.is_completed.orFalse(),
                                        wrapperItems
                                    )
                                )
                            )
                        } else {
                            emit(
                                QuickAnswerStatusData(
                                    null,
                                    "Resource list index is not equals to log data!"
                                )
                            )
                        }
                    } else {
                        emit(QuickAnswerStatusData(null, "Resource file not exists!"))
                    }
                }
                is KResult.Error -> {
                    // A repository failure passes its message through unchanged, with a null
                    // payload.
                    emit(QuickAnswerStatusData(null, response.errorMsg))
                }
            }
        }
    }

    /**
     * This stream uses the same fetch, file and pairing checks as practiceLog but builds typed
     * rows plus average scores. Observing both streams fetches the log twice.
     */
    val practiceResultLog: LiveData<QuickAnswerResultStatusData> = _resourceId.switchMap {
        liveData(context = Dispatchers.IO) {
            val response = repository.fetchPracticeLog(it)
            when (response) {
                is KResult.Success -> {
                    val resourceDirectoryPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                        "quick_answer",
                        mResourceCode
                    )

                    val resourceFilePath =
                        "${resourceDirectoryPath}/${mResourceCode}.json"
                    val resourceFile = File(resourceFilePath)

                    val data = response.data as CommonAudioPracticeLog
                    val resourceFileValidWrapper = resourceParser.resourceParse(
                        resourceFile,
                        QuickAnswerFileJsonEntity::class.java
                    )

                    val resourceData =
                        resourceFileValidWrapper.data

                    if (resourceFileValidWrapper.valid && resourceData != null) {
                        if (resourceData.items.isNotEmpty() && data.items != null && resourceData.items.size == data.items!!.size) {
                            val multiItems = arrayListOf<QuickAnswerMultipleItem>()

                            // This sums the Double total scores of all log items and feeds the
                            // averaged total score.
                            var totalScore = 0.0
                            // This sums the integer percent scores, so the average computed from
                            // it is truncated by integer division.
                            var percentScore = 0

                            // Scores are accumulated in the same pass that builds the rows for
                            // each question.
                            data.items?.forEachIndexed { index, item ->

                                totalScore += item.total_score.orZero()
                                percentScore += item.percent_score.orZero()

                                val resourceQuickAnswerItem = resourceData.items[index]

                                //--------- 题目图片+音频 ---------
                                val audioFilePath =
                                    resourceQuickAnswerItem.progress.find {
                                        // The first step of type audio supplies the question
                                        // audio. The path is null when no such step exists, and
                                        // that null is still passed to splice.
                                        it.type == "audio"
                                    }?.audio_path

                                //---------- 问答文本 ----------
                                val recordFilePath =
                                    resourceQuickAnswerItem.progress.find {
                                        // The first step of type record supplies the subtitles
                                        // shown in the header row. This value is a step, not a
                                        // path.
                                        it.type == "record"
                                    }
                                // Each question yields one type 1 header, one empty type 3 row,
                                // then one type 2 row per sample answer across all steps. For
                                // example, steps with 2 and 1 answers give the header, the type 3
                                // row, then rows numbered 1, 2, 1, because numbering restarts for
                                // each step.
                                multiItems.add(
                                    QuickAnswerMultipleItem(
                                        "No.${(index + 1)}",
                                        recordFilePath?.subtitle_en ?: "",
                                        recordFilePath?.subtitle_jp ?: "",
                                        resourceDirectoryPath.splice(
                                            resourceQuickAnswerItem.screen_image
                                        ),
                                        resourceDirectoryPath.splice(
                                            audioFilePath
                                        ),
                                        item.record_file ?: "",
                                        score = item.total_score.orZero(),
                                        itemType = 1
                                    )
                                )
                                //---------- 示例回答 ----------
                                multiItems.add(QuickAnswerMultipleItem(itemType = 3))

                                resourceQuickAnswerItem.progress.forEach {
                                    // A step whose answer list is null adds no rows. Each sample
                                    // answer is prefixed with its position in that step's list.
                                    it.answer?.forEachIndexed { answerIndex, answerItem ->

                                        //---------- 示例回答 ----------
                                        multiItems.add(
                                            QuickAnswerMultipleItem(
                                                answerText = "${(answerIndex + 1)}.${answerItem.sample_answer}",
                                                answerTextTrans = answerItem.translation,
                                                contentAudioPath = resourceDirectoryPath.splice(
                                                    answerItem.audio_path
                                                ),
                                                itemType = 2
                                            )
                                        )
                                    }
                                }
                            }
                            // The averages divide by the item count, coerced to at least 1 so the
                            // division never hits zero. For example, totals 80.5, 90 and 75 give
                            // 245.5 / 3, which keep2Decimals turns into 81.83, and percents 70, 85
                            // and 90 give 245 / 3 = 81.
                            emit(
                                QuickAnswerResultStatusData(
                                    CommonQuickAnswerResultEntity(
                                        multiItems,
                                        (totalScore / data.items?.size.orZero().coerceAtLeast(1)).keep2Decimals(),
                                        percentScore / data.items?.size.orZero().coerceAtLeast(1)
                                    )
                                )
                            )
                        } else {
                            // This branch is reached when the resource file parsed but its item
                            // count differs from the log, or either list is empty.
                            emit(
                                QuickAnswerResultStatusData(
                                    null,
                                    "Resource list index is not equals to log data!"
                                )
                            )
                        }
                    } else {
                        emit(QuickAnswerResultStatusData(null, "Resource file not exists!"))
                    }
                }
                is KResult.Error -> {
                    emit(QuickAnswerResultStatusData(null, response.errorMsg))
                }
            }
        }
    }

    /**
     * Call this on the main thread, since it uses setValue. The id is pushed before the code is
     * stored, and the streams read the code only once their IO block runs.
     */
    fun setResourceData(resourceId: Int, resourceCode: String) {
        _resourceId.value = resourceId
        this.mResourceCode = resourceCode
    }

}
