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
 * Joins the server practice log for one resource id with the local word resource JSON, producing
 * card or result data for five word exercises.
 */
class WordViewModel(private val repository: WordRepository) : ViewModel() {

    /**
     * One parser, created on first use and shared by all five LiveData.
     */
    private val resourceParser by lazy { ResourceFileParser() }

    private val _resourceId = MutableLiveData<Int>()
    /**
     * Empty until setResourceData runs; every block uses it to locate the resource directory and
     * its <code>.json file.
     */
    private var mResourceCode = ""

    /**
     * Every LiveData below maps the same _resourceId, so one setResourceData call starts a fetch
     * in each one that is being observed. Each emits exactly one value: either data with a null
     * message, or null data with an error text.
     */
    val wordSpeakingPracticeLog: LiveData<WordPracticeStatusData> = _resourceId.switchMap {
        liveData {
            when (val result = repository.fetchWordPracticeLog(it)) {
                is KResult.Success -> {
                    // 1.解析Json数据
                    // 2.结合Json数据与日志数据，转化为CommonSpeakingCardEntityWrapper
                    // 3.响应到前端
                    val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", mResourceCode)
                    // 获取Json文件
                    val jsonFile = File(resourcePath + "/" + mResourceCode + ".json")
                    val practiceResult = result.data

                    // Media paths inside the JSON (audio_file, screen_pic) are relative and are
                    // joined onto resourcePath with splice.
                    val parseResult = resourceParser.resourceParse(
                            jsonFile, CommonWordFileEntity::class.java
                    )

                    val resourcesFile = parseResult.data

                    // A parse that reports invalid, or gives no data, is reported as a missing
                    // resource file, even if the file exists.
                    if (parseResult.valid && resourcesFile != null) {

                        // An empty resource list, a missing log list or a length mismatch all end
                        // in the same error value, never in a partial card list.
                        if (resourcesFile.items.isNotEmpty() &&
                                practiceResult?.items != null &&
                                resourcesFile.items.size == practiceResult.items?.size
                        ) {

                            val wrapperList = ArrayList<CommonSpeakingCardEntity>()

                            // Log items and resource items are paired by position only. The size
                            // check above keeps resourcesFile.items[index] in range, so both lists
                            // must hold the words in the same order.
                            practiceResult.items?.forEachIndexed { index, item ->
                                val jsonItem = resourcesFile.items[index]
                                val evaluateHtml = item.evaluate_html
                                wrapperList.add(
                                        CommonSpeakingCardEntity(
                                                word = jsonItem.screen_text,
                                                word_explain = jsonItem.mean,
                                                word_origin = jsonItem.question_description,
                                                audio_path = resourcePath.splice(jsonItem.audio_file),
                                                audio_score = item.record_file ?: "",
                                                word_phonetic_symbols = jsonItem.ipa.conversion(),
                                                evaluate_text = jsonItem.evaluate_text,
                                                eval_category = jsonItem.category,
                                                pronunciation_score = item.accuracy_score.orZero(),
                                                fluency_score = item.fluency_score.orZero(),
                                                integrity_score = item.integrity_score.orZero(),
                                                total_score = item.total_score.orZero(),
                                                time_count = jsonItem.record_max_time.protectLimitTime(jsonItem.category),
                                                status = item.practiced.orFalse(),
                                                index = jsonItem.index,
                                                evaluate_json = if (evaluateHtml.isNullOrBlank()) jsonItem.screen_text else evaluateHtml,
                                                is_favorite = item.is_collected.orFalse(),
                                                has_audio = true,
                                                learn_count = item.learn_count.orZero(),
                                                best_score = item.best_score.orZero(),
                                                word_photo = resourcePath.splice(jsonItem.screen_pic),
                                                is_short_phrase = jsonItem.short_phrase == 1
                                        )
                                )
                            }

                            // current_index is treated as 1-based: 3 becomes progress 2, and a
                            // missing index becomes -1.
                            val speakingCardEntityWrapper = CommonSpeakingCardEntityWrapper(
                                    resources = mResourceCode,
                                    progress = practiceResult.current_index.orZero() - 1,
                                    complete = practiceResult.is_completed.orFalse(),
                                    card = wrapperList
                            )

                            // The wrapper keeps the resource code so the consumer can tell which
                            // resource the cards belong to.
                            emit(WordPracticeStatusData(speakingCardEntityWrapper, null))
                        } else {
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
     * The select practice, select result and both completion LiveData all use the select practice
     * log from the repository.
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

                            practiceResult.items?.forEachIndexed { index, item ->
                                val jsonItem = resourcesFile.items[index]

                                // 将option_random赋值为随机乱序
                                val optionList = jsonItem.answers
                                        .map { answer ->
                                            CommonSingleSelectEntity(
                                                    answer_explain = answer.content,
                                                    answer_correct = answer.correct
                                            )
                                        }
                                        .toMutableList()
                                        .apply { makeShuffle(this, resourcesFile.option_random) }

                                // option_random both orders the options above and is stored as
                                // number_type, so the card records the same setting that ordered
                                // them.
                                wrapperList.add(
                                        CommonSelectCardEntity(
                                                number_type = resourcesFile.option_random,
                                                number = jsonItem.index,
                                                en = jsonItem.screen_text,
                                                phonetics = jsonItem.ipa,
                                                description = jsonItem.question_description ?: "",
                                                options = optionList
                                        )
                                )
                            }

                            val selectCardEntityWrapper = CommonSelectCardEntityWrapper(
                                    id = checkGUID(practiceResult.guid),
                                    resources = mResourceCode,
                                    progress = practiceResult.current_index.orZero() - 1,
                                    complete = practiceResult.is_completed.orFalse(),
                                    card = wrapperList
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
     * Result view for the select exercise: it lists each word with the correct and chosen answer
     * instead of playable cards.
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

                                // Only an exact total_score of 5.0 counts as correct; a null score
                                // or 4.9 does not. The accuracy figure below uses the same test.
                                val userCorrect = item.total_score == 5.0
                                // The first answer flagged correct is shown; if none is flagged,
                                // the text is empty.
                                val correctAnswer = jsonItem.answers.firstOrNull { it.correct }?.content ?: ""
                                val userAnswer = try {
                                    // answer_result holds the chosen option as a 1-based number,
                                    // so "2" picks answers[1]. A null result becomes "", which,
                                    // like any non-numeric text, makes toInt throw; the catch then
                                    // shows the raw text, or "".
                                    val optionIndex = (item.answer_result ?: "").toInt()
                                    var userAnswerContent: CommonWordFileEntity.Answer? = null
                                    jsonItem.answers.forEachIndexed { answerIndex, answer ->
                                        if (answerIndex + 1 == optionIndex) userAnswerContent = answer
                                    }
                                    // When the number matches no option, e.g. "5" with four
                                    // answers, the raw answer_result text is shown instead.
                                    userAnswerContent?.content ?: item.answer_result ?: ""
                                } catch (e: Exception) {
                                    item.answer_result ?: ""
                                }

                                wrapperList.add(
                                        CommonUserAnswerItem(
                                                jsonItem.screen_text,
                                                userCorrect,
                                                correctAnswer,
                                                userAnswer
                                        )
                                )
                            }

                            val selectResultEntityWrapper = CommonWordSelectResultEntity(
                                    accuracy = (practiceResult.items?.count { it.total_score == 5.0 }.orZero().toDouble() / practiceResult.items?.size.orZero().coerceAtLeast(1) * 100).toInt(),
                                    words = wrapperList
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

    val wordCompletionPracticeLog: LiveData<WordCompletionStatusData> = _resourceId.switchMap {
        liveData {
            when (val result = repository.fetchWordSelectPracticeLog(it)) {
                is KResult.Success -> {

                    val resourcePath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", mResourceCode)
                    // 获取Json文件
                    val jsonFile = File(resourcePath + "/" + mResourceCode + ".json")
                    val practiceResult = result.data

                    // Same <code>.json file as the word cards, but parsed as
                    // WordCompletionItemEntity.
                    val parseResult = resourceParser.resourceParse(
                            jsonFile, WordCompletionItemEntity::class.java
                    )

                    val resourcesFile = parseResult.data

                    if (parseResult.valid && resourcesFile != null) {

                        // Even though practice items are not read below, a length mismatch with
                        // the log still blocks the whole list.
                        if (resourcesFile.items.isNotEmpty() &&
                                practiceResult?.items != null &&
                                resourcesFile.items.size == practiceResult.items?.size
                        ) {

                            val wrapperList = ArrayList<CommonWordCompletionItemEntity>()

                            // This card list is built from the resource file alone. The log items
                            // only pass the size check; the log itself supplies the guid, progress
                            // and completion flag.
                            resourcesFile.items.forEach { item ->
                                wrapperList.add(
                                        CommonWordCompletionItemEntity(
                                                index = item.index,
                                                screen_jp = item.screen_jp,
                                                screen_text = item.screen_text,
                                                question_description = resourcesFile.question_description.toString(),
                                                answers = item.answers,
                                                screen_pic = item.screen_pic,
                                                explanation = item.explanation ?: ""
                                        )
                                )
                            }

                            val completionItemEntityWrapper = CommonWordCompletionItemEntityWrapper(
                                    id = checkGUID(practiceResult.guid),
                                    resources = mResourceCode,
                                    progress = practiceResult.current_index.orZero() - 1,
                                    complete = practiceResult.is_completed.orFalse(),
                                    card = wrapperList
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
     * Result view for the completion exercise, pairing each resource item with the logged answer
     * by position.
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

                            // Unlike the practice list, each card here also carries the logged
                            // answer_result, paired by position.
                            practiceResult.items?.forEachIndexed { index, item ->
                                val jsonItem = resourcesFile.items[index]

                                wrapperList.add(
                                        CommonWordCompletionItemEntity(
                                                index = jsonItem.index,
                                                screen_jp = jsonItem.screen_jp,
                                                screen_text = jsonItem.screen_text,
                                                question_description = resourcesFile.question_description.toString(),
                                                answers = jsonItem.answers,
                                                screen_pic = jsonItem.screen_pic,
                                                answer_result = item.answer_result ?: "",
                                                explanation = jsonItem.explanation ?: ""
                                        )
                                )
                            }

                            val completionItemEntityWrapper = CommonWordCompletionResultEntity(
                                    accuracy = (practiceResult.items?.count { it.total_score == 5.0 }.orZero().toDouble() / practiceResult.items?.size.orZero().coerceAtLeast(1) * 100).toInt(),
                                    words = wrapperList
                            )

                            emit(
                                    WordCompletionResultStatusData(
                                            completionItemEntityWrapper,
                                            null
                                    )
                            )
                        } else {
                            emit(
                                    WordCompletionResultStatusData(
                                            null,
                                            "Resource list index is not equals to log data!"
                                    )
                            )
                        }
                    } else {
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
     * Sets the id before the code. The code is not part of the LiveData value. Each block reads
     * mResourceCode only after its repository call returns, when it builds the file path. Both
     * values must therefore be set together for the same resource.
     */
    fun setResourceData(resourceId: Int, resourceCode: String) {
        _resourceId.value = resourceId
        mResourceCode = resourceCode
    }
}
