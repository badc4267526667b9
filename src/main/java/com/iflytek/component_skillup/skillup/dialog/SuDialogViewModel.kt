/*
 * Turns a dialogue's fetched practice log and its local JSON resource file into card data for two
 * screens, a speaking view and a challenge view. setResourceParams stores the resource code and
 * pushes the id into inputResourceId. Each of resResult and challengeResult switch-maps on that
 * id, fetches the log from the repository, parses the dialogue's JSON file and pairs log items
 * with file items by position. Each emits a status object that carries either a success wrapper or
 * an error message, and both read the shared resource code only after their fetch returns.
 */
package com.iflytek.component_skillup.skillup.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.card.CommonDialogChallengeCardEntity
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.CommonDialogContentEntityWrapper
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_common.evaluate.core.entity.LowScoreTipType
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * The constructor takes the repository, so creating this ViewModel needs a factory that supplies
 * it; all other state is built inside the class.
 */
class SuDialogViewModel(private val repository: SuResRepository) : ViewModel() {

    /**
     * 传入的资源ID
     */
    private val inputResourceId = MutableLiveData<Int>()

    /**
     * 资源编码，用于拼接静态资源文件路径
     */
    private var mResourceCode = ""

    /**
     * 对话日志结果。根据输入的资源ID拉取对话日志，并结合Json文件，生成该对话的日志数据
     */
    val resResult: LiveData<DialogContentStatusData> = inputResourceId.switchMap { id ->
        liveData {
            // Each of the two result LiveData makes its own fetchDialogLog call, so observing both
            // fetches the log twice for one id. Through switchMap, a new id swaps in a fresh
            // block, and emissions from the old source are no longer forwarded.
            val resResult = repository.fetchDialogLog(id)
            if (resResult is KResult.Error) {
                emit(DialogContentStatusData(error = resResult.errorMsg))
                return@liveData
            } else if (resResult !is KResult.Success) {
                // Any KResult other than Error or Success ends the block without emitting, so
                // observers get no new value for this id.
                return@liveData
            } else {
                // dir is built from mResourceCode as read at this point, after the fetch, and the
                // JSON file is expected inside it under the same code, e.g. code "d01" gives
                // dir/d01.json.
                val dir = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("dialog", mResourceCode)
                val jsonFilePath = "$dir/$mResourceCode.json"
                val jsonFile = File(jsonFilePath)
                val resultEntity = resResult.data
                // The parse reports validity and data separately; the final else branch handles
                // both an invalid result and a null data.
                val jsonFileEntity = resourceParser.resourceParse(
                    jsonFile, SuDialogFileJsonEntity::class.java
                )
                val fileEntity = jsonFileEntity.data
                if (jsonFileEntity.valid && fileEntity != null) {
                    // Log items and file items are matched only by list position, so the counts
                    // must agree. For example, 5 file items against 4 log items gives this error
                    // and no cards, while two empty lists pass and give an empty card list.
                    if (fileEntity.items.size != resultEntity.items.size) {
                        emit(DialogContentStatusData(error = "Resource list index is not equals to log data!"))
                    } else {
                        val list = arrayListOf<CommonSpeakingCardEntity>()
                        // Log item i pairs with file item i. Text, audio, evaluation settings and
                        // time limit come from the file, while recording path, scores, practice
                        // state and counts come from the log.
                        for ((i, item) in resResult.data.items.withIndex()) {
                            val jsonFileItem = fileEntity.items[i]
                            val question = jsonFileItem.question_description
                            val textSource = jsonFileItem.screen_en_text
                            val textTranslation = jsonFileItem.screen_jp_text
                            // Audio file names in the JSON are relative and are joined onto dir.
                            val resourcePath = "$dir/${jsonFileItem.audio_file}"
                            val logFilePath = item.record_file
                            val evaluateStandard = jsonFileItem.evaluate_text
                            val evaluateMode = jsonFileItem.evaluate_type
                            val logAccuracyScore = item.accuracy_score
                            val logFluencyScore = item.fluency_score
                            val logIntegrityScore = item.integrity_score
                            val logTotalScore = item.total_score
                            // Here the file's record_max_time passes through protectLimitTime with
                            // the evaluate type, whereas challengeResult uses the raw value.
                            val recordMaxTime = jsonFileItem.record_max_time.protectLimitTime(jsonFileItem.evaluate_type)
                            // Only a value of exactly 1 counts as practiced on the card.
                            val practiced = item.practiced == 1
                            // The card shows the sentence and its translation, as the textbook's
                            // and Eiken's dialogues do.
                            val showEnglish = true
                            val showTranslation = true
                            val uploadPath = ""
                            val index = item.index
                            // An empty evaluate_html from the log falls back to the file's English
                            // screen text.
                            val evaluateHtml = item.evaluate_html.ifEmpty { jsonFileItem.screen_en_text }
                            val pauseAnswer = false
                            val automatic = false
                            val repeat = false
                            val replaceText = ""
                            val evaluateResult = 0
                            val practiceCount = item.learn_count
                            val evaluateBestScore = item.best_score
                            // eBaseCode takes the file's question_description, the same value held
                            // in question.
                            val eBaseCode = question
                            val transliteration = null
                            val phonemes = ""
                            val hintPhonemes = ""
                            val weightScore = 0
                            val currentCefrLevel = item.cefr_lv
                            val isWord = jsonFileItem.short_phrase == 1
                            val phraseAudio = LowScoreTipType.None
                            // The constructor is called positionally, so the argument order below
                            // must match CommonSpeakingCardEntity's parameter order; the two empty
                            // strings after logFilePath are passed as literals.
                            list.add(
                                CommonSpeakingCardEntity(
                                    textSource,
                                    textTranslation,
                                    resourcePath,
                                    logFilePath,
                                    "",
                                    "",
                                    evaluateStandard,
                                    evaluateMode,
                                    logAccuracyScore,
                                    logFluencyScore,
                                    logIntegrityScore,
                                    logTotalScore,
                                    recordMaxTime,
                                    practiced,
                                    showEnglish,
                                    showTranslation,
                                    uploadPath,
                                    index,
                                    evaluateHtml,
                                    pauseAnswer,
                                    automatic,
                                    repeat,
                                    replaceText,
                                    evaluateResult,
                                    practiceCount,
                                    evaluateBestScore,
                                    eBaseCode,
                                    transliteration,
                                    phonemes,
                                    hintPhonemes,
                                    weightScore,
                                    currentCefrLevel,
                                    isWord,
                                    phraseAudio
                                )
                            )
                        }
                        // 所有条目均已练习时为 true
                        var result = true
                        // This stays true only when no log item has practiced equal to 0, and an
                        // empty list leaves it true. A value other than 0 or 1 also keeps it true,
                        // while the card built above shows that item as not practiced.
                        for (item in resultEntity.items) {
                            if (item.practiced == 0) {
                                result = false
                                break
                            }
                        }
                        // Speakers come from the file alone, in file order, and not from the log.
                        val speakers = arrayListOf<CommonDialogSpeaker>()
                        for (speaker in fileEntity.speakers) {
                            val name = speaker.name
                            // Speaker pictures in the file are relative to dir, as in
                            // challengeResult.
                            val picture = "$dir/${speaker.picture}"
                            val type = speaker.type
                            speakers.add(
                                CommonDialogSpeaker(
                                    name = name, picture = picture, type = type
                                )
                            )
                        }
                        // The log's current_index is shifted down by one for the wrapper, e.g. 3
                        // becomes 2; a log value of 0 yields -1.
                        val currentIndex = resultEntity.current_index - 1
                        val wrapper = CommonSpeakingCardEntityWrapper(
                            "",
                            currentIndex,
                            mResourceCode,
                            result,
                            list
                        )
                        // Wraps the card wrapper together with the dialogue id and the speaker
                        // list; this is the only success value resResult emits.
                        val dialogItem = CommonDialogContentEntityWrapper(
                            "",
                            0,
                            mResourceCode,
                            false,
                            id,
                            speakers,
                            wrapper
                        )
                        emit(
                            DialogContentStatusData(
                                success = dialogItem
                            )
                        )
                    }
                } else {
                    // Reached when the parse result is invalid or carries no data; the log fetched
                    // above is then discarded.
                    emit(
                        DialogContentStatusData(
                            error = "Resource file not exists!"
                        )
                    )
                }

            }
        }
    }

    /**
     * 对话挑战结果。根据输入的资源ID拉取对话日志，并结合Json文件，生成该对话的挑战数据
     */
    val challengeResult: LiveData<DialogChallengeStatusData> = inputResourceId.switchMap { id ->
        liveData {
            // Uses the same fetch, file lookup and position check as resResult, but builds
            // challenge cards that carry a speaker and a picture for each line.
            val resResult = repository.fetchDialogLog(id)
            if (resResult is KResult.Error) {
                emit(DialogChallengeStatusData(error = resResult.errorMsg))
                return@liveData
            } else if (resResult !is KResult.Success) {
                return@liveData
            } else {
                val dir = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("dialog", mResourceCode)
                val jsonFilePath = "$dir/$mResourceCode.json"
                val jsonFile = File(jsonFilePath)
                val resultEntity = resResult.data
                val jsonFileEntity = resourceParser.resourceParse(
                    jsonFile, SuDialogFileJsonEntity::class.java
                )
                val fileEntity = jsonFileEntity.data
                if (jsonFileEntity.valid && fileEntity != null) {
                    if (fileEntity.items.size != resultEntity.items.size) {
                        emit(DialogChallengeStatusData(error = "Resource list index is not equals to log data!"))
                    } else {
                        val list = arrayListOf<CommonDialogChallengeCardEntity>()
                        for ((i, item) in resResult.data.items.withIndex()) {
                            val jsonFileItem = fileEntity.items[i]
                            val textSource = jsonFileItem.screen_en_text
                            val textTranslation = jsonFileItem.screen_jp_text
                            val resourcePath = "$dir/${jsonFileItem.audio_file}"
                            val logFilePath = item.record_file
                            val evaluateStandard = jsonFileItem.evaluate_text
                            val evaluateMode = jsonFileItem.evaluate_type
                            val logAccuracyScore = item.accuracy_score
                            val logFluencyScore = item.fluency_score
                            val logIntegrityScore = item.integrity_score
                            val logTotalScore = item.total_score
                            // Unlike resResult, the time limit is taken here without
                            // protectLimitTime.
                            val recordMaxTime = jsonFileItem.record_max_time
                            val practiced = item.practiced == 1
                            val speedExam = false
                            val recording = false
                            val uploadPath = ""
                            val index = item.index
                            // replaceText is set to the file's English screen text, not left empty
                            // as in resResult.
                            val replaceText = jsonFileItem.screen_en_text
                            val speaker = jsonFileItem.speaker
                            // Each line's picture is relative to dir, like the speaker pictures.
                            val picture = "$dir/${jsonFileItem.picture}"
                            val evaluateResult = null
                            val phonemeData = ""
                            val weightScore = 0
                            list.add(
                                CommonDialogChallengeCardEntity(
                                    textSource,
                                    textTranslation,
                                    resourcePath,
                                    logFilePath,
                                    evaluateStandard,
                                    evaluateMode,
                                    logAccuracyScore,
                                    logFluencyScore,
                                    logIntegrityScore,
                                    logTotalScore,
                                    recordMaxTime,
                                    practiced,
                                    speedExam,
                                    recording,
                                    uploadPath,
                                    index,
                                    replaceText,
                                    speaker,
                                    picture,
                                    evaluateResult,
                                    phonemeData,
                                    weightScore
                                )
                            )
                        }
                        // 所有条目均已练习时为 true
                        var result = true
                        // Same rule as in resResult: true only when no log item has practiced
                        // equal to 0, and true for an empty list.
                        for (item in resultEntity.items) {
                            if (item.practiced == 0) {
                                result = false
                                break
                            }
                        }
                        val speakers = arrayListOf<CommonDialogSpeaker>()
                        for (speaker in fileEntity.speakers) {
                            val name = speaker.name
                            val picture = "$dir/${speaker.picture}"
                            val type = speaker.type
                            speakers.add(
                                CommonDialogSpeaker(
                                    name = name, picture = picture, type = type
                                )
                            )
                        }
                        // No current index is taken from the log here; the wrapper gets 0, and the
                        // dialogue id and speakers go straight into it without a second wrapper.
                        val wrapper = CommonDialogChallengeCardWrapper(
                            "",
                            0,
                            mResourceCode,
                            result,
                            id,
                            speakers,
                            list
                        )
                        // A successful challenge build emits only this wrapper, with no separate
                        // dialogue content object.
                        emit(DialogChallengeStatusData(success = wrapper))
                    }
                } else {
                    // Same fallback as in resResult when the parse is invalid or has no data.
                    emit(DialogChallengeStatusData(error = "Resource file not exists!"))
                }
            }
        }
    }

    /**
     * 设置资源ID与资源编码，设置后触发对话日志的拉取和数据封装
     */
    fun setResourceParams(resourceId: Int, resourceCode: String) {
        // Assigning value must happen on the main thread, and it is what starts both switch-mapped
        // blocks for any active observers; those blocks read mResourceCode only after their fetch
        // returns.
        inputResourceId.value = resourceId
        mResourceCode = resourceCode
    }

    /**
     * Holds Event values that nothing in this class writes or reads; callers post and observe
     * them.
     */
    val quitAction = MutableLiveData<Event<Unit>>()
    /**
     * Like quitAction, this is written and observed only from outside this class.
     */
    val processingEnd = MutableLiveData<Event<Unit>>()
    /**
     * Created on first use inside the result blocks, which run only after an id is set, so
     * declaring it after the LiveData fields does not affect their initialization.
     */
    private val resourceParser by lazy { ResourceFileParser() }
}
