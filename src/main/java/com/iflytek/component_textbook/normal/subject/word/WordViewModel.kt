/*
 * Builds the data behind the word practice and result screens: setResourceData stores a resource
 * id and a resource code, and the id drives five LiveData streams. When a stream is observed, it
 * fetches the practice log for that id from the repository, parses the local JSON resource file
 * named by the code, and pairs the two item lists by position. The speaking, select and completion
 * streams produce card wrappers for practicing, and the two result streams produce per-item
 * answers and a percentage score. Every stream emits a status object holding either the built data
 * with a null message, or null data with an error text.
 */
package com.iflytek.component_textbook.normal.subject.word

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.card.CommonWordCompletionItemEntityWrapper
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_business.widget.result.CommonWordCompletionResultEntity
import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * Takes its repository through the constructor and makes every network call through it.
 * fetchWordPracticeLog serves only the speaking stream, and fetchWordSelectPracticeLog serves the
 * other four streams.
 */
class WordViewModel(private val repository: WordRepository) : ViewModel() {

    /**
     * Created on the first parse, then shared by all five streams, which parse the same JSON path.
     */
    private val resourceParser by lazy { ResourceFileParser() }

    /**
     * Trigger shared by all five streams. Each switchMap reruns its block whenever a new id is set
     * and drops the LiveData it built for the previous id.
     */
    private val _resourceId = MutableLiveData<Int>()
    /**
     * Names both the resource folder and its JSON file. It is read inside each block rather than
     * passed along with the id, so a block uses whatever value setResourceData stored last.
     */
    private var mResourceCode = ""

    /**
     * The liveData builder runs its block only while the result has an active observer. So the
     * fetch, the file read and the pairing happen when the screen subscribes, and again for each
     * new id.
     */
    val wordSpeakingPracticeLog: LiveData<WordPracticeStatusData> = _resourceId.switchMap {
        liveData {
            // A Success carries the practice log; an Error is passed straight through as null data
            // with the repository's errorMsg.
            when (val result = repository.fetchWordPracticeLog(it)) {
                is KResult.Success -> {
                    // 1.解析Json数据
                    // 2.结合Json数据与日志数据，转化为CommonSpeakingCardEntityWrapper
                    // 3.响应到前端
                    val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", mResourceCode)
                    // 获取Json文件
                    val jsonFile = File(resourcePath + "/" + mResourceCode + ".json")
                    // The log data itself may be null. The size check below turns that case into
                    // the mismatch message before any item is read.
                    val practiceResult = result.data

                    // A missing or unparseable file comes back with valid false or null data,
                    // which leads to the "Resource file not exists!" branch.
                    val parseResult = resourceParser.resourceParse(
                            jsonFile, CommonWordFileEntity::class.java
                    )

                    val resourcesFile = parseResult.data

                    if (parseResult.valid && resourcesFile != null) {

                        // Items are paired by position, not by id, so both lists must have the
                        // same length. The check also keeps resourcesFile.items[index] in range.
                        // An empty resource list is refused even when the log list is empty too.
                        if (resourcesFile.items.isNotEmpty() &&
                                practiceResult?.items != null &&
                                resourcesFile.items.size == practiceResult.items?.size
                        ) {

                            val wrapperList = ArrayList<CommonSpeakingCardEntity>()

                            // Fields from the log item (record file, scores, practiced, collected,
                            // counts) are combined with content fields (text, audio, picture, time
                            // limit) from the JSON item at the same index.
                            practiceResult.items?.forEachIndexed { index, item ->
                                val jsonItem = resourcesFile.items[index]
                                // Shown as the display content when it holds non-blank text;
                                // otherwise the plain screen_text is shown instead.
                                val evaluateHtml = item.evaluate_html
                                // Audio and picture names are joined to the resource folder with
                                // splice. The time limit goes through protectLimitTime with the
                                // item's category, and sentenceSpecialTreat is true only when
                                // short_phrase equals 1.
                                wrapperList.add(
                                        CommonSpeakingCardEntity(
                                                originRenderContent = jsonItem.screen_text,
                                                translation = jsonItem.mean,
                                                question_description = jsonItem.question_description,
                                                contentAudioPath = resourcePath.splice(jsonItem.audio_file),
                                                recordAudioPath = item.record_file ?: "",
                                                phonetic = jsonItem.ipa.conversion(),
                                                originalEvaluatingText = jsonItem.evaluate_text,
                                                category = jsonItem.category,
                                                accuracyScore = item.accuracy_score.orZero(),
                                                fluencyScore = item.fluency_score.orZero(),
                                                integrityScore = item.integrity_score.orZero(),
                                                totalScore = item.total_score.orZero(),
                                                limitTime = jsonItem.record_max_time.protectLimitTime(jsonItem.category),
                                                isPracticed = item.practiced.orFalse(),
                                                id = jsonItem.index,
                                                displayContent = if (evaluateHtml.isNullOrBlank()) jsonItem.screen_text else evaluateHtml,
                                                isCollected = item.is_collected.orFalse(),
                                                showCollectionIcon = true,
                                                practiceCount = item.learn_count.orZero(),
                                                bestScore = item.best_score.orZero(),
                                                picture = resourcePath.splice(jsonItem.screen_pic),
                                                sentenceSpecialTreat = jsonItem.short_phrase == 1
                                        )
                                )
                            }

                            // currentIndex turns the log's current_index into a zero-based
                            // position; for example, 3 becomes 2. A value that orZero turns into 0
                            // yields -1.
                            val speakingCardEntityWrapper = CommonSpeakingCardEntityWrapper(
                                    resourceCode = mResourceCode,
                                    currentIndex = practiceResult.current_index.orZero() - 1,
                                    isPracticed = practiceResult.is_completed.orFalse(),
                                    entity = wrapperList
                            )

                            // Success case: the wrapper is sent with a null message, so observers
                            // can tell it apart from the error cases below.
                            emit(WordPracticeStatusData(speakingCardEntityWrapper, null))
                        } else {
                            // Reached when the log is null, has no items, or has a different item
                            // count than the resource file.
                            emit(
                                    WordPracticeStatusData(
                                            null,
                                            "Resource list index is not equals to log data!"
                                    )
                            )
                        }
                    } else {
                        emit(
                                WordPracticeStatusData(
                                        null,
                                        "Resource file not exists!"
                                )
                        )
                    }
                }
                is KResult.Error -> emit(WordPracticeStatusData(null, result.errorMsg))
            }
        }

    }

    /**
     * Select cards go through the same fetch, parse and size check, then turn each JSON item's
     * answers into options. Unlike the speaking stream, this one uses fetchWordSelectPracticeLog.
     */
    val wordSelectPracticeLog: LiveData<WordSelectStatusData> = _resourceId.switchMap {
        liveData {
            when (val result = repository.fetchWordSelectPracticeLog(it)) {
                is KResult.Success -> {

                    val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", mResourceCode)
                    // 获取Json文件
                    val jsonFile = File(resourcePath + "/" + mResourceCode + ".json")
                    val practiceResult = result.data

                    val parseResult = resourceParser.resourceParse(
                            jsonFile, CommonWordFileEntity::class.java
                    )

                    val resourcesFile = parseResult.data

                    if (parseResult.valid && resourcesFile != null) {

                        if (resourcesFile.items.isNotEmpty() &&
                                practiceResult?.items != null &&
                                resourcesFile.items.size == practiceResult.items?.size
                        ) {

                            val wrapperList = ArrayList<CommonSelectCardEntity>()

                            // Only the position of the log item is used here; the cards are built
                            // from the JSON item alone. Each answer becomes an option that keeps
                            // its correct flag. The option list is passed to makeShuffle with the
                            // file-level option_random, and the same value is also stored on every
                            // card.
                            practiceResult.items?.forEachIndexed { index, item ->
                                val jsonItem = resourcesFile.items[index]

                                // 将option_random赋值为随机乱序
                                val optionList = jsonItem.answers
                                        .map { answer ->
                                            CommonSingleSelectEntity(
                                                    content = answer.content,
                                                    isRightAns = answer.correct
                                            )
                                        }
                                        .toMutableList()
                                        .apply { makeShuffle(resourcesFile.option_random) }

                                // A null question_description becomes an empty description. The
                                // phonetic text is passed as ipa without the conversion used by
                                // the speaking cards.
                                wrapperList.add(
                                        CommonSelectCardEntity(
                                                option_random = resourcesFile.option_random,
                                                wordId = jsonItem.index,
                                                wordContent = jsonItem.screen_text,
                                                wordPh = jsonItem.ipa,
                                                wordDescription = jsonItem.question_description ?: "",
                                                answers = optionList,
                                                audioPath = resourcePath.splice(jsonItem.audio_file)
                                        )
                                )
                            }

                            // Unlike the speaking wrapper, this one carries the log's guid after
                            // checkGUID, along with the same zero-based currentIndex rule.
                            val selectCardEntityWrapper = CommonSelectCardEntityWrapper(
                                    guid = practiceResult.guid.checkGUID(),
                                    resourceCode = mResourceCode,
                                    currentIndex = practiceResult.current_index.orZero() - 1,
                                    isPracticed = practiceResult.is_completed.orFalse(),
                                    entity = wrapperList
                            )

                            emit(WordSelectStatusData(selectCardEntityWrapper, null))
                        } else {
                            emit(
                                    WordSelectStatusData(
                                            null,
                                            "Resource list index is not equals to log data!"
                                    )
                            )
                        }
                    } else {
                        emit(
                                WordSelectStatusData(
                                        null,
                                        "Resource file not exists!"
                                )
                        )
                    }
                }
                is KResult.Error -> emit(WordSelectStatusData(null, result.errorMsg))
            }
        }
    }

    /**
     * Builds the result page for the select practice from the same select log, giving one answer
     * row per item plus an overall score.
     */
    val wordSelectResultLog: LiveData<WordSelectResultStatusData> = _resourceId.switchMap {
        liveData {
            when (val result = repository.fetchWordSelectPracticeLog(it)) {
                is KResult.Success -> {

                    val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", mResourceCode)
                    // 获取Json文件
                    val jsonFile = File(resourcePath + "/" + mResourceCode + ".json")
                    val practiceResult = result.data

                    val parseResult = resourceParser.resourceParse(
                            jsonFile, CommonWordFileEntity::class.java
                    )

                    val resourcesFile = parseResult.data

                    if (parseResult.valid && resourcesFile != null) {

                        if (resourcesFile.items.isNotEmpty() &&
                                practiceResult?.items != null &&
                                resourcesFile.items.size == practiceResult.items?.size
                        ) {

                            val wrapperList = ArrayList<CommonUserAnswerItem>()

                            practiceResult.items?.forEachIndexed { index, item ->
                                val jsonItem = resourcesFile.items[index]

                                // An item counts as correct only when its total_score is exactly
                                // 5.0; a null score counts as wrong.
                                val userCorrect = item.total_score == 5.0
                                // The expected answer is the content of the first answer flagged
                                // correct, or empty text when none is flagged.
                                val correctAnswer = jsonItem.answers.firstOrNull { it.correct }?.content ?: ""
                                // answer_result is read as a one-based option number, so "2" shows
                                // the second answer's content. A number with no matching answer,
                                // such as "5" with four answers, falls back to the raw text. Text
                                // that is not a number, including empty text, throws in toInt and
                                // is shown as stored.
                                val userAnswer = try {
                                    val optionIndex = (item.answer_result ?: "").toInt()
                                    var userAnswerContent: CommonWordFileEntity.Answer? = null
                                    // The loop compares every index, and at most one can equal
                                    // optionIndex, so userAnswerContent ends as that answer or
                                    // null.
                                    jsonItem.answers.forEachIndexed { answerIndex, answer ->
                                        if (answerIndex + 1 == optionIndex) userAnswerContent = answer
                                    }
                                    userAnswerContent?.content ?: item.answer_result ?: ""
                                } catch (e: Exception) {
                                    item.answer_result ?: ""
                                }

                                // The arguments are positional: the question text, whether the
                                // user was correct, the expected answer, then the user's answer.
                                wrapperList.add(
                                        CommonUserAnswerItem(
                                                jsonItem.screen_text,
                                                userCorrect,
                                                correctAnswer,
                                                userAnswer
                                        )
                                )
                            }

                            // The score is the share of items scored exactly 5.0, as a percentage
                            // truncated to a whole number. For example, 3 of 4 gives 75.0, and 2
                            // of 3 gives 66.66… and then 66.0. coerceAtLeast(1) keeps the divisor
                            // above zero, although the size check already requires at least one
                            // item.
                            val selectResultEntityWrapper = CommonWordSelectResultEntity(
                                    totalScore = (practiceResult.items?.count { it.total_score == 5.0 }.orZero().toDouble() / practiceResult.items?.size.orZero().coerceAtLeast(1) * 100).toInt().toDouble(),
                                    answerList = wrapperList
                            )

                            emit(WordSelectResultStatusData(selectResultEntityWrapper, null))
                        } else {
                            emit(
                                    WordSelectResultStatusData(
                                            null,
                                            "Resource list index is not equals to log data!"
                                    )
                            )
                        }
                    } else {
                        emit(
                                WordSelectResultStatusData(
                                        null,
                                        "Resource file not exists!"
                                )
                        )
                    }
                }
                is KResult.Error -> emit(WordSelectResultStatusData(null, result.errorMsg))
            }
        }
    }

    /**
     * Completion cards parse the file as WordCompletionItemEntity instead of CommonWordFileEntity,
     * so its items expose screen_jp, explanation and answers in that type's form.
     */
    val wordCompletionPracticeLog: LiveData<WordCompletionStatusData> = _resourceId.switchMap {
        liveData {
            when (val result = repository.fetchWordSelectPracticeLog(it)) {
                is KResult.Success -> {

                    val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", mResourceCode)
                    // 获取Json文件
                    val jsonFile = File(resourcePath + "/" + mResourceCode + ".json")
                    val practiceResult = result.data

                    val parseResult = resourceParser.resourceParse(
                            jsonFile, WordCompletionItemEntity::class.java
                    )

                    val resourcesFile = parseResult.data

                    if (parseResult.valid && resourcesFile != null) {

                        if (resourcesFile.items.isNotEmpty() &&
                                practiceResult?.items != null &&
                                resourcesFile.items.size == practiceResult.items?.size
                        ) {

                            val wrapperList = ArrayList<CommonWordCompletionItemEntity>()

                            // Cards come from the resource items alone. The log only has to match
                            // in size and supplies the guid, the current index and the completion
                            // flag. Every card gets the file-level question_description as its
                            // description.
                            resourcesFile.items.forEach { item ->
                                wrapperList.add(
                                        CommonWordCompletionItemEntity(
                                                index = item.index,
                                                subtitle = item.screen_jp,
                                                content = item.screen_text,
                                                description = resourcesFile.question_description.toString(),
                                                answers = item.answers,
                                                picture = resourcePath.splice(item.screen_pic),
                                                explanation = item.explanation ?: ""
                                        )
                                )
                            }

                            // This wrapper has the same fields as the select wrapper, including
                            // the one-based to zero-based shift of current_index.
                            val completionItemEntityWrapper = CommonWordCompletionItemEntityWrapper(
                                    guid = practiceResult.guid.checkGUID(),
                                    resourceCode = mResourceCode,
                                    currentIndex = practiceResult.current_index.orZero() - 1,
                                    isPracticed = practiceResult.is_completed.orFalse(),
                                    entity = wrapperList
                            )

                            emit(WordCompletionStatusData(completionItemEntityWrapper, null))

                        } else {
                            emit(
                                    WordCompletionStatusData(
                                            null,
                                            "Resource list index is not equals to log data!"
                                    )
                            )
                        }
                    } else {
                        emit(
                                WordCompletionStatusData(
                                        null,
                                        "Resource file not exists!"
                                )
                        )
                    }
                }
                is KResult.Error -> emit(WordCompletionStatusData(null, result.errorMsg))
            }
        }
    }

    /**
     * Builds the result page for the completion practice from the select log and the
     * completion-format JSON, pairing each item with the answer the user stored.
     */
    val wordCompletionResultLog: LiveData<WordCompletionResultStatusData> = _resourceId.switchMap {
        liveData {
            when (val result = repository.fetchWordSelectPracticeLog(it)) {
                is KResult.Success -> {

                    val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", mResourceCode)
                    // 获取Json文件
                    val jsonFile = File(resourcePath + "/" + mResourceCode + ".json")
                    val practiceResult = result.data

                    val parseResult = resourceParser.resourceParse(
                            jsonFile, WordCompletionItemEntity::class.java
                    )

                    val resourcesFile = parseResult.data

                    if (parseResult.valid && resourcesFile != null) {

                        if (resourcesFile.items.isNotEmpty() &&
                                practiceResult?.items != null &&
                                resourcesFile.items.size == practiceResult.items?.size
                        ) {

                            val wrapperList = ArrayList<CommonWordCompletionItemEntity>()

                            // Unlike the select result, answer_result is passed through as stored,
                            // with no option-number lookup; null becomes empty text.
                            practiceResult.items?.forEachIndexed { index, item ->
                                val jsonItem = resourcesFile.items[index]

                                wrapperList.add(
                                        CommonWordCompletionItemEntity(
                                                index = jsonItem.index,
                                                subtitle = jsonItem.screen_jp,
                                                content = jsonItem.screen_text,
                                                // The result row shows description as the sentence's translation.
                                                description = jsonItem.screen_jp,
                                                answers = jsonItem.answers,
                                                picture = resourcePath.splice(jsonItem.screen_pic),
                                                answerResult = item.answer_result ?: "",
                                                explanation = jsonItem.explanation ?: ""
                                        )
                                )
                            }

                            // This uses the same scoring as the select result: items with
                            // total_score exactly 5.0, divided by the item count, times 100 and
                            // truncated, so 1 of 3 gives 33.0.
                            val completionItemEntityWrapper = CommonWordCompletionResultEntity(
                                    totalScore = (practiceResult.items?.count { it.total_score == 5.0 }.orZero().toDouble() / practiceResult.items?.size.orZero().coerceAtLeast(1) * 100).toInt().toDouble(),
                                    answerList = wrapperList
                            )

                            emit(
                                    WordCompletionResultStatusData(
                                            completionItemEntityWrapper,
                                            null
                                    )
                            )
                        } else {
                            // The same mismatch rule as the other streams: a null log or a
                            // different item count yields no data.
                            emit(
                                    WordCompletionResultStatusData(
                                            null,
                                            "Resource list index is not equals to log data!"
                                    )
                            )
                        }
                    } else {
                        // Reached when the file is missing or fails to parse as
                        // WordCompletionItemEntity.
                        emit(
                                WordCompletionResultStatusData(
                                        null,
                                        "Resource file not exists!"
                                )
                        )
                    }
                }
                is KResult.Error -> emit(WordCompletionResultStatusData(null, result.errorMsg))
            }
        }
    }

    /**
     * The only way the streams receive input. Each stream needs both values: the id for the fetch
     * and the code for the JSON path. LiveData.setValue must be called on the main thread, so this
     * method must be too.
     */
    fun setResourceData(resourceId: Int, resourceCode: String) {
        _resourceId.value = resourceId
        mResourceCode = resourceCode
    }
}
