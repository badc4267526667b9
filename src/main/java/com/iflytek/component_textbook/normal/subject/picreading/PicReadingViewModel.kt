/*
 * Turns one picture-reading resource id into two LiveData streams: a card list for continuing
 * practice and a scored result summary. Each id posted by setResourceData makes each observed
 * stream fetch the practice log from the repository. Each stream then parses the local JSON file
 * found through mResourceCode and pairs log items with file items by position. Every branch emits
 * a status object whose data is null and whose message explains the failure.
 */
package com.iflytek.component_textbook.normal.subject.picreading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.iflytek.component_textbook.normal.subject.word.PicReadingFileJsonEntity
import com.iflytek.component_textbook.normal.subject.word.WordPracticeStatusData
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

/**
 * Both streams call the repository with the same id, so one id change causes two log fetches while
 * both streams are observed.
 */
class PicReadingViewModel(internal val repository: PicReadingRepository) : ViewModel() {

    /**
     * Created on first use and shared by both streams to read the local resource JSON.
     */
    private val resourceParser by lazy { ResourceFileParser() }

    /**
     * Trigger for both switchMaps; a new value drops the previous inner liveData, so only the
     * newest id's result reaches observers.
     */
    private val _resourceId = MutableLiveData<Int>()

    /**
     * Names both the folder under "pic_reading" and the JSON file inside it. For a code "abc" the
     * file is "<resource path>/abc.json".
     */
    internal var mResourceCode: String = ""

    /**
     * Rebuilt for every resource id. Each branch below ends in exactly one emit: the card wrapper,
     * a count-mismatch message, a missing-file message or the repository error text.
     */
    private val _picReadingPracticeLog = _resourceId.switchMap {
        liveData {
            // mResourceCode is read inside this block once the fetch returns, not captured
            // together with the id.
            when (val value = repository.fetchPicReadingPracticeLog(it)) {
                is KResult.Success -> {
                    val relativePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                        "pic_reading", mResourceCode
                    )
                    // Audio and picture paths below are joined onto the same relativePath, so the
                    // JSON's file names must be relative to this folder.
                    val json =
                        File("${relativePath}/$mResourceCode.json")
                    val data = value.data
                    val wrapper = resourceParser.resourceParse(
                        json,
                        PicReadingFileJsonEntity::class.java
                    )
                    val fileData = wrapper.data
                    // An unparsable or absent file and a parse with no data both end in the same
                    // "Resource file not exists!" message.
                    if (wrapper.valid && fileData != null) {

                        // local resource items and practice log items are matched by position
                        if (fileData.items.isNotEmpty() && data.items != null && fileData.items.size == data.items?.size) {
                            // Text, audio, picture, time limit and id come from the file item at
                            // the same index, and scores and the recording come from the log item.
                            // isPracticed is fixed to false here, while the result stream reads it
                            // from the log.
                            val cardItems = data.items?.mapIndexed { index, item ->
                                var local = fileData.items.getOrNull(index)
                                CommonSpeakingCardEntity(
                                    originRenderContent = local?.screen_en_text.orEmpty(),
                                    displayContent = local?.screen_en_text.orEmpty(),
                                    contentAudioPath = relativePath.splice(local?.audio_file.orEmpty()),
                                    recordAudioPath = item.record_file.orEmpty(),
                                    originalEvaluatingText = local?.evaluate_text.orEmpty(),
                                    category = local?.evaluate_type.orEmpty(),
                                    accuracyScore = item.accuracy_score.orZero(),
                                    fluencyScore = item.fluency_score.orZero(),
                                    integrityScore = item.integrity_score.orZero(),
                                    totalScore = item.total_score.orZero(),
                                    limitTime = local?.record_max_time.protectLimitTime(local?.evaluate_type.orEmpty()),
                                    isPracticed = false,
                                    id = local?.index.orZero(),
                                    showTranslation = false,
                                    question_description = R.string.bus_pic_reading_desc.getToStringCompat(),
                                    picture = relativePath.splice(local?.picture.orEmpty()),
                                    sentenceSpecialTreat = local?.short_phrase?.let { it == 1 } ?: false,
                                    )
                            }.orEmpty().toMutableList()

                            // current_index is converted by subtracting one, so a log value of 3
                            // becomes 2, and a missing value becomes 0 - 1 = -1.
                            val wrapper = CommonSpeakingCardEntityWrapper(
                                guid = data.guid.checkGUID(),
                                currentIndex = (data.current_index.orZero() - 1),
                                resourceCode = mResourceCode,
                                entity = cardItems,
                                isPracticed = data.is_completed.orFalse()
                            )
                            emit(WordPracticeStatusData(wrapper))
                        } else {
                            // Also reached when the file has no items, even if the log is empty
                            // too.
                            emit(WordPracticeStatusData(null, "Resource list index is not equals to log data!"))
                        }

                    } else {
                        emit(WordPracticeStatusData(null, "Resource file not exists!"))
                    }

                }

                is KResult.Error -> emit(WordPracticeStatusData(null, value.errorMsg))
            }
        }
    }

    val picReadingPracticeLog: LiveData<WordPracticeStatusData>
        get() = _picReadingPracticeLog

    /**
     * The id is assigned before the code. Both streams read mResourceCode when their block runs,
     * so the two must be set together through this method.
     */
    fun setResourceData(resourceId: Int, resourceCode: String) {
        this._resourceId.value = resourceId
        this.mResourceCode = resourceCode
    }

    /**
     * Repeats the practice stream's fetch, file lookup and size check, but builds a result summary
     * with averaged scores instead of a resumable card list.
     */
    private val _picReadingResult = _resourceId.switchMap {
        liveData {
            when (val value = repository.fetchPicReadingPracticeLog(it)) {
                is KResult.Success -> {
                    val relativePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                        "pic_reading", mResourceCode
                    )
                    val json =
                        File("${relativePath}/$mResourceCode.json")
                    val data = value.data
                    val wrapper = resourceParser.resourceParse(
                        json,
                        PicReadingFileJsonEntity::class.java
                    )
                    val fileData = wrapper.data
                    if (wrapper.valid && fileData != null) {
                        if (fileData.items.isNotEmpty() && data.items != null && fileData.items.size == data.items?.size) {
                            // Running sums filled as a side effect of the mapping below; they are
                            // only read after mapIndexed has finished.
                            var totalScore = 0.0
                            var percentage = 0
                            // Here the translation comes from screen_jp_text and isPracticed comes
                            // from the log item. displayContent prefers the log's evaluate_html
                            // and falls back to the file's screen_en_text when that is blank.
                            val cardWrappers = data.items?.mapIndexed { index, item ->
                                var localItem = fileData.items.getOrNull(index)
                                CommonWordSentenceItemEntity(
                                    originRenderContent = localItem?.screen_en_text.orEmpty(),
                                    translation = localItem?.screen_jp_text.orEmpty(),
                                    contentAudioPath = relativePath.splice(localItem?.audio_file),
                                    recordAudioPath = item.record_file.orEmpty(),
                                    originalEvaluatingText = localItem?.evaluate_text.orEmpty(),
                                    category = localItem?.evaluate_type.orEmpty(),
                                    accuracyScore = item.accuracy_score.orZero(),
                                    fluencyScore = item.fluency_score.orZero(),
                                    integrityScore = item.integrity_score.orZero(),
                                    totalScore = item.total_score.orZero(),
                                    limitTime = localItem?.record_max_time.protectLimitTime(localItem?.evaluate_type.orEmpty()),
                                    isPracticed = item.practiced.orFalse(),
                                    id = localItem?.index.orZero(),
                                    displayContent = item.evaluate_html.orEmpty().ifBlank { localItem?.screen_en_text.orEmpty() },
                                    showTranslation = false,
                                    itemPicPath = relativePath.splice(localItem?.picture)
                                ).also {
                                    // Sums the same total_score value that is stored on each card,
                                    // with null counted as zero.
                                    totalScore += item.total_score.orZero()
                                    // Each item's converted percentage is added as an Int, so the
                                    // later average is integer division.
                                    percentage += item.total_score.percentageConverterV2()
                                }
                            }.orEmpty().toMutableList()
                            // Keeps the divisor at least 1, so the averages below can never divide
                            // by zero.
                            val size = data.items?.size.orZero().coerceAtLeast(1)

                            // Plain means over all items. For scores 80.0 and 90.0 totalScore is
                            // 85.0, and for percentages summing to 7 over 2 items
                            // totalScorePercent is 3, because the division truncates.
                            val entity = CommonWordSentenceResultEntity(
                                totalScore = totalScore / size,
                                totalScorePercent = percentage / size,
                                entity = cardWrappers,
                            )
                            emit(WordSentenceResultStatusData(entity))
                        } else {
                            emit(WordSentenceResultStatusData(null, "Resource list index is not equals to log data!"))
                        }
                    } else {
                        emit(WordSentenceResultStatusData(null, "Resource file not exists!"))
                    }
                }

                is KResult.Error -> emit(WordSentenceResultStatusData(null, value.errorMsg))
            }
        }
    }

    /**
     * Read-only view of the result stream. Like the practice stream, it does nothing until
     * observed and an id has been set.
     */
    val picReadingResult: LiveData<WordSentenceResultStatusData>
        get() = _picReadingResult

}
