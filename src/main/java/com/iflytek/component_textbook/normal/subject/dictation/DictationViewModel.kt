/*
 * Turns a resource id and code into two observable results for one dictation exercise: a practice
 * session list and a scored result list. setResourceData stores the code and pushes the id, and
 * each stream reacts to the id through switchMap. Each stream fetches the practice log from the
 * repository, then reads the local JSON resource file for the code. It emits an error state unless
 * the file parses and its item count equals the log's item count. Both builders read mResourceCode
 * when they run instead of taking it from switchMap, so they rely on setResourceData having stored
 * it together with the id.
 */
package com.iflytek.component_textbook.normal.subject.dictation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.component_textbook.normal.common.TbCommonRepository
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import com.iflytek.library_business.widget.result.CommonDictationItem
import com.iflytek.library_business.widget.result.CommonDictationResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * Exposes both streams to the screen; the repository passed in supplies the practice log, and the
 * local JSON files supply the content.
 */
class DictationViewModel(private val repository: DictationRepository) : ViewModel() {

    /**
     * Created on first use inside a stream builder and then reused for every later parse.
     */
    private val resourceParser by lazy {
        ResourceFileParser()
    }

    private val commonRepository by lazy {
        TbCommonRepository()
    }

    /**
     * Holds the trigger for both streams; every value set here starts a new fetch and parse in
     * each observed stream.
     */
    private val _resourceId = MutableLiveData<Int>()

    /**
     * Names both the resource directory and the JSON file inside it, and is copied into the
     * practice wrapper; it stays empty until setResourceData runs.
     */
    private var mResourceCode: String = ""

    /**
     * Uses LiveData.setValue, so it must be called on the main thread.
     */
    fun setResourceData(resourceId: Int, resourceCode: String) {
        this._resourceId.value = resourceId
        this.mResourceCode = resourceCode
    }

    /**
     * Computes nothing until observed; a new id replaces the previous builder's source, and each
     * run emits exactly one success or error state.
     */
    val dictationPracticeLog: LiveData<DictationPracticeStatusData> = _resourceId.switchMap {
        liveData {
            val result = repository.fetchDictationPracticeLog(it)
            when (result) {
                is KResult.Success -> {
                    // With a code such as "abc", the parsed file is "<dictation resource path for
                    // abc>/abc.json", and media paths are spliced onto the same directory.
                    val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                        "dictation", mResourceCode
                    )
                    // Parse Resource file
                    val localResourceFile = File("$resourcePath/$mResourceCode.json")
                    val data = result.data
                    val parseResult =
                        resourceParser.resourceParse(
                            localResourceFile, TbDictationFileJsonEntity::class.java
                        )
                    // A parse counts as usable only when it is flagged valid and also carries
                    // data; otherwise the "not exists" error is emitted.
                    val entityInfo = parseResult.data
                    if (parseResult.valid && entityInfo != null) {
                        val logItems = data.items
                        // Requires a non-empty resource list and a log list of the same length.
                        // For example, 10 resource items against 9 log entries emits the mismatch
                        // error rather than a partial list.
                        if (entityInfo.items.isNotEmpty() && logItems != null && entityInfo.items.size == logItems.size) {
                            val dictationList = mutableListOf<CommonDictationItemEntity>()
                            entityInfo.items.forEach { item ->
                                dictationList.add(
                                    CommonDictationItemEntity(
                                        index = item.index,
                                        description = entityInfo.question_description,
                                        contentAudioPath = resourcePath.splice(item.audio_file),
                                        content = item.screen_text ?: "",
                                        subtitle =
                                        if (item.subtitle_original.isNullOrBlank()) {
                                            // The subtitle falls back to answers when
                                            // subtitle_original is null or blank, and to an empty
                                            // string when both are missing.
                                            item.answers ?: ""
                                        } else {
                                            // Reached only when subtitle_original has visible
                                            // text, so it is used as is.
                                            item.subtitle_original.orEmpty()
                                        },
                                        picture = resourcePath.splice(item.screen_pic),
                                        answer = item.answers ?: "",
                                        explanation = item.explanation,
                                        keyboardType = item.keyboard.orZero()
                                    )
                                )
                            }
                            // The current index is lowered by one, so a logged index of 3 becomes
                            // 2, and a missing index becomes -1 through orZero.
                            emit(
                                DictationPracticeStatusData(
                                    success = CommonDictationItemEntityWrapper(
                                        guid = data.guid.checkGUID(),
                                        resourceCode = mResourceCode,
                                        isPracticed = data.is_completed.orFalse(),
                                        currentIndex = data.current_index.orZero() - 1,
                                        entity = dictationList
                                    )
                                )
                            )
                        } else {
                            // 资源条目数量与练习记录不一致
                            emit(
                                DictationPracticeStatusData(
                                    error = "Resource list index is not equals to log data!"
                                )
                            )
                        }
                    } else {
                        // 资源文件不存在或者解析错误
                        emit(
                            DictationPracticeStatusData(
                                error = "Resource file not exists!"
                            )
                        )
                    }
                }
                is KResult.Error -> {
                    // Passes the repository's error message through unchanged, without reading the
                    // resource file.
                    emit(
                        DictationPracticeStatusData(
                            error = result.errorMsg
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs its own repository fetch for the same id, so observing both streams requests the log
     * twice for each id.
     */
    val dictationResultPracticeLog: LiveData<DictationResultStatusData> = _resourceId.switchMap {
        liveData {
            val result = repository.fetchDictationPracticeLog(it)
            when (result) {
                is KResult.Success -> {
                    val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                        "dictation", mResourceCode
                    )
                    // Parse Resource file
                    val localResourceFile = File("$resourcePath/$mResourceCode.json")
                    // The log items are matched to resource items by position only, not by each
                    // item's index field.
                    val practiceLog = result.data
                    val resourceInfo =
                        resourceParser.resourceParse(
                            localResourceFile, TbDictationFileJsonEntity::class.java
                        )
                    val entityInfo = resourceInfo.data
                    if (resourceInfo.valid && entityInfo != null) {
                        val logItems = practiceLog.items
                        if (entityInfo.items.isNotEmpty() && logItems != null && entityInfo.items.size == logItems.size) {
                            var totalScore = 0.0
                            val dictationList = mutableListOf<CommonDictationItem>()
                            // Resource item i is paired with log item i; the earlier size check
                            // means a log entry exists for every position.
                            entityInfo.items.forEachIndexed { index, practiceSoundItem ->
                                val logItem = practiceLog.items?.getOrNull(index)
                                // A missing score adds 0 to the total but still counts in the
                                // divisor below.
                                totalScore += logItem?.total_score.orZero()
                                // An answer is marked right only when its score is exactly 5.0; a
                                // null score, or any other value such as 4.5, marks it wrong.
                                dictationList.add(
                                    CommonDictationItem(
                                        contentAudioPath = resourcePath.splice(practiceSoundItem.audio_file),
                                        isAnswerRight = logItem?.total_score == 5.0,
                                        rightAns = practiceSoundItem.answers ?: "",
                                        userAns = logItem?.answer_result ?: "",
                                        translation = practiceSoundItem.screen_jp ?: "",
                                        picture = resourcePath.splice(practiceSoundItem.screen_pic),
                                        explanation = practiceSoundItem.explanation,
                                        subtitle =
                                        if (practiceSoundItem.subtitle_original.isNullOrBlank()) {
                                            // Uses the same subtitle fallback as the practice
                                            // stream, so both screens show the same text for an
                                            // item.
                                            practiceSoundItem.answers ?: ""
                                        } else {
                                            practiceSoundItem.subtitle_original.orEmpty()
                                        },
                                        subtitleTrans =
                                        if (practiceSoundItem.subtitle_translate.isNullOrBlank()) {
                                            // The translated subtitle falls back to screen_jp when
                                            // subtitle_translate is null or blank, and to an empty
                                            // string when both are missing.
                                            practiceSoundItem.screen_jp ?: ""
                                        } else {
                                            practiceSoundItem.subtitle_translate.orEmpty()
                                        }
                                    )
                                )
                            }
                            // Averages over all items. The non-empty check above keeps the divisor
                            // above zero, so scores of 5, 5, 3 and 0 give 13 / 4 = 3.25.
                            val score = totalScore / entityInfo.items.size
                            // The average is rounded by keep2Decimals, passed through
                            // percentageConverter, and then turned back into a Double for the
                            // result entity.
                            emit(
                                DictationResultStatusData(
                                    success = CommonDictationResultEntity(
                                        totalScore = score.keep2Decimals().percentageConverter().toDouble(),
                                        answerList = dictationList
                                    )
                                )
                            )
                        } else {
                            // 资源条目数量与练习记录不一致
                            emit(
                                DictationResultStatusData(
                                    error = "Resource list index is not equals to log data!"
                                )
                            )
                        }
                    } else {
                        // 资源文件不存在或者解析错误
                        emit(
                            DictationResultStatusData(
                                error = "Resource file not exists!"
                            )
                        )
                    }
                }
                is KResult.Error -> {
                    // As in the practice stream, a failed fetch emits the repository's message and
                    // skips parsing entirely.
                    emit(
                        DictationResultStatusData(
                            error = result.errorMsg
                        )
                    )
                }
            }
        }
    }
}
